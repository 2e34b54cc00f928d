/*
 * Drives the login screen end to end under Robolectric. open builds the game activity, takes the
 * intent it started and builds SDKLoginActivity from it, so phone must run before open to fix the
 * number and SIM state that OneClickLogin.canUse and login read. page and submit reach the current
 * fragment's views by child index, and results travel back to the game through receiveResult.
 * Accounts live in AccountServer's preferences, which persist across open calls within one test.
 */
package com.lanrato.h5gamessdk.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.branefen.h5.GameActivity;
import com.lanrato.h5gamessdk.fragment.MainFragment;
import com.lanrato.h5gamessdk.fragment.NormalLoginFragment;
import com.lanrato.h5gamessdk.fragment.PhoneCodeFragment;
import com.lanrato.h5gamessdk.fragment.PhoneInitFragment;
import com.lanrato.h5gamessdk.view.AccountImageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SDKLoginActivityTest {
	private GameActivity game;
	private Intent loginIntent;
	private SDKLoginActivity login;

	/**
	 * 600 ms of looper time lets posted and briefly delayed main-thread work finish before the
	 * next step or assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private void phone(String number, int simState) {
		TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(telephony).setLine1Number(number);
		shadowOf(telephony).setSimState(simState);
	}

	// GameUSDK.login opens the login screen
	private void open() {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle();
		// getNextStartedActivity removes the intent from the queue, and it is kept because
		// receiveResult later needs the same intent to route the login result.
		loginIntent = shadowOf(game).getNextStartedActivity();
		login = Robolectric.buildActivity(SDKLoginActivity.class, loginIntent).setup().get();
		idle();
	}

	/**
	 * The content view's first child is the current fragment's root, and on the account pages the
	 * tests rely on its child order: 0 account, 1 password, 2 submit, 3 switch to registration.
	 */
	private ViewGroup page() {
		return (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void submit(int button, String account, String pwd) {
		((TextView) page().getChildAt(0)).setText(account);
		((TextView) page().getChildAt(1)).setText(pwd);
		page().getChildAt(button).performClick();
		idle();
	}

	@Test
	public void withoutTheOwnNumberTheAccountLoginPageShows() {
		// A null own number makes OneClickLogin.canUse false, so the account page shows and the
		// back key closes the screen.
		phone(null, TelephonyManager.SIM_STATE_READY);
		open();
		assertTrue(login.getFragmentManager().findFragmentById(android.R.id.content) instanceof NormalLoginFragment);
		assertFalse(login.isFinishing());
		login.onBackPressed();
		assertTrue(login.isFinishing());
	}

	@Test
	public void oneClickShowsThePhonePageThatTheBackKeyCannotLeave() {
		// With a number and a ready SIM, OneClickLogin.login answers "20002&13800138000", and only
		// the number part must reach PhoneCodeFragment.phoneNum and the page label.
		phone("13800138000", TelephonyManager.SIM_STATE_READY);
		open();
		assertTrue(login.getFragmentManager().findFragmentById(android.R.id.content) instanceof PhoneInitFragment);
		assertEquals("13800138000", PhoneCodeFragment.phoneNum);
		assertEquals("本机号码：13800138000", ((TextView) page().getChildAt(0)).getText().toString());
		login.onBackPressed();
		assertFalse(login.isFinishing());
	}

	@Test
	public void oneClickErrorShowsToastAndTheAccountLoginPage() {
		// canUse still passes on the number, but the absent SIM makes the answer SIM_NOT_READY,
		// which must end in the toast, the account page and canBack reporting false.
		phone("13800138000", TelephonyManager.SIM_STATE_ABSENT);
		open();
		assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertFalse(MainFragment.canBack());
		assertTrue(login.getFragmentManager().findFragmentById(android.R.id.content) instanceof NormalLoginFragment);
	}

	@Test
	public void emptyCodeOrFailureClosesTheScreen() {
		// Only create runs, so no page is set up; SDKLoginActivity$2$1 is built directly around
		// SDKLoginActivity$2 for each activity to check that an empty code and onFailure each
		// finish it.
		SDKLoginActivity first = Robolectric.buildActivity(SDKLoginActivity.class).create().get();
		new SDKLoginActivity$2$1(new SDKLoginActivity$2(first)).onFinished("");
		assertTrue(first.isFinishing());
		SDKLoginActivity second = Robolectric.buildActivity(SDKLoginActivity.class).create().get();
		new SDKLoginActivity$2$1(new SDKLoginActivity$2(second)).onFailure();
		assertTrue(second.isFinishing());
	}

	@Test
	public void accountLoginPageOpensTheKeyboard() {
		open();
		assertTrue(shadowOf(login.getSystemService(InputMethodManager.class)).isSoftInputVisible());
	}

	@Test
	public void registrationLogsInShowsTheAccountAndEntersTheGame() {
		open();
		// With no account stored yet, the registration submit numbers this one 10001 + 0 = 10001,
		// the uid the game URL must carry.
		page().getChildAt(3).performClick();
		idle();
		submit(2, "player", "secret");
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AccountImageDialog && dialog.isShowing());
		// The dialog's base context is the game activity, so it stays up after the login screen
		// finishes.
		assertSame(game, ((ContextThemeWrapper) dialog.getContext()).getBaseContext());
		ViewGroup shown = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("账号：player\n密码：secret", ((TextView) shown.getChildAt(0)).getText().toString());
		assertEquals("注册成功，请牢记账号和密码", ((TextView) shown.getChildAt(1)).getText().toString());
		// Delivers the login screen's result to the game as if it had returned, which makes the
		// game load its URL with uid and token.
		shadowOf(game).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		String url = shadowOf((WebView) game.mWebView).getLastLoadedUrl();
		assertTrue(url, url.contains("uid=10001&token="));
	}

	@Test
	public void accountServerErrorsShowTheirMessageAndStay() {
		open();
		submit(2, "nobody", "x");
		assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
		page().getChildAt(3).performClick();
		idle();
		submit(2, "player", "secret");
		// open builds fresh activities but the stored accounts remain, so registering player again
		// is refused as existing.
		open();
		page().getChildAt(3).performClick();
		idle();
		submit(2, "player", "other");
		assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
		open();
		submit(2, "player", "wrong");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		submit(2, "player", "secret");
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("10001", shadowOf(login).getResultIntent().getStringExtra("uid"));
	}
}
