/*
 * Stores and reads string values in private SharedPreferences files by name; a missing key reads
 * back as an empty string.
 */
package com.game.module.libs.utils;

import android.content.Context;

public class ApplicationPrefUtils {

	public static void setString(Context context, String file, String key, String value) {
		// apply writes to disk in the background, but a following getString already sees the new
		// value.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}
}
