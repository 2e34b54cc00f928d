/*
 * canUse reads only the number, treating a SecurityException as none; login checks the SIM state
 * and appends the number only when it is ready.
 */
package com.sdk.base.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanrato.h5gamessdk.manager.SDKCallback;

/**
 * Stand-in for the carrier's one-click login service, a sign-in service that can't be had here.
 * It decides from the device alone: one-click can be used only when the phone reports its own
 * number. No carrier can confirm that number here, so it answers "20002&number" while the SIM is
 * ready, and SIM_NOT_READY when it is not.
 */
public final class OneClickLogin {
	public static final String SIM_NOT_READY = "10001";

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static boolean canUse(Context context) {
		try {
			return !TextUtils.isEmpty(telephony(context).getLine1Number());
		} catch (SecurityException e) {
			return false;
		}
	}

	public static void login(Context context, SDKCallback callback) {
		TelephonyManager telephony = telephony(context);
		callback.onFinished(telephony.getSimState() == TelephonyManager.SIM_STATE_READY
				? "20002&" + telephony.getLine1Number() : SIM_NOT_READY);
	}
}
