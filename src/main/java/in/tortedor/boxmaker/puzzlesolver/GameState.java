/*
 * Models a 4x4 dots-and-boxes board and applies one line at a time. play parses a move such as r23
 * or c14, marks the line and adds one to the side count of each box the line touches. Any box that
 * reaches four sides is credited to the player who drew the line, and the turn passes only if no
 * box was completed. The copy constructor lets GameManager try moves without touching the
 * original. equals and hashCode compare only the board, the player to move, the free-turn flag and
 * the counter.
 */
package in.tortedor.boxmaker.puzzlesolver;

import java.util.Arrays;

// Model class
public class GameState implements Comparable<GameState> {
	/*
	 * gameArr counts the lines drawn around each of the 16 boxes, playerStat
	 * holds the player who completed a box, rowArr and colArr mark the drawn
	 * horizontal and vertical lines.
	 */

	private int gameArr[], playerStat[], rowArr[], colArr[];

	/**
	 * Player to move, 1 or 2; a new board starts with 1.
	 */
	private int player;

	/**
	 * True when the latest line finished at least one box, which keeps the same player on turn.
	 */
	private boolean freeTurn;

	/**
	 * Number of lines actually drawn; a line that was already drawn does not count.
	 */
	private int counter;

	/**
	 * Last string given to play, recorded even when that line was already drawn.
	 */
	String move;
	/**
	 * Set by GameManager.generateStates to the state this one was played from; otherwise left
	 * null.
	 */
	GameState parent;

	// initialize everything here
	public GameState() {
		gameArr = new int[16];
		playerStat = new int[16];
		rowArr = new int[20];
		colArr = new int[20];
		player = 1;
		freeTurn = false;
		counter = 0;
	}

	// for creating player based states
	public GameState(int[] gameArr, int[] playerStat, int[] rowArr,
			int[] colArr, int player, boolean freeTurn, int counter) {
		// Keeps the given arrays instead of copying them, so play on this state changes the
		// caller's arrays.
		this.gameArr = gameArr;
		this.playerStat = playerStat;
		this.rowArr = rowArr;
		this.colArr = colArr;
		this.player = player;
		this.freeTurn = freeTurn;
		this.counter = counter;
	}

	// copy constructor for creating offsprings
	public GameState(GameState gs) {
		this.gameArr = Arrays.copyOf(gs.gameArr, gs.gameArr.length);
		this.playerStat = Arrays.copyOf(gs.playerStat, gs.playerStat.length);
		this.rowArr = Arrays.copyOf(gs.rowArr, gs.rowArr.length);
		this.colArr = Arrays.copyOf(gs.colArr, gs.colArr.length);
		this.player = gs.player;
		this.freeTurn = gs.freeTurn;
		this.counter = gs.counter;
	}

	/**
	 * Reads the row and the position as single digits, so each must be 1 to 9 (the board uses 1 to
	 * 5). Horizontal line rno borders box rno*4+cno below it and box (rno-1)*4+cno above it, while
	 * the top and bottom lines touch only one box. For example, r23 gives rno 1 and cno 2, adds a
	 * side to boxes 6 and 2, and sets rowArr[6].
	 */
	public void play(String play) {
		move = play;
		if (play.charAt(0) == 'r') {
			char temp = play.charAt(1);
			int rno = Integer.parseInt(String.valueOf(temp), 10) - 1;
			temp = play.charAt(2);
			int cno = Integer.parseInt(String.valueOf(temp), 10) - 1;
			if (isRowAvailable((rno * 4) + cno)) {
				// Cleared before the box updates, so isFull sets it only for boxes that this line
				// completes.
				freeTurn = false;

				if (rno == 0) {
					gameArr[(rno * 4) + cno] += 1;
					isFull((rno * 4) + cno);
				} else if (rno == 4) {
					gameArr[(rno - 1) * 4 + cno] += 1;
					isFull((rno - 1) * 4 + cno);
				} else {
					gameArr[(rno * 4) + cno] += 1;
					isFull((rno * 4) + cno);
					gameArr[(rno - 1) * 4 + cno] += 1;
					isFull((rno - 1) * 4 + cno);
				}

				rowArr[rno * 4 + cno] = 1;
				// Must come after the box updates, because it reads the freeTurn they set.
				isFreeTurn();
				counter++;
			}
		}

		else {
			char temp = play.charAt(1);
			int rno = Integer.parseInt(String.valueOf(temp), 10) - 1;
			temp = play.charAt(2);
			int cno = Integer.parseInt(String.valueOf(temp), 10) - 1;
			if (isColAvailable((rno * 5) + cno)) {
				freeTurn = false;
				if (cno == 0) {
					gameArr[(rno * 4) + cno] += 1;
					isFull((rno * 4) + cno);
				} else if (cno == 4) {
					gameArr[(rno * 4) + cno - 1] += 1;
					isFull((rno * 4) + cno - 1);
				} else {
					gameArr[(rno * 4) + cno] += 1;
					isFull((rno * 4) + cno);
					gameArr[(rno * 4) + cno - 1] += 1;
					isFull((rno * 4) + cno - 1);
				}
				colArr[rno * 5 + cno] = 1;
				isFreeTurn();
				counter++;
			}
		}

	}

	private boolean isRowAvailable(int rno) {

		if (rowArr[rno] == 1)
			return false;
		return true;
	}

	private boolean isColAvailable(int cno) {
		if (colArr[cno] == 1)
			return false;
		return true;
	}

	/**
	 * The turn passes unless the line completed a box.
	 */
	private void isFreeTurn() {
		if (!freeTurn)
			togglePlayers();
	}

	private void togglePlayers() {
		if (this.player == 1)
			this.player = 2;
		else
			this.player = 1;
	}

	/**
	 * Records the current player as owner of a box that now has all four sides, and flags the
	 * extra turn.
	 */
	private void isFull(int index) {
		if (gameArr[index] == 4) {
			this.playerStat[index] = player;
			freeTurn = true;
		}
	}

	/**
	 * @return the colArr
	 */
	public int[] getColArr() {
		return colArr;
	}

	/**
	 * @return the counter
	 */
	public int getCounter() {
		return counter;
	}

	/**
	 * @return the gameArr
	 */
	public int[] getGameArr() {
		return gameArr;
	}

	/**
	 * @return the player
	 */
	public int getPlayer() {
		return player;
	}

	/**
	 * @return the playerStat
	 */
	public int[] getPlayerStat() {
		return playerStat;
	}

	/**
	 * @return the rowArr
	 */
	public int[] getRowArr() {
		return rowArr;
	}

	/**
	 * @return the freeTurn
	 */
	public boolean getFreeturn() {
		return freeTurn;
	}

	public GameState getParent() {
		return parent;
	}

	public String getMove() {
		return move;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Uses the same fields as equals, leaving out move and parent.
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(colArr);
		result = prime * result + counter;
		result = prime * result + (freeTurn ? 1231 : 1237);
		result = prime * result + Arrays.hashCode(gameArr);
		result = prime * result + player;
		result = prime * result + Arrays.hashCode(playerStat);
		result = prime * result + Arrays.hashCode(rowArr);
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GameState other = (GameState) obj;
		if (!Arrays.equals(colArr, other.colArr))
			return false;
		if (counter != other.counter)
			return false;
		if (freeTurn != other.freeTurn)
			return false;
		if (!Arrays.equals(gameArr, other.gameArr))
			return false;
		if (player != other.player)
			return false;
		if (!Arrays.equals(playerStat, other.playerStat))
			return false;
		if (!Arrays.equals(rowArr, other.rowArr))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "GameState [gameArr=" + Arrays.toString(gameArr)
				+ ", playerStat=" + Arrays.toString(playerStat) + ", rowArr="
				+ Arrays.toString(rowArr) + ", colArr="
				+ Arrays.toString(colArr) + ", player=" + player
				+ ", freeTurn=" + freeTurn + ", counter=" + counter + "]";
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(GameState another) {
		// Orders states by findWeight, highest first: a state weighing 30 sorts before one
		// weighing 10, since 10 - 30 is negative.
		GameManager gameManager=new GameManager();
		return gameManager.findWeight(another) - gameManager.findWeight(this);
	}

}
