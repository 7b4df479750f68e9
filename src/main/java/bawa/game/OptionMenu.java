package bawa.game;

/**
 * The room options: name, password and bet from the input field, and the room size.
 */
public final class OptionMenu extends GameState {
	public final TextInput input = field("Nhập", "");

	OptionMenu() {
		super("Tùy chọn bàn");
		add("Đặt tên bàn", new SetTextAction(this));
		add("Đặt mật khẩu", new SetPasswordAction(this));
		add("Đặt cược", new DepositAction(this));
		add("2 người", new SendOptionTwoAction(this));
		add("4 người", new SendOptionFourAction(this));
		add("6 người", new SendOptionSixAction(this));
		add("8 người", new SendOptionEightAction(this));
		add("Bỏ qua", new DismissAction(this));
		add("Hủy", new CancelAction(this));
		add("Đóng", new CloseScreenAction(this));
	}
}
