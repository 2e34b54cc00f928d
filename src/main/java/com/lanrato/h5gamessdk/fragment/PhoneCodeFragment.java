/*
 * A page that keeps a phone number in a static field shared by all instances.
 */
package com.lanrato.h5gamessdk.fragment;

/** The phone code page: the number the code is sent to. */
public class PhoneCodeFragment extends MainFragment {
	public static String phoneNum;
}
