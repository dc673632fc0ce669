/*
 * Stand-in for the JPush push service SDK (cn.jpush.android.api.JPushInterface), which no
 * registry serves. It only records what the app hands it.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	public static Context lastResumed;
	public static Context lastPaused;
	public static String alias;
	public static Set<String> tags;

	public static void onResume(Context context) {
		lastResumed = context;
	}

	public static void onPause(Context context) {
		lastPaused = context;
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, Object callback) {
		JPushInterface.alias = alias;
		JPushInterface.tags = tags;
	}
}
