/*
 * Shows the number in show_phone under a label.
 */
package com.lanrato.h5gamessdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The phone page: shows this phone's number. */
public class PhoneInitFragment extends MainFragment {
	/**
	 * Read when the view is built; while it is still null, the label ends with the word null.
	 */
	public static String show_phone;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		TextView phone = new TextView(getContext());
		phone.setText("本机号码：" + show_phone);
		page.addView(phone);
		return page;
	}
}
