/*
 * One-method callback interface; the game package's action classes implement it through perform().
 */
package bawa.game;

public interface Action {
	void perform();

}
