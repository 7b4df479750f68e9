/*
 * Shows a fixed alert saying the top-up is done and confirmation is pending; nothing else happens.
 */
package bawa.game;

public final class TopUpNoticeAction implements Action
{
	public final void perform()
	{
		Game.showAlert("Đã nạp tiền xong. Xin chờ tin nhắn xác nhận. Lưu ý bạn chỉ nạp được 3 lần trong 5 phút.");
	}

	TopUpNoticeAction(MainMenu state)
	{
	}
}
