/*
 * register stores "uid:password" per account, with uids counting from 10001; login splits at the
 * first colon, so an unknown account gives an empty uid.
 */
package com.lanrato.h5gamessdk.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for the account server, a sign-in service that can't be had here. It keeps the
 * registered accounts in the app's own preferences, checks passwords, and hands out the account's
 * uid and a fresh token for each login. An answer holds "uid" and "token", or the error's "msg".
 */
public final class AccountServer {

	private static SharedPreferences accounts(Context context) {
		return context.getSharedPreferences("account_server", Context.MODE_PRIVATE);
	}

	private static Bundle error(String msg) {
		Bundle answer = new Bundle();
		answer.putString("msg", msg);
		return answer;
	}

	public static Bundle register(Context context, String account, String pwd) {
		SharedPreferences accounts = accounts(context);
		if (accounts.contains(account)) {
			return error("账号已存在");
		}
		String uid = String.valueOf(10001 + accounts.getAll().size());
		accounts.edit().putString(account, uid + ":" + pwd).apply();
		return new Bundle();
	}

	public static Bundle login(Context context, String account, String pwd) {
		String[] entry = accounts(context).getString(account, ":").split(":", 2);
		if (entry[0].isEmpty()) {
			return error("账号不存在");
		}
		if (!entry[1].equals(pwd)) {
			return error("密码错误");
		}
		Bundle answer = new Bundle();
		answer.putString("uid", entry[0]);
		answer.putString("token", UUID.randomUUID().toString());
		return answer;
	}
}
