package in.tortedor.boxmaker.puzzlesolver;

public class Client {
	public static void main(String args[]){
		// Draws three lines on a fresh board, then runs the three-move search.
		GameState gm=new GameState();
		gm.play("r11");
		gm.play("c12");
		gm.play("r21");
		
		GameManager g1=new GameManager();
		g1.generateStates(gm);
	}
}
