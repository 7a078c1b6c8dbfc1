/*
 * Builds a one-node tree whose root holds the string Root.
 */
package in.tortedor.boxmaker.puzzlesolver;

public class TreeTester {
	public static void main(String args[]) {
		new Tree<String>("Root");
	}
}
