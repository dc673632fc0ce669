/*
 * Stand-in for xUtils' logger (com.lidroid.xutils.util.LogUtils), which no registry serves. It
 * writes to android.util.Log, tagged with the calling class.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static void e(String msg) {
		String caller = new Throwable().getStackTrace()[1].getClassName();
		Log.e(caller.substring(caller.lastIndexOf('.') + 1), msg);
	}
}
