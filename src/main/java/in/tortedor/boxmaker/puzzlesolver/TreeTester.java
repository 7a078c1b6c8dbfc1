package in.tortedor.boxmaker.puzzlesolver;

public class TreeTester {
	public static void main(String args[]) {
		String str="Root";
		// Builds a one-node tree of strings and then discards it.
		new Tree<String>(str);
	}
}
