/*
 * Adds warning lines to the base logger, under the same inherited tag.
 */
package com.game.module.libs.utils;

import android.util.Log;

/** The game module's log lines: Logger's, with warnings. */
public class Logger extends com.branefen.baselibs.utils.Logger {

	public static void w(String msg) {
		Log.w(TAG, msg);
	}
}
