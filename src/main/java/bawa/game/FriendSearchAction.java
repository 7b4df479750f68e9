/*
 * Takes the name typed into the input dialog and sends it to the server as request 36, showing a
 * progress notice while the search runs.
 */
package bawa.game;

import java.io.IOException;

public final class FriendSearchAction implements Action
{
	public final void perform()
	{
		// A name shorter than 4 characters only raises an alert, and nothing is sent.
		if (Game.getInputDialog().textField.getText().length() < 4)
		{
			Game.showAlert("Bạn phải nhập ít nhất 4 ký tự");
			return;
		}
		Game.showProgress("Đang tìm người bạn này...");
		Client client = Client.getInstance();
		String name = Game.getInputDialog().textField.getText();
		// request 36 carries the entered name
		Message message = new Message(36);
		try
		{
			message.writer().writeUTF(name);
		}
		catch (IOException e)
		{
		}
		client.connection.send(message);
		message.cleanup();
	}

	FriendSearchAction(FriendSearchScreen state)
	{
	}
}
