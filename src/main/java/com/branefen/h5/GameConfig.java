/*
 * Builds the game page URL from the game_url string resource, found by name at run time. It adds
 * the logged-in uid, the saved token and the phone's model, OS version and screen as query
 * parameters. GameUSDK.setGameUser must have run first, since getGameUser() is dereferenced.
 */
package com.branefen.h5;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.game.module.libs.utils.ApplicationPrefUtils;
import com.game.module.libs.utils.PhoneInfo;
import com.game.usdk.GameUSDK;

public class GameConfig {

	/**
	 * 游戏地址：设置 game_url 加上登录用户、token 与手机信息
	 *
	 * @param extraParams 追加的查询参数，可为空
	 */
	public static String getGameInURL(Context context, String extraParams) {
		PhoneInfo phone = PhoneInfo.getInstance();
		String url = Uri.parse(context.getString(context.getResources()
				.getIdentifier("game_url", "string", context.getPackageName()))).buildUpon()
				.appendQueryParameter("uid", GameUSDK.getInstance().getGameUser().getUid())
				.appendQueryParameter("token", ApplicationPrefUtils.getString(context, "63DATA", "token"))
				.appendQueryParameter("model", phone.model)
				.appendQueryParameter("os", phone.osVersion)
				.appendQueryParameter("screen", phone.screen)
				.build().toString();
		// extraParams is appended after an ampersand exactly as given, without encoding; null or
		// empty leaves the built URL unchanged.
		return TextUtils.isEmpty(extraParams) ? url : url + "&" + extraParams;
	}
}
