/*
 * A HorizontalScrollView that records itself in CarCompareActivity's static mTouchView whenever it
 * receives a touch. It forwards its scroll changes to the hosting activity only while it is that
 * recorded view, so scroll changes on views that were not touched last are not passed on.
 */
package com.garlanix.jzgoto.phone.customview.business.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.garlanix.jzgoto.phone.activity.business.buy.CarCompareActivity;

/**
 * 对比表中一行（或表头）的横向滚动：被手指拖动的那一个把滚动位置交给 CarCompareActivity，
 * 由它带动其余各行一起滚动。
 */
public class MyTableScrollView extends HorizontalScrollView {

	public MyTableScrollView(Context context) {
		super(context);
	}

	public MyTableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		CarCompareActivity.mTouchView = this;
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The host context must be a CarCompareActivity, or the cast below fails.
		if (CarCompareActivity.mTouchView == this) {
			((CarCompareActivity) getContext()).onScrollChanged(l, t, oldl, oldt);
		}
	}
}
