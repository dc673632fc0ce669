/*
 * A pull-to-refresh header built in code: arrow, spinner, hint and an optional last-update line
 * sit in one centered row whose height starts at 0 and is set by the caller as the user drags.
 * setState swaps the arrow for the spinner and changes the hint text. mContentHeight (60dp) is
 * returned as the release threshold and also sizes the left padding of both texts.
 */
package com.garlanix.jzgoto.phone.components.self.discover.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * XListView 的列表头：箭头、提示文字与刷新中的转圈，高度随下拉变化。
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private LinearLayout mContainer;
	private ImageView mArrow;
	private ProgressBar mProgressBar;
	private TextView mHintText;
	private TextView mTimeText;
	private boolean mRotate;
	private int mContentHeight;

	public XListViewHeader(Context context) {
		super(context);
		// 60dp in pixels; e.g. at density 3.0 this is 180, and the texts below get 180 / 6 = 30px
		// of left padding.
		mContentHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mContainer = new LinearLayout(context);
		mContainer.setGravity(Gravity.CENTER);
		mArrow = new ImageView(context);
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mProgressBar.setVisibility(GONE);
		mHintText = new TextView(context);
		mHintText.setPadding(mContentHeight / 6, 0, 0, 0);
		mContainer.addView(mArrow);
		mContainer.addView(mProgressBar);
		mContainer.addView(mHintText);
		mTimeText = new TextView(context);
		mTimeText.setPadding(mContentHeight / 6, 0, 0, 0);
		mTimeText.setVisibility(GONE);
		mContainer.addView(mTimeText);
		// Height 0 keeps the header collapsed until setVisiableHeight is called.
		addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		setState(STATE_NORMAL);
	}

	// rotate：到达松开刷新时箭头是否倒转
	public void setArrow(int resId, boolean rotate) {
		// The rotate flag is only read in setState, so it takes effect on the next state change.
		mArrow.setImageResource(resId);
		mRotate = rotate;
	}

	public void setState(int state) {
		// Only REFRESHING shows the spinner in place of the arrow; NORMAL and unknown values show
		// the arrow.
		mArrow.setVisibility(state == STATE_REFRESHING ? GONE : VISIBLE);
		mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
		// Rotation is reset to 0 for every state other than READY, so going back from READY to
		// NORMAL undoes the turn; with mRotate false the arrow stays unturned.
		mArrow.setRotation(mRotate && state == STATE_READY ? 180 : 0);
		if (state == STATE_READY) {
			mHintText.setText("松开刷新");
		} else if (state == STATE_REFRESHING) {
			mHintText.setText("正在刷新...");
		} else {
			mHintText.setText("下拉刷新");
		}
	}

	// 上次刷新时间，空则不显示
	public void setRefreshTime(String time) {
		// The label text is always set, then hidden when time is null or empty.
		mTimeText.setText("上次更新：" + time);
		mTimeText.setVisibility(time == null || time.isEmpty() ? GONE : VISIBLE);
	}

	public void setVisiableHeight(int height) {
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		// Negative drag values clamp to 0; the height goes on the inner container, which
		// getVisiableHeight reads back.
		lp.height = Math.max(0, height);
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		return mContainer.getLayoutParams().height;
	}

	// 拉过这个高度松开即刷新
	public int getContentHeight() {
		return mContentHeight;
	}
}
