/*
 * Plays three lines on a new board, then runs and prints the three-move search.
 */
package in.tortedor.boxmaker.puzzlesolver;

public class Client {
	public static void main(String args[]){
		GameState gs=new GameState();
		gs.play("r11");
		gs.play("c12");
		gs.play("r21");
		
		GameManager gm=new GameManager();
		gm.generateStates(gs);
	}
}
