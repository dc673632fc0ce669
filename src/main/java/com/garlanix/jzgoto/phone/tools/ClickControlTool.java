package com.garlanix.jzgoto.phone.tools;

import java.util.regex.Pattern;

/**
 * 防止重复点击，以及中文姓名校验。
 */
public class ClickControlTool {

	private static long lastClickTime;

	public static boolean isCanToClick() {
		return isCanToClick(1000);
	}

	public static boolean isCanToClickFor500() {
		return isCanToClick(500);
	}

	public static boolean isCanToClickFor200() {
		return isCanToClick(200);
	}

	private static synchronized boolean isCanToClick(long interval) {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < interval) {
			return false;
		}
		lastClickTime = time;
		return true;
	}

	// 全部为汉字时为 true
	public static boolean checkStringIsChina(String str) {
		return str != null && Pattern.matches("[\\u4e00-\\u9fa5]+", str);
	}
}
