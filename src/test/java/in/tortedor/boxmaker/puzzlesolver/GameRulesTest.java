/*
 * Plain JUnit checks of the box-game rules in GameState and of GameManager's move choices, on a
 * board of 16 boxes with 20 row lines and 20 column lines. A move is named r or c, then a row and
 * a column counted from 1. The play helper replays a list of moves from a fresh state.
 */
package in.tortedor.boxmaker.puzzlesolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GameRulesTest {

	GameManager gm = new GameManager();

	static GameState play(String... moves) {
		GameState gs = new GameState();
		for (String move : moves)
			gs.play(move);
		return gs;
	}

	@Test
	public void playDrawsALineOnceAndGivesACompletedBoxToItsPlayer() {
		GameState gs = play("r23");
		assertEquals(1, gs.getRowArr()[6]);
		assertEquals(1, gs.getGameArr()[2]);
		assertEquals(1, gs.getGameArr()[6]);
		assertEquals(2, gs.getPlayer());
		// Drawing the same line again changes nothing: the box sides, the move counter and the
		// player all stay as they were.
		gs.play("r23");
		assertEquals(1, gs.getGameArr()[2]);
		assertEquals(1, gs.getCounter());
		assertEquals(2, gs.getPlayer());

		gs = play("c21", "c22", "r31", "r21");
		// c22 sits at index (2-1)*5+(2-1) = 6; the fourth move, made by player 2, closes box 4,
		// which records 2 as its owner and keeps the turn as a free turn.
		assertEquals(1, gs.getColArr()[6]);
		assertEquals(2, gs.getPlayerStat()[4]);
		assertEquals(2, gs.getPlayer());
		assertTrue(gs.getFreeturn());

		gs = play("r12", "r22", "c13", "c12");
		assertEquals(2, gs.getPlayerStat()[1]);
		assertTrue(gs.getFreeturn());
	}

	@Test
	public void playableMovesAreTheUndrawnLines() {
		// Forty lines less the one already drawn leaves 39.
		List<String> moves = gm.getPlayableMoves(play("c23"));
		assertEquals(39, moves.size());
		assertEquals(Arrays.asList("c11", "r11", "c12"), moves.subList(0, 3));
		assertFalse(moves.contains("c23"));
		assertTrue(moves.contains("r54"));
	}

	@Test
	public void completeBoxFindsTheMissingSide() {
		assertNull(gm.completeBox(play("r11", "c11")));
		assertEquals("r21", gm.completeBox(play("r11", "c11", "c12")));
		// The fourth box of the top row already has its top, bottom and left sides, so its right
		// side c15 is the one missing.
		assertEquals("c15", gm.completeBox(play("r14", "r24", "c14")));
	}

	@Test
	public void playZeroMoveNeverLeavesAThreeSidedBox() {
		GameState gs = new GameState();
		String move;
		// Keeps playing safe moves until playZeroMove returns null; after each move every box must
		// stay below three sides.
		while ((move = gm.playZeroMove(gs)) != null) {
			gs.play(move);
			for (int sides : gs.getGameArr())
				assertTrue(move + " in " + gs, sides < 3);
		}
		assertTrue(gs.getCounter() > 0);
	}

	@Test
	public void generateStatesKeepsTheBestThirdMoves() {
		GameState gs = play("r11", "c12", "r21");
		List<GameState> states = gm.generateStates(gs);
		assertFalse(states.isEmpty());
		for (GameState state : states) {
			// Each returned state lies three moves below the given one, reached through its parent
			// links.
			assertSame(gs, state.getParent().getParent().getParent());
			assertEquals(34, gm.findWeight(state) + gm.findWeight(state.getParent())
					+ gm.findWeight(state.getParent().getParent()));
		}
	}

	@Test
	public void playAIPlaysOneOfTheLastTwoLinesOfACornerBox() {
		GameState gs = new GameState();
		for (String move : gm.getPlayableMoves(gs))
			if (!move.equals("r11") && !move.equals("c11"))
				gs.play(move);
		assertTrue(Arrays.asList("r11", "c11").contains(gm.playAI(gs)));
	}

	@Test
	public void findWeightScoresForPlayerTwo() {
		int[] gameArr = new int[16], playerStat = new int[16];
		gameArr[0] = 3;
		gameArr[1] = 2;
		playerStat[2] = 2;
		playerStat[3] = 1;
		assertEquals(-4989, gm.findWeight(new GameState(gameArr, playerStat,
				new int[20], new int[20], 1, false, 0)));
		assertEquals(-989, gm.findWeight(new GameState(gameArr, playerStat,
				new int[20], new int[20], 2, false, 0)));
		// A null state weighs 0, and compareTo must give zero for a state against itself and be
		// antisymmetric between two states.
		assertEquals(0, gm.findWeight(null));

		GameState none = new GameState(), two = play("r11", "c11");
		assertEquals(0, two.compareTo(two));
		assertEquals(-none.compareTo(two), two.compareTo(none));
	}
}
