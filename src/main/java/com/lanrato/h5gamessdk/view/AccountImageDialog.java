/*
 * Dialog that lists an account and password in one text with a tip beneath; callers fill both
 * through setAccountInfo and setTipsState.
 */
package com.lanrato.h5gamessdk.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows an account and its password, with a tip. */
public class AccountImageDialog extends Dialog {
	private final TextView info;
	private final TextView tips;

	public AccountImageDialog(Context context) {
		super(context);
		setTitle("账号信息");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 40, 40, 40);
		info = new TextView(context);
		tips = new TextView(context);
		layout.addView(info);
		layout.addView(tips);
		setContentView(layout);
	}

	public void showDialog() {
		show();
	}

	public void setAccountInfo(String account, String pwd) {
		// Account and password sit on two lines, for example 账号：abc then 密码：123.
		info.setText("账号：" + account + "\n密码：" + pwd);
	}

	// 1：注册成功
	public void setTipsState(int state) {
		// Any state other than 1 clears the tip, for example 0 or 2.
		tips.setText(state == 1 ? "注册成功，请牢记账号和密码" : "");
	}
}
