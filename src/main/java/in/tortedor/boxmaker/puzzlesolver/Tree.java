/*
 * Wraps the given value as the data of a root Node with no parent.
 */
package in.tortedor.boxmaker.puzzlesolver;

public class Tree<T> {
	Node<T> root;

	public Tree(T root) {
		this.root = new Node<T>(null, root);
	}
}
