/*
 * The account login page: two fields and two buttons, one that logs in with the typed values and
 * one that switches to the registration page.
 */
package com.lanrato.h5gamessdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrato.h5gamessdk.server.AccountServer;

/** The account login page. */
public class NormalLoginFragment extends MainFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		EditText account = addField("账号", false);
		EditText pwd = addField("密码", true);
		// The fields are read when the button is tapped, so the current text is used.
		addButton("登录", v -> login(getActivity(), account.getText().toString(), pwd.getText().toString()));
		addButton("注册账号", v -> SDKFragmentManager.getInstance().goFragmentView(getActivity(), SDKFragmentManager.PAGE_REG));
		return page;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 显示后稍后弹出键盘
		page.post(new NormalLoginFragment$9(this));
	}

	// 登录成功后把 uid 与 token 交给 GameUSDK，并关闭登录界面
	static boolean login(Activity activity, String account, String pwd) {
		Bundle answer = AccountServer.login(activity, account, pwd);
		if (failed(activity, answer)) {
			// On failure the screen stays open and the toast from failed shows the reason.
			return false;
		}
		// The whole server answer becomes the result extras, so GameUSDK.onActivityResult finds
		// uid and token there.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtras(answer));
		activity.finish();
		// The return value tells registration whether the follow-up login worked.
		return true;
	}
}
