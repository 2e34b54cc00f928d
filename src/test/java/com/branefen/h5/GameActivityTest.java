/*
 * Robolectric tests that drive GameActivity through its start, login, page bridge and exit paths.
 * Helpers build the activity, move the paused main looper forward so posted and delayed steps run,
 * and feed back the login result that GameUSDK turns into a user. Each test then checks dialogs,
 * started intents, loaded URLs and stored values.
 */
package com.branefen.h5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.branefen.h5.webview.GameJsInterface;
import com.branefen.h5.webview.WebViewActivity;
import com.game.module.libs.utils.ApplicationPrefUtils;
import com.game.module.libs.views.ProgressHUD;
import com.game.usdk.GameUSDK;
import com.lanrato.h5gamessdk.activity.SDKLoginActivity;
import com.lanrato.h5gamessdk.manager.SDKAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Set by each test or by startLoggedIn; the helpers that read it need one of those first.
	 */
	private GameActivity activity;

	private static void idle(long ms) {
		// Advances the paused main looper's clock by ms, running everything posted or delayed up
		// to then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private Intent startedLogin() {
		// 600 ms is long enough for the activity to launch the login screen after setup.
		idle(600);
		// getNextStartedActivity removes the intent it returns, so each call sees the next launch.
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(SDKLoginActivity.class.getName(), login.getComponent().getClassName());
		return login;
	}

	private WebView startLoggedIn() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Returns an OK result with uid 10001 and token t1, as the login page would, so GameUSDK
		// builds the user and the game page loads.
		shadowOf(activity).receiveResult(startedLogin(), Activity.RESULT_OK,
				new Intent().putExtra("uid", "10001").putExtra("token", "t1"));
		return (WebView) activity.mWebView;
	}

	private static View content(Activity activity) {
		// The first child of the content frame, which is what setContentView put there.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private GameJsInterface page(WebView game) {
		// The object registered under h5game, the name GameJsInterface.NAME holds.
		return (GameJsInterface) shadowOf(game).getJavascriptInterface("h5game");
	}

	@Test
	public void offlineStartShowsRetryDialogUntilTheNetworkIsBack() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the start waits on a retry dialog; the real network info is kept
		// so it can be restored.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Retrying while still offline keeps the dialog up and starts nothing.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(cm).setActiveNetworkInfo(online);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Once online, retry closes the dialog and the start goes on to login.
		assertFalse(dialog.isShowing());
		startedLogin();
	}

	@Test
	public void initShowsProgressThenStartsLogin() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The loading dialog is already up right after setup, before the looper runs.
		assertTrue(progress instanceof ProgressHUD && progress.isShowing());
		// GameUSDK.init has stored the activity itself as the SDK context.
		assertSame(activity, SDKAppManager.getInstance().getContext());
		startedLogin();
		// Within 500 ms more the progress dialog is gone, though no game page has loaded yet.
		idle(500);
		assertFalse(progress.isShowing());
	}

	@Test
	public void loginSuccessLoadsTheGamePageWithTheUserAndProgress() {
		WebView game = startLoggedIn();
		String url = shadowOf(game).getLastLoadedUrl();
		// Checks the order GameConfig appends in: uid=10001, then token=t1, then the phone fields
		// starting with model.
		assertTrue(url, url.startsWith("http://127.0.0.1:8080/index.html?uid=10001&token=t1&model="));
		// setGameUser has saved the token where GameConfig reads it.
		assertEquals("t1", ApplicationPrefUtils.getString(activity, "63DATA", "token"));
		assertTrue(game.getSettings().getJavaScriptEnabled() && game.getSettings().getDomStorageEnabled());
		// The game view sits inside the content frame's first child rather than being that child.
		assertSame(content(activity), game.getParent());
		// Login success opens a fresh loading dialog, which the game client's onPageFinished
		// closes.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Calls the client directly to simulate the page finishing.
		shadowOf(game).getWebViewClient().onPageFinished(game, url);
		assertFalse(progress.isShowing());
	}

	@Test
	public void loginFailShowsItsMessageAndATapLogsInAgain() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// A cancelled login with no data goes to loginFail, whose message the activity shows as a
		// toast.
		shadowOf(activity).receiveResult(startedLogin(), Activity.RESULT_CANCELED, null);
		assertEquals("登录已取消", ShadowToast.getTextOfLatestToast());
		// No game view is created after a failed login.
		assertNull(activity.mWebView);
		// A tap on the content view starts the login screen again.
		content(activity).performClick();
		startedLogin();
	}

	@Test
	public void logoutClearsTheUserAndLogsInAgain() {
		WebView game = startLoggedIn();
		CookieManager.getInstance().setCookie("http://127.0.0.1", "s=1");
		// A direct call on the bridge; runOnUiThread runs the work at once because the test is
		// already on the main thread.
		page(game).logout();
		// Logout empties the saved token, removes cookies and takes the game view out of its
		// parent.
		assertEquals("", ApplicationPrefUtils.getString(activity, "63DATA", "token"));
		assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1"));
		assertNull(game.getParent());
		startedLogin();
	}

	@Test
	public void backKeyAsksToConfirmTheExit() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The back key shows the exit confirmation.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		boolean[] exited = { false };
		// A second dialog is opened through GameUSDK.exit so its listener can be observed; the
		// latest dialog is that one.
		GameUSDK.getInstance().exit(activity, () -> exited[0] = true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the click's queued work before the flag is checked.
		idle(0);
		assertTrue(exited[0]);
	}

	@Test
	public void resumeClosesTheKeyboardAndTheContentFitsTheVisibleFrame() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
		imm.showSoftInput(activity.getWindow().getDecorView(), 0);
		idle(600);
		// Within 600 ms of the start the keyboard is closed again.
		assertFalse(shadowOf(imm).isSoftInputVisible());
		View decor = activity.getWindow().getDecorView();
		Rect visible = new Rect();
		decor.getWindowVisibleDisplayFrame(visible);
		// Makes the root twice as tall as the visible frame, so half the root is hidden, which is
		// over a quarter. For example, with bottom 800 the root is 1600 and 800 hidden exceeds
		// 400.
		decor.layout(0, 0, decor.getWidth(), visible.bottom * 2);
		View content = content(activity);
		// Fires the layout listener directly instead of waiting for a layout pass.
		content.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(visible.bottom, content.getLayoutParams().height);
	}

	@Test
	public void pageOpensPaymentHiddenOrShown() {
		// isHidden true must reach PayActivity as an extra, so the page loads but stays INVISIBLE.
		page(startLoggedIn()).pay("http://127.0.0.1/pay", true);
		Intent pay = shadowOf(activity).getNextStartedActivity();
		// Builds PayActivity from the intent the bridge started, which carries the extras over.
		WebView payPage = (WebView) content(Robolectric.buildActivity(PayActivity.class, pay).setup().get());
		assertEquals("http://127.0.0.1/pay", shadowOf(payPage).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, payPage.getVisibility());
	}

	@Test
	public void pageOpensAPageWithItsTitleButNotAnEmptyOne() {
		GameJsInterface page = page(startLoggedIn());
		// An empty URL starts no activity.
		page.openUrl("", "x");
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A real URL opens WebViewActivity with the title and URL as extras.
		page.openUrl("http://127.0.0.1/news", "公告");
		WebViewActivity news = Robolectric.buildActivity(WebViewActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("公告", news.getTitle());
		assertEquals("http://127.0.0.1/news", shadowOf((WebView) content(news)).getLastLoadedUrl());
	}

	@Test
	public void pageReloadsRestartsAndSetsAlpha() {
		WebView game = startLoggedIn();
		String url = shadowOf(game).getLastLoadedUrl();
		// Loads a different page, so reload has to bring the game URL back.
		game.loadUrl("about:blank");
		page(game).reload();
		assertEquals(url, shadowOf(game).getLastLoadedUrl());
		page(game).updateAlpha(true);
		// updateAlpha(true) gives exactly 0.7.
		assertEquals(0.7f, game.getAlpha(), 0f);
		page(game).restart();
		// restart schedules an alarm and kills the process; Robolectric records both instead of
		// acting on them.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
	}

	@Test
	public void fileChooserHandsThePickedFileOrNoneBackOnce() {
		WebView game = startLoggedIn();
		// picked holds each round's answer, and calls counts callback invocations across both
		// rounds.
		Uri[][] picked = new Uri[2][];
		int[] calls = { 0 };
		WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[0]; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			// Only createIntent matters here, since getWebView passes its intent to
			// startActivityForResult.
			public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
		};
		Uri file = Uri.parse("content://files/1");
		for (int i = 0; i < 2; i++) {
			int at = i;
			// Each round registers a new callback; round 0 returns a file with OK, and round 1
			// cancels without data.
			shadowOf(game).getWebChromeClient().onShowFileChooser(game, value -> { picked[at] = value; calls[0]++; }, params);
			Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
			shadowOf(activity).receiveResult(chooser, at == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
					at == 0 ? new Intent().setData(file) : null);
			// A repeated result for 6302 after the real one must be ignored, because the callback
			// was cleared.
			activity.onActivityResult(6302, Activity.RESULT_OK, new Intent().setData(file));
		}
		assertArrayEquals(new Uri[] { file }, picked[0]);
		assertNull(picked[1]);
		// Two calls in total show that each callback ran once despite the repeated result.
		assertEquals(2, calls[0]);
	}
}
