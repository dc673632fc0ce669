package com.garlanix.jzgoto.phone.tools;

import android.util.Log;

import com.garlanix.jzgoto.green.BuildConfig;

/**
 * 字符串工具。
 */
public class StringUtil {

	public static void log(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}

	// 去掉地区名末尾的“市”，如“北京市”为“北京”
	public static String returnShi(String name) {
		if (name != null && name.length() > 1 && name.endsWith("市")) {
			return name.substring(0, name.length() - 1);
		}
		return name;
	}

	// "2012-6" 取年份 2012，无法解析时为 0
	public static int getYear4String(String yearMonth) {
		return part(yearMonth, true);
	}

	// "2012-6" 取月份 6，无法解析时为 0
	public static int getMonth4String(String yearMonth) {
		return part(yearMonth, false);
	}

	private static int part(String yearMonth, boolean year) {
		if (yearMonth == null || yearMonth.indexOf("-") == -1) {
			return 0;
		}
		int index = yearMonth.indexOf("-");
		try {
			return Integer.parseInt(year ? yearMonth.substring(0, index) : yearMonth.substring(index + 1));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
