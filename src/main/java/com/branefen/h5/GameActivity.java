/*
 * Hosts an H5 game. On creation it shows a progress overlay and checks the network, blocking with
 * a retry dialog until a connection exists. It then initialises GameUSDK and asks it to log in. A
 * successful login builds the game URL and swaps the root layout's contents for one shared web
 * view that loads it. An SDK logout clears cookies and the stored token and starts login again.
 * Lifecycle callbacks, activity results and permission results are all passed on to GameUSDK, and
 * other classes reach the activity through the static instance set in onCreate.
 */
package com.branefen.h5;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.module.channel.UserInformation;
import com.game.module.libs.net.NetUtil;
import com.game.module.libs.utils.AndroidBug5497Workaround;
import com.game.module.libs.utils.ApplicationPrefUtils;
import com.game.module.libs.utils.Logger;
import com.game.module.libs.utils.PhoneInfo;
import com.game.module.libs.utils.SDKUtil;
import com.game.module.libs.views.ProgressHUD;
import com.game.usdk.GameUSDK;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameUSwitchAccountListener;
import com.game.usdk.model.GameUser;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.game.usdk.xutils.tools.utils.ToastUtil;
import com.branefen.h5.manager.ActivityResultManager;
import com.branefen.h5.webview.GameWebViewManager;
import com.branefen.h5.webview.WebViewActivity;
import com.tencent.smtt.sdk.QbSdk;

public class GameActivity extends Activity {

	/**
	 * Set in onCreate to the newest activity and never cleared, so getInstance returns null only
	 * before the first onCreate.
	 */
	private static GameActivity instance = null;
	/**
	 * Built once by addWebView and reused for every later login; onDestroy destroys it and sets it
	 * back to null.
	 */
	public ViewGroup mWebView;
	private ViewGroup rootView;
	/**
	 * Gates the tap-to-login on the root view; it is set true on login success and false on login
	 * failure or SDK logout.
	 */
	private boolean isLogin = false;
	/**
	 * Last URL passed to loadUrl, kept so reLoadUrl can repeat it; it stays empty until the first
	 * login succeeds.
	 */
	private String webLoadUrl = "";
	private Dialog progressHUD;
	private AlertDialog normalDialog;
	/**
	 * Reset to false on every load and set true only by updateAlpha.
	 */
	private boolean bLoadFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first because the info helpers below are passed instance rather than this.
		instance = this;
		// 禁止显示标题栏
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// 设置窗口全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 保持屏幕不锁定
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout is resolved by name at run time. The requestFeature call above must stay
		// ahead of setContentView, since Android rejects it once content is added.
		int resourceId = getResources().getIdentifier("activity_game", "layout",
				getPackageName());
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(resourceId,
				null);
		setContentView(rootView);
		try {
			// Any failure of the resize helper is ignored so the game can still start.
			AndroidBug5497Workaround.assistActivity(this);
		} catch (Exception ex) {

		}
		// The overlay is dismissed one second after SDK init succeeds; with no network or a failed
		// init it stays up.
		if (progressHUD == null) {
			progressHUD = new ProgressHUD(this);
			progressHUD.show();
		}
		PhoneInfo.getInstance().initCellPhoneInfo(instance);
		UserInformation.getInstance().initCellPhoneInfo(instance);
		GameUSDK.getInstance().onCreate(this, savedInstanceState);

		initGame();
	}

	public static GameActivity getInstance() {
		return instance;
	}

	// 游戏初始化
	private void initGame() {
		// 检测网络，显示dialog
		checkNet();
		// 登录游戏
		rootView.setOnClickListener(new View.OnClickListener() {
			// While isLogin is false, a tap anywhere on the root view retries login, for example
			// after a failed login left only a toast.
			public void onClick(View v) {
				if (!isLogin) {
					goLogin();
				}
			}
		});
	}

	/**
	 * Runs only after a successful login: it shows the manager's progress, attaches the web view,
	 * then loads the URL, in that order.
	 */
	void initWebView(String url) {// 初始化webview
		GameWebViewManager.getInstance().showProgress(this);
		addWebView();
		loadUrl(url);
	}

	// 加载webview
	private void addWebView() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		long startTime = System.currentTimeMillis();
		// The view is created once, passing whether QbSdk reports its core as initialised at that
		// moment; a login after logout reuses the same instance.
		if (mWebView == null) {
			mWebView = GameWebViewManager.getInstance().getWebView(this,QbSdk.isTbsCoreInited());
		}
		Logger.w("初始化webview时间：" + (System.currentTimeMillis() - startTime) + " ms");
		mWebView.setLayoutParams(layoutParams);
		// Clearing the root removes any earlier content before the single web view is re-added on
		// a transparent background.
		rootView.removeAllViews();
		rootView.setBackgroundColor(Color.TRANSPARENT);
		rootView.addView(mWebView, layoutParams);
	}

	private void loadUrl(String url) {// 加载url
		// Recorded before loading so reLoadUrl can repeat this URL; bLoadFinish drops to false
		// until updateAlpha is next called.
		webLoadUrl = url;
		bLoadFinish = false;
		GameWebViewManager.getInstance().loadUrl(url);
	}

	public void reLoadUrl() {
		// Does nothing until a URL has been loaded once.
		if (!TextUtils.isEmpty(webLoadUrl)) {
			loadUrl(webLoadUrl);
		}
	}



	// 检查网络，并进行提示
	private void checkNet() {
		if (!NetUtil.hasNetwork(this)) {
			// 网络不可用
			if (normalDialog == null) {
				TextView title = new TextView(this);
				title.setText("温馨提示");
				title.setPadding(10, 35, 10, 10);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(Color.DKGRAY);
				title.setTextSize(18);

				TextView msg = new TextView(this);
				msg.setText("网络异常，请确认网络正常后重试");
				msg.setPadding(10, 35, 10, 10);
				msg.setGravity(Gravity.CENTER);
				msg.setTextColor(Color.DKGRAY);
				msg.setTextSize(16);

				normalDialog = new AlertDialog.Builder(this,
						AlertDialog.THEME_HOLO_LIGHT)//
								.setView(msg)
								.setCustomTitle(title)
								//
								.setPositiveButton("重试", null)//
								.setCancelable(false) //
								.create();
				// The dialog has to be shown before its divider and buttons can be looked up
				// below; if any step in the try fails, the steps after it are skipped and the
				// error is printed.
				normalDialog.show();
				try {
					int dividerID = normalDialog.getContext().getResources()
							.getIdentifier("android:id/titleDivider", null,
									null);
					Log.i("DEMOReload", String.valueOf(dividerID));
					View divider = normalDialog.findViewById(dividerID);// 填充颜色
					divider.setBackgroundColor(Color.TRANSPARENT);
					divider.setVisibility(View.VISIBLE);

					Button positiveButton = normalDialog
							.getButton(AlertDialog.BUTTON_POSITIVE);
					positiveButton.setTextColor(Color.rgb(40, 141, 254));
					positiveButton.setTextSize(16);
					// The button was built with a null listener and gets its own click listener
					// here. That replaces the dialog's dismiss-on-click, so retry only re-runs
					// checkNet, and the dialog closes in the network-available branch.
					positiveButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							checkNet();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// 网络可用
			if (normalDialog != null) {
				normalDialog.dismiss();
				// Nulling the dialog lets a later loss of network build a fresh one.
				normalDialog = null;
			}
			// Registered before init so that an SDK logout at any later point sends the player
			// back to login.
			GameUSDK.getInstance().setSwitchAccountListener(new GameUSwitchAccountListener(){

				@Override
				public void logoutSuccess() {
					isLogin = false;
					// 游戏中注销返回到登录界面
					try {
						// Cookies and the saved token are cleared so the next login starts without
						// the old session; failures are only printed and the logout continues.
						CookieSyncManager.createInstance(GameActivity.this);
						CookieManager cm = CookieManager.getInstance();
						cm.removeAllCookie();
						ApplicationPrefUtils.setString(GameActivity.this, "63DATA", "token", "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Takes the web view off screen; mWebView keeps its reference and addWebView
					// re-adds it on the next login.
					rootView.removeAllViews();
					goLogin();
				}

				@Override
				public void logoutFail(int code, String errMsg) {
					LoggerU.e("game logoutFail! :" + errMsg);// 登出失败
				}

			});
			GameUSDK.getInstance().init(GameActivity.this, new GameUInitListener() {
				@Override
				public void initSuccess() {
					LoggerU.i("initSuccess()");
					if(progressHUD != null){
						// The overlay closes 1000 ms after init, while goLogin posts its call for
						// 500 ms, so login is requested about half a second before the overlay
						// goes.
						Handler handler = new Handler(Looper.getMainLooper());
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								progressHUD.dismiss();
							}
						}, 1000 );
					}
					goLogin();
				}

				@Override
				public void initFail(int code, String msg) {
					// On init failure only a toast appears and the progress overlay is left
					// showing.
					ToastUtil.toast(GameActivity.this, "init fail:" + msg);
				}
			});
		}

	}

	private void goLogin() {
		LoggerU.i("start goLogin()");
		// Login is posted to the main looper 500 ms ahead, whichever thread called goLogin.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GameUSDK.getInstance().login(GameActivity.this, new GameULoginListener() {
							@Override
							public void loginSuccess(GameUser user) {
								LoggerU.i("登入成功 \n token:" + user.getToken() + "uid:" + user.getUid());
								isLogin = true;
								
								// 登录成功后保存用户信息
								GameUSDK.getInstance().setGameUser(user);
								// The URL is built from the application context with a null second
								// argument. initWebView then loads it into the existing web view
								// if there is one.
								String url = GameConfig.getGameInURL(getApplicationContext(),null);
								initWebView(url);// 重新进入游戏
							}

							public void loginFail(int code, String errMsg) {
								isLogin = false;
								ToastUtil.toast(GameActivity.this, errMsg);
							}
						});
			}
		}, 500);
	}

	/**
	 * Schedules the app's launch intent 50 ms ahead with AlarmManager, then kills the current
	 * process so the app returns as a new process. If AlarmManager is unavailable, nothing is
	 * scheduled and the process keeps running.
	 */
	public void restartApp() {
		Intent intent = getPackageManager().getLaunchIntentForPackage(
				getBaseContext().getPackageName());
		PendingIntent restartIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, intent,
				PendingIntent.FLAG_ONE_SHOT);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		if (mgr != null) {
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 50,
					restartIntent); // 50毫秒后重启应用
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Sets the web view fully opaque, or to alpha 0.7 when bTransparent is true. Both cases give
	 * it a black background with alpha byte 0x70 (112 of 255) and mark the load finished; before
	 * the web view exists the call has no effect.
	 */
	public void updateAlpha(boolean bTransparent) {
		if (mWebView != null) {
			if (!bTransparent) {
				mWebView.setAlpha(1.0f);
			} else {
				mWebView.setAlpha(0.7f);
			}
			mWebView.setBackgroundColor(0x70000000);
			bLoadFinish = true;
		}
	}

	/**
	 * Starts PayActivity from the static instance with data and isHidden as extras; any exception
	 * is printed and no screen opens.
	 */
	public void startPayActivity(String data, boolean isHidden) {
		try {
			Bundle bundle = new Bundle();
			bundle.putString("data", data);
			bundle.putBoolean("isHidden", isHidden);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(GameActivity.getInstance(), PayActivity.class);
			GameActivity.getInstance().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back or home goes to the SDK exit flow; held-key repeats fall
		// through to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
				&& event.getRepeatCount() == 0) {
			GameUSDK.getInstance().exit(this, new GameUExitListener() {

				public void exitSuccess() {
					finish();// 退出游戏
					System.exit(0);
				}

			});
			// Returning false without calling super skips the default handling for that press,
			// leaving closure to the SDK's exitSuccess.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		GameUSDK.getInstance().onDestroy();

		if (mWebView != null) {
			// Blanks the page and clears history through the manager before destroying it, then
			// drops the reference.
			GameWebViewManager.getInstance().loadDataWithBaseURL(null, "","text/html", "utf-8", null);
			GameWebViewManager.getInstance().clearHistory();
			GameWebViewManager.getInstance().destroy();
			mWebView = null;
		}
		// The process is ended here, after the SDK and web view teardown above.
		System.exit(0);// 退出
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each result goes to the SDK first and then to ActivityResultManager, and both see every
		// request code.
		GameUSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		ActivityResultManager.getInstance().process(requestCode, resultCode, data);
	}

	/**
	 * 跳转页面
	 * 
	 * @param url
	 *            跳转链接
	 */
	public void sqLoadUrl(Activity context, String url, String title,Bundle bundle) {
		// A null activity or empty URL is silently ignored.
		if (context == null || TextUtils.isEmpty(url))
			return;
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		// putExtras runs after url and title are set, so a "url" or "title" key in bundle replaces
		// them.
		if(bundle != null){
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Each lifecycle callback passes the event to GameUSDK after the superclass call.
		GameUSDK.getInstance().onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GameUSDK.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameUSDK.getInstance().onResume();
		//保证不遮挡界面
		Handler handler = new Handler(Looper.getMainLooper());
		// The keyboard is closed 500 ms after every resume; failures are only printed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.w("onResume() closeKeyboard");
					SDKUtil.closeKeyboard(GameActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 500);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameUSDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameUSDK.getInstance().onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GameUSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		GameUSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
