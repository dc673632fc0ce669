/*
 * A lazily created singleton holding activities in a stack, each added at most once.
 */
package com.garlanix.jzgoto.phone.global;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈管理。
 */
public class AppManager {

	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// An activity added twice keeps only its first position.
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}
}
