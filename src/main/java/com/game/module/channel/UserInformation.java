/*
 * Gives channel code the same shared PhoneInfo instance under another class name.
 */
package com.game.module.channel;

import com.game.module.libs.utils.PhoneInfo;

/** The channel's name for PhoneInfo. */
public class UserInformation {

	public static PhoneInfo getInstance() {
		return PhoneInfo.getInstance();
	}
}
