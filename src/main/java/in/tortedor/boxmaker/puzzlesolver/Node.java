/*
 * Holds one value of type P and a reference to its parent node. Tree uses a null parent to mark
 * the root.
 */
package in.tortedor.boxmaker.puzzlesolver;

import java.util.List;

class Node<P> {
	Node<P> parentNode;

	public Node(Node parentNode, P data) {
		super();
		this.parentNode = parentNode;
		this.data = data;
	}

	public Node<P> getParentNode() {
		return parentNode;
	}

	public void setParentNode(Node<P> parentNode) {
		this.parentNode = parentNode;
	}

	public P getData() {
		return data;
	}

	public void setData(P data) {
		this.data = data;
	}

	P data;
	List<Node> children;
}
