/*
 * Writes info and error lines to the Android log under one tag, which subclasses reuse through the
 * protected field.
 */
package com.branefen.baselibs.utils;

import android.util.Log;

public class Logger {
	protected static final String TAG = "H5Game";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
