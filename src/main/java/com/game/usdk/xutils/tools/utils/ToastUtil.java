/*
 * Shows a short toast by passing straight to CommonUtils.showToast.
 */
package com.game.usdk.xutils.tools.utils;

import android.content.Context;

import com.branefen.baselibs.utils.CommonUtils;

public class ToastUtil {

	public static void toast(Context context, String msg) {
		CommonUtils.showToast(context, msg);
	}
}
