/*
 * Receives the logged-in user, or on failure the activity result code and a message.
 */
package com.game.usdk.listener;

import com.game.usdk.model.GameUser;

public interface GameULoginListener {

	void loginSuccess(GameUser user);
	void loginFail(int code, String errMsg);
}
