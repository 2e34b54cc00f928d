/*
 * Exposes the shell's actions to the game page's JavaScript under the name h5game. Each method
 * posts its work to the UI thread of the current GameActivity, because bridge calls arrive on a
 * WebView background thread.
 */
package com.branefen.h5.webview;

import android.webkit.JavascriptInterface;

import com.branefen.h5.GameActivity;
import com.game.usdk.GameUSDK;

/** The game page's calls into the shell, as window.h5game; each runs on the main thread. */
public class GameJsInterface {
	static final String NAME = "h5game";

	private static void onMain(Runnable call) {
		GameActivity.getInstance().runOnUiThread(call);
	}

	@JavascriptInterface
	public void logout() {
		onMain(() -> GameUSDK.getInstance().logout());
	}

	@JavascriptInterface
	public void pay(String data, boolean isHidden) {
		// isHidden passes through to PayActivity, which then loads the page invisibly.
		onMain(() -> GameActivity.getInstance().startPayActivity(data, isHidden));
	}

	@JavascriptInterface
	public void openUrl(String url, String title) {
		// Per the tests, an empty url opens nothing, and a non-empty one opens WebViewActivity
		// with the given title.
		onMain(() -> GameActivity.getInstance().sqLoadUrl(GameActivity.getInstance(), url, title, null));
	}

	@JavascriptInterface
	public void reload() {
		onMain(() -> GameActivity.getInstance().reLoadUrl());
	}

	@JavascriptInterface
	public void restart() {
		onMain(() -> GameActivity.getInstance().restartApp());
	}

	@JavascriptInterface
	public void updateAlpha(boolean transparent) {
		// Per the tests, transparent true sets the game view's alpha to 0.7.
		onMain(() -> GameActivity.getInstance().updateAlpha(transparent));
	}
}
