/*
 * A titleless, non-cancellable dialog that shows a spinner and a loading text side by side.
 */
package com.game.module.libs.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A plain loading dialog. */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context) {
		super(context);
		// Must come before setContentView, as the framework requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(40, 40, 40, 40);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中...");
		layout.addView(text);
		setContentView(layout);
		// Back and outside taps leave it open, so whoever shows it must dismiss it.
		setCancelable(false);
	}
}
