/*
 * Scrambles a string in four steps: URL-encode it as UTF-8, subtract one random offset from every
 * character, write each result as a decimal number followed by a dot, and append a suffix from the
 * offset. The whole string is then Base64-encoded. Null or empty input, or any exception, returns
 * an empty string.
 */
package com.game.usdk.xutils.tools.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;
import java.util.Random;

public class EncUtil {

	private static final boolean isDebug = false;

	private static void writeLog(String tag, String text) {
	}

	public static String enc(String info) {

		String result = "";
		if (!TextUtils.isEmpty(info)) {
			int max = 9, min = 1, random;
			try {
				// 随机数
				Random ran = new Random();
				// nextInt(9) yields 0 to 8, so random is 1 to 9.
				random = min + ran.nextInt(max) % max;

				writeLog("random", "" + random);
				writeLog("info", "" + info);

				// url编码，解决中文
				String urlEncoded = URLEncoder.encode(info, "UTF-8");
				writeLog("urlEncoded", "" + urlEncoded);
				StringBuilder builder = new StringBuilder();
				for (char eachChar : urlEncoded.toCharArray()) {
					// 字符的编码变形
					builder.append(eachChar - random).append(".");
				}
				// 最后加随机数
				writeLog("shifted", builder.toString());
				// Adds the offset digit's char code to 50. For example, random 2 gives '2' = 50
				// and a suffix of 100, so "a" (97) becomes "95.100" before Base64.
				int suffix = 50 + String.valueOf(random).toCharArray()[0];
				writeLog("suffix", String.valueOf(suffix));
				String joined = builder.append(suffix).toString();
				writeLog("joined", joined);

				// base64编码
				result = Base64.encodeToString(joined.getBytes(),
						Base64.NO_WRAP);
			} catch (Exception e) {
				e.printStackTrace();
			}

			writeLog("result", result);
		}
		return result;

	}
}
