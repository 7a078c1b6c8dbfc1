/*
 * Picks the computer's move on a 4x4 dots-and-boxes board held in a GameState, where the computer
 * is player 2. playAI tries completeBox, then playZeroMove, then the exhaustive three-move
 * lookahead in generateStates, which scores each sequence with findWeight. Moves are
 * three-character strings: r for a horizontal line or c for a vertical line, then a 1-based row
 * digit and a position digit. getRowNo and getColNo map a box index to its line indexes.
 * getPlayableMoves and isStatePlayable work on copies or read only, so the given state is never
 * changed.
 */
package in.tortedor.boxmaker.puzzlesolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

// Controller class
public class GameManager {
	/**
	 * Returns the 1-based colArr index of the box's left line; its right line is the next entry.
	 * Each row of 4 boxes has 5 vertical lines, so box 5 (second row, second box) gives 1*5 + 1 +
	 * 1 = 7.
	 */
	public int getColNo(int gameStateIndex) {
		return (gameStateIndex / 4 * 5) + gameStateIndex % 4 + 1;
	}

	/**
	 * This always equals gameStateIndex + 1, the 1-based rowArr index of the box's top line; the
	 * bottom line is 4 entries further on.
	 */
	public int getRowNo(int gameStateIndex) {
		return (gameStateIndex / 4 * 4) + gameStateIndex % 4 + 1;
	}

	/**
	 * Builds every sequence of three lines from gs and links each result to its predecessor
	 * through parent. It scores each final state by summing findWeight over the three states that
	 * follow gs, and returns the top-scoring final states. With all 40 lines open this creates
	 * 40*39*38 = 59,280 final states. When fewer than three lines are open, no final state exists
	 * and the list comes back empty.
	 */
	public List<GameState> generateStates(GameState gs) {
		List<String> moves = getPlayableMoves(gs);
		List<GameState> gameStates = new LinkedList<GameState>();
		List<GameState> gameStates1 = new LinkedList<GameState>();
		List<GameState> gameStates2 = new LinkedList<GameState>();
		for (String move : moves) {
			GameState g = new GameState(gs);
			g.play(move);
			gameStates.add(g);
			g.parent = gs;
			List<String> moves1 = getPlayableMoves(g);
			for (String move1 : moves1) {
				GameState g1 = new GameState(g);
				g1.play(move1);
				gameStates1.add(g1);
				g1.parent = g;
				List<String> moves2 = getPlayableMoves(g1);
				for (String move2 : moves2) {
					GameState g2 = new GameState(g1);
					g2.play(move2);
					gameStates2.add(g2);
					g2.parent = g1;
				}
			}
		}
		// find the state that gives max of the sum
		int max = Integer.MIN_VALUE;

		// Max heuristic
		for (GameState gameState : gameStates2) {
			int heuristic = findWeight(gameState) + findWeight(gameState.parent)
					+ findWeight(gameState.parent.parent);
			if (max < heuristic)
				max = heuristic;
		}

		System.out.println("Maximum heuristic: " + max);

		// GameState equality ignores move and parent, so final states with the same board reached
		// in different orders collapse to one entry.
		Set<GameState> gameStateSet = new HashSet<GameState>();

		// Stops after 2000 distinct tied states, keeping the first ones met in generation order;
		// HashSet order then decides which of them comes first in the returned list.
		for (GameState gameState : gameStates2) {
			int heuristic = findWeight(gameState) + findWeight(gameState.parent)
					+ findWeight(gameState.parent.parent);
			if (max == heuristic)
				gameStateSet.add(gameState);
			// cap the number of collected states
			if (gameStateSet.size() == 2000)
				break;
		}
		System.out.println("GAME STATES IDENTIFIED " + gameStateSet.size());
		for (GameState gameState : gameStateSet) {
			System.out.println(gameState + "==" + gameState.parent + "=="
					+ gameState.parent.parent + "-->weight-->"
					+ findWeight(gameState) + findWeight(gameState.parent)
					+ findWeight(gameState.parent.parent));
		}

		// converting back to list
		return new ArrayList<GameState>(gameStateSet);

	}

	/**
	 * Lists every undrawn line, taking column line i before row line i for each i from 0 to 19.
	 * Index 7 gives c23 (row 7/5+1, position 7%5+1) and r24 (row 7/4+1, position 7%4+1).
	 */
	public List<String> getPlayableMoves(GameState gs) {
		List<String> moves = new LinkedList<String>();
		int colArr[] = gs.getColArr();
		int rowArr[] = gs.getRowArr();
		for (int i = 0; i < rowArr.length; ++i) {
			if (colArr[i] < 1) {
				moves.add("c" + (i / 5 + 1) + (i % 5 + 1));
			}
			if (rowArr[i] < 1) {
				moves.add("r" + ((i / 4) + 1) + ((i % 4) + 1));
			}
		}
		return moves;
	}

	/**
	 * Scores a state for player 2, box by box: +1 for two drawn sides and +10 if player 2 owns the
	 * box. A box with three sides costs 5000 when player 1 is to move and 1000 when player 2 is.
	 * For example, two boxes owned by player 2, one two-sided box and one three-sided box with
	 * player 1 to move give 20 + 1 - 5000 = -4979. A null state scores 0.
	 */
	public int findWeight(GameState gs) {
		int currentWeight = 0;
		if (gs != null) {
			// computer is player 2 now.
			for (int i = 0; i < 16; ++i) {
				if (gs.getGameArr()[i] == 2)
					currentWeight += 1;
				if (gs.getPlayerStat()[i] == 2)
					currentWeight += 10;
				if (gs.getPlayer() == 1 && gs.getGameArr()[i] == 3) {
					currentWeight -= 5000;
				}

				if (gs.getPlayer() == 2 && gs.getGameArr()[i] == 3) {
					currentWeight -= 1000;
				}
			}
		}
		return currentWeight;
	}

	/**
	 * Returns the missing side of the lowest-numbered three-sided box, checking left, right, top
	 * and bottom in that order, or null if no box has three sides. For box 5, colIndex 6 gives
	 * c22, colIndex1 7 gives c23, rowIndex 5 gives r22 and rowIndex1 9 gives r32.
	 */
	public String completeBox(GameState gameState) {
		int[] gameArr = gameState.getGameArr();
		for (int i = 0; i < gameArr.length; i++) {
			if (gameArr[i] == 3) {
				int rowIndex = getRowNo(i) - 1;
				int colIndex = getColNo(i) - 1;
				int rowIndex1 = rowIndex + 4;
				int colIndex1 = colIndex + 1;
				int[] colArr = gameState.getColArr();
				int[] rowArr = gameState.getRowArr();
				if (colArr[colIndex] == 0)
					return "c" + (colIndex / 5 + 1) + (colIndex % 5 + 1);
				else if (colArr[colIndex1] == 0)
					return "c" + (colIndex1 / 5 + 1) + (colIndex1 % 5 + 1);
				else if (rowArr[rowIndex] == 0)
					return "r" + (rowIndex / 4 + 1) + (rowIndex % 4 + 1);
				else if (rowArr[rowIndex1] == 0)
					return "r" + (rowIndex1 / 4 + 1) + (rowIndex1 % 4 + 1);
			}
		}
		return null;
	}

	/**
	 * Picks a random box with no sides drawn and returns the side chosen by caseInt if
	 * isStatePlayable accepts it. Otherwise that box is dropped and another box is drawn. Returns
	 * null once no untouched box is left.
	 */
	public String playZeroMove(GameState gameState) {
		int gameArr[] = gameState.getGameArr();
		List<Integer> zeroList = new ArrayList<Integer>();
		for (int i = 0; i < gameArr.length; i++) {
			if (gameArr[i] == 0) {
				zeroList.add(i);
			}
		}
		while (zeroList.size() != 0) {
			Random rand = new Random();
			int p = rand.nextInt(zeroList.size());
			int i = zeroList.get(p);
			int rowIndex = getRowNo(i) - 1;
			int colIndex = getColNo(i) - 1;
			int rowIndex1 = rowIndex + 4;
			int colIndex1 = colIndex + 1;
			int[] colArr = gameState.getColArr();
			int[] rowArr = gameState.getRowArr();
			Random random = new Random();
			int caseInt = random.nextInt(4);
			// start at a random side; a side already drawn falls through to the next one
			switch (caseInt) {
			case 0:
				if (colArr[colIndex] == 0) {
					
					int rno = colIndex / 5 + 1;
					int cno = colIndex % 5 + 1;
					if (!isStatePlayable(rno, cno, "c", gameState)) {
						zeroList.remove((Integer) i);
						continue;
					}
					return "c" + (rno) + (cno);
				}
			case 1:
				if (colArr[colIndex1] == 0) {
					int rno = colIndex1 / 5 + 1;
					int cno = colIndex1 % 5 + 1;
					if (!isStatePlayable(rno, cno, "c", gameState)) {
						zeroList.remove((Integer) i);
						continue;
					}
					return "c" + (rno) + (cno);
				}
			case 2:
				if (rowArr[rowIndex] == 0) {
					int rno = rowIndex / 4 + 1;
					int cno = rowIndex % 4 + 1;
					if (!isStatePlayable(rno, cno, "r", gameState)) {
						zeroList.remove((Integer) i);
						continue;
					}
					return "r" + (rno) + (cno);
				}
			case 3:
				if (rowArr[rowIndex1] == 0) {
					int rno = rowIndex1 / 4 + 1;
					int cno = rowIndex1 % 4 + 1;
					if (!isStatePlayable(rno, cno, "r", gameState)) {
						zeroList.remove((Integer) i);
						continue;
					}
					return "r" + (rno) + (cno);
				}
				break;
			default:
				break;
			}
			if (colArr[colIndex] == 0)
				return "c" + ((colIndex / 5) + 1) + (colIndex % 5);
			else if (colArr[colIndex1] == 0)
				return "c" + ((colIndex1 / 5) + 1) + (colIndex1 % 5);
			else if (rowArr[rowIndex] == 0)
				return "r" + ((rowIndex / 4) + 1) + (rowIndex % 4);
			else if (rowArr[rowIndex1] == 0)
				return "r" + ((rowIndex1 / 4) + 1) + (rowIndex1 % 4);
		}
		return null;
	}

	/**
	 * Plays the line on a copy and rejects it if any box then has three sides. Within playAI this
	 * runs only after completeBox found no three-sided box, so a rejection means the line would
	 * hand the opponent a box.
	 */
	private boolean isStatePlayable(int rno, int cno, String str,
			GameState gameState) {
		GameState tempGameState = new GameState(gameState);
		tempGameState.play(str + rno + cno);
		int gameArr[] = tempGameState.getGameArr();
		for (int i : gameArr) {
			if (i == 3) {
				return false;
			}
		}
		return true;

	}

	/**
	 * Tries in this order: finish a box, then a random move that opens no box, then the three-move
	 * search, and a free line when the search finds nothing.
	 */
	public String playAI(GameState gameState) {
		String move = completeBox(gameState);
		System.out.println("###" + move);
		if (move == null) {
			move = playZeroMove(gameState);
			System.out.println("***" + move);
			System.out.println("=====" + gameState);
			if (move == null) {
				List<GameState> gameStates = generateStates(gameState);

				// The exception is built and caught here only to print a stack trace; the method
				// carries on.
				if (gameStates.size() == 0
						|| gameStates.get(0).parent.parent == null)

					try {
						throw new Exception("Impossible state reached! "
								+ gameStates.size());
					} catch (Exception e) {
						e.printStackTrace();
					}
				// With fewer than three open lines no sequence exists, so the first line in
				// getPlayableMoves order is played.
				if (gameStates.size() == 0)
					return getPlayableMoves(gameState).get(0);
				System.out.println("-------" + gameStates.get(0).getMove());
				System.out.println("Played move: " + gameStates.get(0));
				// parent.parent is the state after the first of the three moves, so that state's
				// move is the one to play now.
				move = gameStates.get(0).parent.parent.getMove();
			}

		}
		return move;

	}

}
