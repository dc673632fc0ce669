/*
 * Stand-in for the Umeng social-share SDK's logger (com.umeng.socialize.utils.Log), which no
 * registry serves. It writes to android.util.Log.
 */
package com.umeng.socialize.utils;

public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
