package bawa.game;

/**
 * The match room's screen, with a command that does nothing yet.
 */
public class BattleScreen extends GameState {
	BattleScreen() {
		super("Bàn chơi");
		add("Chờ", new NoOpBattleAction(this));
	}
}
