/*
 * Hosts the login pages in its content area. onCreate posts the login choice so it runs after
 * onCreate returns. The back key only leaves the screen while MainFragment allows it.
 */
package com.lanrato.h5gamessdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanrato.h5gamessdk.fragment.MainFragment;
import com.lanrato.h5gamessdk.fragment.SDKFragmentManager;

/** The login screen: tries one-click login first, else shows the account login page. */
public class SDKLoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is static and outlives earlier screens, so each new login screen resets it to
		// leavable.
		MainFragment.setCanBack(true);
		new Handler(Looper.getMainLooper()).post(new SDKLoginActivity$2(this));
	}

	static void showLoginPage(SDKLoginActivity activity) {
		// Replaces whatever page is shown with the account login page.
		SDKFragmentManager.getInstance().goFragmentView(activity, SDKFragmentManager.PAGE_LOGIN);
	}

	@Override
	public void onBackPressed() {
		if (MainFragment.canBack()) {
			super.onBackPressed();
		}
	}
}
