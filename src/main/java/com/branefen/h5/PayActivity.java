/*
 * Opens a payment page in its own full-screen WebView, taking the URL from the intent's data
 * extra.
 */
package com.branefen.h5;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.branefen.h5.webview.GameWebViewManager;

/** Loads the payment page given as "data"; with "isHidden" it loads without being shown. */
public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = GameWebViewManager.newWebView(this);
		// A hidden page still loads and runs its scripts; INVISIBLE keeps it out of sight while it
		// stays in the layout.
		if (getIntent().getBooleanExtra("isHidden", false)) {
			webView.setVisibility(View.INVISIBLE);
		}
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("data"));
	}
}
