/*
 * Maps a page number to a new page and swaps it into the activity's content area.
 */
package com.lanrato.h5gamessdk.fragment;

import android.app.Activity;
import android.app.Fragment;

/** Shows the login screen's pages by number. */
public class SDKFragmentManager {
	public static final int PAGE_LOGIN = 1;
	public static final int PAGE_REG = 2;
	public static final int PAGE_PHONE = 50;
	private static final SDKFragmentManager instance = new SDKFragmentManager();

	public static SDKFragmentManager getInstance() {
		return instance;
	}

	public void goFragmentView(Activity activity, int page) {
		// Any number other than PAGE_PHONE and PAGE_REG, PAGE_LOGIN included, gives the account
		// login page; for example, 7 shows login.
		Fragment fragment = page == PAGE_PHONE ? new PhoneInitFragment()
				: page == PAGE_REG ? new NormalRegFragment() : new NormalLoginFragment();
		// replace without addToBackStack means back leaves the activity instead of returning to
		// the previous page.
		activity.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}
}
