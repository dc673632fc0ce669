package com.garlanix.jzgoto.phone.tools;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码的倒计时：每个手机号 60 秒，界面离开后计时继续，回来时重新设置回调。
 */
public class SendAuthCodeToolControl {

	private static final int MAX_NUM = 60;

	private static final Map<String, CountDownTimes> mTimers = new HashMap<String, CountDownTimes>();

	public interface TimerCallBack {
		void onTick(String time);

		void onFinish();
	}

	/** 该手机号正在倒计时时返回计时器，否则为 null */
	public static CountDownTimes getCountDownTimer(String phone) {
		return mTimers.get(phone);
	}

	/** 为手机号开始一次倒计时 */
	public static CountDownTimes newCountDownTimes(String phone, TimerCallBack callBack) {
		CountDownTimes timer = new CountDownTimes(phone, callBack);
		mTimers.put(phone, timer);
		timer.start();
		return timer;
	}

	/** 所有计时器不再回调界面 */
	public static void clearCallback() {
		for (CountDownTimes timer : mTimers.values()) {
			timer.mCallBack = null;
		}
	}

	public static void setCallback(String phone, TimerCallBack callBack) {
		CountDownTimes timer = mTimers.get(phone);
		if (timer != null) {
			timer.mCallBack = callBack;
		}
	}

	public static class CountDownTimes extends CountDownTimer {

		private final String mPhone;
		private TimerCallBack mCallBack;

		private CountDownTimes(String phone, TimerCallBack callBack) {
			super(MAX_NUM * 1000L, 1000);
			mPhone = phone;
			mCallBack = callBack;
		}

		/** 倒计时的总秒数 */
		public int getMaxNum() {
			return MAX_NUM;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (mCallBack != null) {
				mCallBack.onTick(String.valueOf((millisUntilFinished + 999) / 1000));
			}
		}

		@Override
		public void onFinish() {
			mTimers.remove(mPhone);
			if (mCallBack != null) {
				mCallBack.onFinish();
			}
		}
	}
}
