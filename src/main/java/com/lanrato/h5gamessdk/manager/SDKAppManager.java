/*
 * Holds one process-wide context, which GameUSDK.setGameUser reads to save the token.
 */
package com.lanrato.h5gamessdk.manager;

import android.content.Context;

/** Holds the game's activity, which GameUSDK.init hands on. */
public class SDKAppManager {
	private static final SDKAppManager instance = new SDKAppManager();
	/**
	 * Null until GameUSDK.init runs; the test checks that it holds the activity itself.
	 */
	private Context context;

	public static SDKAppManager getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
