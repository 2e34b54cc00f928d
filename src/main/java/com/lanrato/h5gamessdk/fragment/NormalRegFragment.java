/*
 * The registration page: an account field, a masked password field and a button that registers and
 * then logs in.
 */
package com.lanrato.h5gamessdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/** The registration page. */
public class NormalRegFragment extends MainFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		EditText account = addField("账号", false);
		EditText pwd = addField("密码", true);
		// The text is read at tap time, and the work runs directly on the UI thread inside the
		// click.
		addButton("注册", v -> new NormalRegFragment$4(this, account.getText().toString(), pwd.getText().toString()).run());
		return page;
	}
}
