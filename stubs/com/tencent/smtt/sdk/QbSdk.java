package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 browser core, which is not served here: its core never loads, so the app
 * uses the platform WebView.
 */
public class QbSdk {

	public static boolean isTbsCoreInited() {
		return false;
	}
}
