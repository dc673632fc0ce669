/*
 * A list footer built in code: a centered row holding a small spinner and a hint label, whose text
 * and spinner visibility follow one of three states. The pull distance is stored as the footer's
 * own bottom padding, so setPullHeight and getPullHeight write and read the same value.
 */
package com.garlanix.jzgoto.phone.components.self.discover.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * XListView 的列表尾：“查看更多”，加载中显示转圈；上拉时底部留白随之变高。
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;

	private LinearLayout mContent;
	private ProgressBar mProgressBar;
	private TextView mHintText;

	public XListViewFooter(Context context) {
		super(context);
		// 12dp above and below the row; e.g. at density 2.0 this is 24px.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		mContent = new LinearLayout(context);
		mContent.setGravity(Gravity.CENTER);
		mContent.setPadding(0, padding, 0, padding);
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHintText = new TextView(context);
		mContent.addView(mProgressBar);
		mContent.addView(mHintText);
		addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setState(STATE_NORMAL);
	}

	/**
	 * Any value other than READY or LOADING shows the normal text with no spinner.
	 */
	public void setState(int state) {
		mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
		if (state == STATE_READY) {
			mHintText.setText("松开载入更多");
		} else if (state == STATE_LOADING) {
			mHintText.setText("正在加载...");
		} else {
			mHintText.setText("查看更多");
		}
	}

	/**
	 * Hides only the inner row; the footer itself and its bottom padding stay.
	 */
	public void hide() {
		mContent.setVisibility(GONE);
	}

	public void show() {
		mContent.setVisibility(VISIBLE);
	}

	/**
	 * Negative drag values clamp to 0, so the padding is never set below zero here.
	 */
	public void setPullHeight(int height) {
		setPadding(0, 0, 0, Math.max(0, height));
	}

	public int getPullHeight() {
		return getPaddingBottom();
	}
}
