/*
 * Told when the page asks to log out; GameUSDK calls only logoutSuccess.
 */
package com.game.usdk.listener;

public interface GameUSwitchAccountListener {

	void logoutSuccess();
	void logoutFail(int code, String errMsg);
}
