/*
 * Creates and owns the single game WebView. getWebView builds it with the h5game bridge, a client
 * that closes the loading dialog when a page finishes, and a chrome client that sends file pickers
 * through startActivityForResult to ActivityResultManager. showProgress opens that dialog
 * beforehand. loadUrl, loadDataWithBaseURL, clearHistory and destroy forward to the view, so they
 * need getWebView to have run and not destroy since. newWebView is the shared base setup that
 * PayActivity and WebViewActivity also use.
 */
package com.branefen.h5.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branefen.h5.manager.ActivityResultManager;
import com.game.module.libs.views.ProgressHUD;

public class GameWebViewManager {
	/**
	 * Request code the chooser result must come back with for ActivityResultManager to answer the
	 * page's callback.
	 */
	private static final int FILE_CHOOSER_REQUEST = 6302;
	private static final GameWebViewManager instance = new GameWebViewManager();
	private WebView webView;
	/**
	 * The open loading dialog, or null once a page has finished.
	 */
	private Dialog progress;

	public static GameWebViewManager getInstance() {
		return instance;
	}

	// 显示加载进度，页面加载完成后关闭
	public void showProgress(Activity activity) {
		// ProgressHUD cannot be cancelled by the user, so only onPageFinished closes it.
		progress = new ProgressHUD(activity);
		progress.show();
	}

	/**
	 * 游戏的 WebView
	 *
	 * @param isX5 X5 内核是否可用；X5 的 WebView 不在本应用中，两种情况都使用系统 WebView
	 */
	public ViewGroup getWebView(final Activity activity, boolean isX5) {
		webView = newWebView(activity);
		webView.addJavascriptInterface(new GameJsInterface(), GameJsInterface.NAME);
		// Replaces the plain client that newWebView set, so links still open in this view and
		// onPageFinished can close the dialog.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The null check turns later page loads, after the dialog is gone, into no-ops.
				if (progress != null) {
					progress.dismiss();
					progress = null;
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
				activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
				ActivityResultManager.getInstance().register(FILE_CHOOSER_REQUEST, callback);
				// Returning true tells WebView the callback will be answered;
				// ActivityResultManager calls it once, with null on cancel.
				return true;
			}
		});
		return webView;
	}

	// JavaScript 与 DOM storage 开启，链接在本 WebView 中打开
	public static WebView newWebView(Context context) {
		WebView view = new WebView(context);
		WebSettings settings = view.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// A plain WebViewClient keeps links inside this view instead of handing them to a browser.
		view.setWebViewClient(new WebViewClient());
		return view;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	public void clearHistory() {
		webView.clearHistory();
	}

	public void destroy() {
		// Nulling the field lets the next getWebView build a fresh view.
		webView.destroy();
		webView = null;
	}
}
