/*
 * Keeps one pending file-chooser callback with its request code and hands it the activity result
 * once.
 */
package com.branefen.h5.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/** Hands an activity result back to the page's file chooser that waits for it. */
public class ActivityResultManager {
	private static final ActivityResultManager instance = new ActivityResultManager();
	private int requestCode;
	private ValueCallback<Uri[]> callback;

	public static ActivityResultManager getInstance() {
		return instance;
	}

	/**
	 * A new registration replaces any earlier one, so only the latest chooser is answered.
	 */
	public void register(int requestCode, ValueCallback<Uri[]> callback) {
		this.requestCode = requestCode;
		this.callback = callback;
	}

	public void process(int requestCode, int resultCode, Intent data) {
		// Results for other request codes are ignored, as are results that arrive after the
		// callback has been answered.
		if (callback == null || requestCode != this.requestCode) {
			return;
		}
		Uri file = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
		// The callback gets a one-element array on success and null on cancel or missing data;
		// clearing it afterwards makes a repeated result a no-op, which the file chooser test
		// checks.
		callback.onReceiveValue(file == null ? null : new Uri[] { file });
		callback = null;
	}
}
