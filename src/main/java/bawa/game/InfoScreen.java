/*
 * A help screen with three lines of usage text and a Menu command handled by BackToMenuAction.
 */
package bawa.game;

/**
 * Help.
 */
public final class InfoScreen extends GameState {
	InfoScreen() {
		super("Trợ giúp");
		lines.addElement("Phòng chơi: chọn bàn và đặt cược.");
		lines.addElement("Bạn bè: tìm và thêm bạn.");
		lines.addElement("Trong trận: phím mũi tên để đi và nhắm, phím giữa để bắn.");
		add("Menu", new BackToMenuAction(this));
	}
}
