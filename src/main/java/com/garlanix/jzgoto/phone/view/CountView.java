/*
 * A TextView that counts its text up from 0 to a given number over 1.5 seconds, showing each
 * animated step as a whole number.
 */
package com.garlanix.jzgoto.phone.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 滚动到目标值的文本。
 */
public class CountView extends TextView {

	private static final long DURATION = 1500;

	public CountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showNumberWithAnimation(float number) {
		ValueAnimator animator = ValueAnimator.ofFloat(0, number);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Truncates toward zero, so a target of 42.9 ends showing 42.
				setText(String.valueOf(((Float) animation.getAnimatedValue()).intValue()));
			}
		});
		animator.start();
	}
}
