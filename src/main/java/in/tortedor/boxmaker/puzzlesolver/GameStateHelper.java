/*
 * Declares an empty class with no fields or methods.
 */
package in.tortedor.boxmaker.puzzlesolver;

public class GameStateHelper {
}
