/*
 * Holds the device model, OS release and screen size once initCellPhoneInfo has run; until then
 * all three fields are null.
 */
package com.game.module.libs.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

/** The phone's facts, read once at start. */
public class PhoneInfo {
	private static final PhoneInfo instance = new PhoneInfo();
	public String model;
	public String osVersion;
	public String screen;

	public static PhoneInfo getInstance() {
		return instance;
	}

	public void initCellPhoneInfo(Activity activity) {
		// model is set on the first call, so later calls keep the first values.
		if (model != null) {
			return;
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		model = Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
		// Width by height in pixels, for example 1080x2340.
		screen = dm.widthPixels + "x" + dm.heightPixels;
	}
}
