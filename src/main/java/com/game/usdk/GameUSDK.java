/*
 * Links the game shell to the login screen. init records the activity in SDKAppManager and reports
 * success at once, and login starts SDKLoginActivity for a result. onActivityResult turns that
 * result into a GameUser or a failure for the stored listener. setGameUser keeps the user and
 * saves its token through the stored activity, so init must run before it. logout and exit report
 * through the switch-account and exit listeners.
 */
package com.game.usdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.game.module.libs.utils.ApplicationPrefUtils;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameUSwitchAccountListener;
import com.game.usdk.model.GameUser;
import com.lanrato.h5gamessdk.activity.SDKLoginActivity;
import com.lanrato.h5gamessdk.manager.SDKAppManager;

public class GameUSDK {
	/**
	 * Keeps login results apart from other results, such as the file chooser's 6302.
	 */
	private static final int LOGIN_REQUEST = 6301;
	private static final GameUSDK instance = new GameUSDK();
	private GameUSwitchAccountListener switchAccountListener;
	private GameULoginListener loginListener;
	private GameUser gameUser;

	public static GameUSDK getInstance() {
		return instance;
	}

	public void init(Activity activity, GameUInitListener listener) {
		SDKAppManager.getInstance().setContext(activity);
		// initFail is never called here, so callers only see success.
		listener.initSuccess();
	}

	public void setSwitchAccountListener(GameUSwitchAccountListener listener) {
		switchAccountListener = listener;
	}

	// 打开登录界面，结果在 onActivityResult 中返回
	public void login(Activity activity, GameULoginListener listener) {
		// Only the latest listener is kept, so a second login before the first returns answers the
		// newer one.
		loginListener = listener;
		activity.startActivityForResult(new Intent(activity, SDKLoginActivity.class), LOGIN_REQUEST);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code is left to other handlers.
		if (requestCode != LOGIN_REQUEST) {
			return;
		}
		// A non-OK result, or an OK one without data, goes to loginFail with the result code, for
		// example RESULT_CANCELED as 0.
		if (resultCode == Activity.RESULT_OK && data != null) {
			// uid and token come from the extras the login page put into its result; a missing
			// extra becomes null in GameUser.
			loginListener.loginSuccess(new GameUser(data.getStringExtra("uid"), data.getStringExtra("token")));
		} else {
			loginListener.loginFail(resultCode, "登录已取消");
		}
	}

	// 保存登录用户，token 存于 "63DATA"
	public void setGameUser(GameUser user) {
		gameUser = user;
		// Needs a non-null user; GameConfig later reads this token back to build the game URL.
		ApplicationPrefUtils.setString(SDKAppManager.getInstance().getContext(), "63DATA", "token", user.getToken());
	}

	public GameUser getGameUser() {
		return gameUser;
	}

	public void logout() {
		// Needs setSwitchAccountListener first; the page's logout call arrives here through
		// GameJsInterface.
		switchAccountListener.logoutSuccess();
	}

	public void exit(Activity activity, final GameUExitListener listener) {
		// Only the confirm button calls exitSuccess; cancel just closes the dialog.
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", (dialog, which) -> listener.exitSuccess())
				.setNegativeButton("取消", null)
				.show();
	}

	// 以下生命周期在本应用中无需处理
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	public void onDestroy() {
	}

	public void onRestart() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
