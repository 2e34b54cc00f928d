/*
 * Shows a secondary page in a full-screen WebView, taking the window title and URL from the
 * intent's title and url extras.
 */
package com.branefen.h5.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows "title" and loads "url". */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		WebView webView = GameWebViewManager.newWebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
