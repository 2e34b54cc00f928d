/*
 * Base for the login screen's pages. onCreateView builds an empty, padded vertical column, and
 * subclasses add fields and buttons to it with addField and addButton in display order. failed
 * turns a server answer that carries a msg into a toast and a true result. The static canBack flag
 * is shared by all pages and read by SDKLoginActivity's back key.
 */
package com.lanrato.h5gamessdk.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.branefen.baselibs.utils.CommonUtils;

/** A page of the login screen: a column of fields and buttons. Keeps whether the back key may leave the page shown. */
public class MainFragment extends Fragment {
	/**
	 * Static, so it holds across pages and login screens until set again.
	 */
	private static boolean canBack = true;
	/**
	 * Set by onCreateView; addField and addButton need it, so subclasses must call
	 * super.onCreateView first.
	 */
	LinearLayout page;

	public static void setCanBack(boolean canBack) {
		MainFragment.canBack = canBack;
	}

	public static boolean canBack() {
		return canBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		page = new LinearLayout(getContext());
		page.setOrientation(LinearLayout.VERTICAL);
		page.setPadding(40, 40, 40, 40);
		return page;
	}

	EditText addField(String hint, boolean password) {
		EditText field = new EditText(getContext());
		field.setHint(hint);
		// Password fields combine the text class with the password variation, which masks the
		// input.
		field.setInputType(password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_CLASS_TEXT);
		page.addView(field);
		return field;
	}

	void addButton(String text, View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(listener);
		page.addView(button);
	}

	// 服务器返回错误时显示其信息
	static boolean failed(Context context, Bundle answer) {
		String msg = answer.getString("msg");
		if (msg != null) {
			CommonUtils.showToast(context, msg);
		}
		// Any msg counts as failure, even an empty one; an answer without msg passes, for example
		// one with only uid and token.
		return msg != null;
	}
}
