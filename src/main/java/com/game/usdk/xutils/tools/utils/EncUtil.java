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

		String info_enc_result = "";
		if (!TextUtils.isEmpty(info)) {
			int max = 9, min = 1, random;
			try {
				// 随机数
				Random ran = new Random();
				random = min + (ran.nextInt(max)) % (max);

				writeLog("random_1", "" + random);
				writeLog("info_2", "" + info);

				// url编码，解决中文
				String info_enc = URLEncoder.encode(info, "UTF-8");
				writeLog("info_enc_3", "" + info_enc);
				StringBuilder str_tmp = new StringBuilder();
				char[] cs_enc = info_enc.toCharArray();
				for (char eachChar : cs_enc) {
					// 字符的编码变形
					int str_4 = (int) eachChar - random;
					str_tmp.append(str_4).append(".");
				}
				// 最后加随机数
				String str_5 = str_tmp.toString();
				writeLog("str_5", str_5);
				int char_7 = 50 + String.valueOf(random).toCharArray()[0];
				writeLog("char_7", String.valueOf(char_7));
				String str_8 = str_tmp.append(char_7).toString();
				writeLog("str_8", str_8);

				// base64编码
				info_enc_result = Base64.encodeToString(str_8.getBytes(),
						Base64.NO_WRAP);
			} catch (Exception e) {
				e.printStackTrace();
			}

			writeLog("info_enc_result", info_enc_result);

			return info_enc_result;
		}
		return info_enc_result;

	}
}
