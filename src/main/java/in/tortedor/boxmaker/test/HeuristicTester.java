/*
 * Entry point whose main method only builds a default GameState, then exits.
 */
package in.tortedor.boxmaker.test;

import in.tortedor.boxmaker.puzzlesolver.GameState;

public class HeuristicTester {

	public static void main(String[] args) {
		GameState gs = new GameState();
	}
}
