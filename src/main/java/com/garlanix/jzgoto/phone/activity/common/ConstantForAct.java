/*
 * Reads and writes login data in one private SharedPreferences file: a single stored mobile, a
 * login flag kept per mobile, and one profile JSON shared by all mobiles. Every write uses
 * commit(), which stores the change synchronously before returning.
 */
package com.garlanix.jzgoto.phone.activity.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息：手机号、各手机号的登录状态与用户资料 JSON。
 */
public class ConstantForAct {

	private static final String PREFS = "user_msg";
	private static final String KEY_MOBILE = "user_mobile";
	private static final String KEY_LOGIN = "user_login_";
	private static final String KEY_MSG = "user_msg_json";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static String getUserMobile(Context context) {
		return prefs(context).getString(KEY_MOBILE, "");
	}

	public static void saveUserMobile(Context context, String mobile) {
		prefs(context).edit().putString(KEY_MOBILE, mobile).commit();
	}

	/**
	 * The flag key is KEY_LOGIN with the mobile appended, so each mobile has its own flag, and a
	 * mobile that was never saved reads as false.
	 */
	public static boolean getUserLogin(Context context, String mobile) {
		return prefs(context).getBoolean(KEY_LOGIN + mobile, false);
	}

	public static void saveUserLoginState(Context context, String mobile, boolean isLogin) {
		prefs(context).edit().putBoolean(KEY_LOGIN + mobile, isLogin).commit();
	}

	public static void saveUserMsg(Context context, String json) {
		prefs(context).edit().putString(KEY_MSG, json).commit();
	}
}
