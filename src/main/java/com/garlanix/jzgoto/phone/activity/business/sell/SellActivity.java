/*
 * Base screen for the sell module: subclasses supply the layout, title, views and listeners, and
 * this class wires the shared title bar, a drop-down PopupWindow and a date-picker dialog.
 * onCreate sets the layout, builds the title bar and runs the subclass's initView and
 * initListener. Only then does it load the indicator animations and the popup, so those members
 * are still null while the subclass hooks run. controlPopWindowShow toggles the popup and animates
 * an indicator view up on show and down on dismiss. The showTimeDialog overloads configure a
 * MyTimerDialog that writes the picked date into a TextView.
 */
package com.garlanix.jzgoto.phone.activity.business.sell;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.common.BaActivity;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;

/**
 * 卖车模块用到的 1）初始化标题 2）初始化右上角 3）控制pop的显示和消失
 * */
public abstract class SellActivity extends BaActivity {

	private TextView mTvTitle;
	private ImageButton mImgBtnRightMore;
	private TextView mTvRightMore;

	private PopupWindow mPopWindow;
	private RelativeLayout mPopContainer;
	private Animation mAnimationUp;
	private Animation mAnimationDown;
	/**
	 * Indicator view from the last controlPopWindowShow call; the dismiss listener animates this
	 * view down.
	 */
	private View mCurrentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set first, because initTitle looks up the title bar views
		// inside it.
		setContentView(getContentView());
		initTitle();
		initView();
		initListener();
		initOther();
		initPopWindow();
	}

	private void initOther() {
		mAnimationUp = AnimationUtils.loadAnimation(SellActivity.this, R.anim.list_title_drawable_right_up);
		// setFillAfter keeps each animation's end state, so the indicator stays in the "up" pose
		// while the popup is open.
		mAnimationUp.setFillAfter(true);
		mAnimationDown = AnimationUtils.loadAnimation(SellActivity.this, R.anim.list_title_drawable_right_down);
		mAnimationDown.setFillAfter(true);
	}

	private void initTitle() {

		mTvTitle = (TextView) findViewById(R.id.tv_include_title_name);

		String title = getTitleString();
		if (TextUtils.isEmpty(title)) {
			mTvTitle.setText("");
		} else {
			mTvTitle.setText(title);
		}

		findViewById(R.id.imgbtn_include_title_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 防止快速点击
				if (!checkFastclick()) {
					// beforeBack runs whenever the click passes the check; finish follows only if
					// the subclass's leftCallback returns true, which lets the subclass keep the
					// screen open.
					beforeBack();
					if (leftCallback()) {
						finish();
					}
				}
			}
		});

		mTvRightMore = (TextView) findViewById(R.id.tv_include_title_right_more);
		mImgBtnRightMore = (ImageButton) findViewById(R.id.imgbtn_include_title_right_more);
	}

	public void beforeBack() {

	}

	/**
	 * True when ClickControlTool.isCanToClick returns false, so callers skip the action.
	 */
	public final boolean checkFastclick() {
		return !ClickControlTool.isCanToClick();
	}

	/**
	 * Switches the right slot to text and hides the image button. An empty string clears the text
	 * and attaches no listener; a null listener leaves any earlier one in place.
	 */
	public final void initRightStyle(String str, View.OnClickListener listener) {
		mTvRightMore.setVisibility(View.VISIBLE);
		mImgBtnRightMore.setVisibility(View.GONE);

		if (TextUtils.isEmpty(str)) {
			mTvRightMore.setText("");
		} else {
			mTvRightMore.setText(str);
			if (listener != null) {
				mTvRightMore.setOnClickListener(listener);
			}
		}
	}

	public final void initRightText(String str) {
		mTvRightMore.setVisibility(View.VISIBLE);
		mImgBtnRightMore.setVisibility(View.GONE);
		if (TextUtils.isEmpty(str)) {
			mTvRightMore.setText("");
		} else {
			mTvRightMore.setText(str);
		}
	}

	/**
	 * Switches the right slot to the image button; when imgResource is 0 or less, the image button
	 * is hidden as well and the slot is left empty.
	 */
	public final void initRightStyle(int imgResource, String str, View.OnClickListener listener) {
		mTvRightMore.setVisibility(View.GONE);
		mImgBtnRightMore.setVisibility(View.VISIBLE);

		if (imgResource <= 0) {
			mImgBtnRightMore.setVisibility(View.GONE);
		} else {
			mImgBtnRightMore.setBackgroundResource(imgResource);
			if (listener != null) {
				mImgBtnRightMore.setOnClickListener(listener);
			}

		}

	}

	@Override
	public void onRequestSuccess(Message msg) {
		super.onRequestSuccess(msg);
	}

	@Override
	public void onRequestFault(Message msg) {
		super.onRequestFault(msg);
	}

	private void initPopWindow() {
		// The window is built once, while the dismiss listener and the focus settings below are
		// reapplied on every call.
		if (mPopWindow == null) {
			mPopWindow = new PopupWindow(this);
			View contentView = LayoutInflater.from(this).inflate(R.layout.cars_popwindow, null);
			mPopContainer = (RelativeLayout) contentView.findViewById(R.id.cars_popWindow);
			// Clicks on this outer view dismiss the popup.
			contentView.findViewById(R.id.cars_out_popWindow).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
				}
			});
			mPopWindow.setContentView(contentView);
			mPopWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// PopupWindow needs a background drawable to handle outside touches and the back key;
			// a transparent one keeps it invisible.
			mPopWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		}
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mCurrentView != null) {
					mCurrentView.startAnimation(mAnimationDown);
				}
			}
		});
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(true);
	}

	/**
	 * Call only after onCreate has run initPopWindow. Each call replaces the container's content
	 * with showView. If the popup is already open it is dismissed instead, so a second call with
	 * the same views closes it.
	 */
	public void controlPopWindowShow(View hintLine, View imgView, View showView) {
		if (mPopContainer != null) {
			mPopContainer.removeAllViews();
		}

		mPopContainer.addView(showView);
		// Stored before dismiss, so the dismiss listener animates this imgView down even if a
		// different view opened the popup.
		mCurrentView = imgView;
		if (mPopWindow.isShowing()) {
			mPopWindow.dismiss();
		} else {
			mPopWindow.showAsDropDown(hintLine);
			imgView.startAnimation(mAnimationUp);
		}
	}

	/**
	 * Does nothing before initPopWindow has run or while the popup is closed.
	 */
	public void dismissPop() {
		if (mPopWindow != null && mPopWindow.isShowing()) {
			mPopWindow.dismiss();
		}
	}

	public abstract boolean leftCallback();

	public abstract void initListener();

	public abstract void initView();

	public abstract int getContentView();

	public abstract String getTitleString();

	/** 显示时间控件 **/
	public void showTimeDialog(final TextView edit, int year, int month, int day, int yearLow, int monthLow, int dayLow, android.view.View.OnClickListener outOfDateLis) {
		// 创建自定义对话框的对象
		final MyTimerDialog dialog = new MyTimerDialog(SellActivity.this, com.garlanix.jzgcarchoose.R.style.dialog_hint);

		// Bounds and the out-of-date listener must be set before show(), because the dialog builds
		// its wheels and button state in onCreate. -1 keeps the dialog's defaults: today as the
		// maximum and 1995 as the first year.
		dialog.setMaxDate(year, month, day);
		dialog.setMinDate(yearLow, monthLow, dayLow);
		dialog.setOutOfDateListener(outOfDateLis);

		// Full width and bottom gravity place the picker along the bottom edge of the screen.
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		win.setAttributes(params);

		win.setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});

		// Both buttons write into edit and dismiss here, because the dialog never closes itself.
		dialog.setDateCallback(new MyTimerDialog.CallbackDate() {

			@Override
			public void yearCallback(String year) {

			}

			@Override
			public void monthCallback(String month) {

			}

			@Override
			public void dayCallback(String day) {

			}

			@Override
			public void clearDate() {
				edit.setText("");
				dialog.dismiss();
			}

			@Override
			public void ok(String date) {
				edit.setText(date);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Maximum date only, with no out-of-date button.
	 */
	public void showTimeDialog(final TextView edit, int year, int month, int day) {
		showTimeDialog(edit, year, month, day, -1, -1, -1, null);
	}

	/**
	 * Today as the maximum and the default minimum.
	 */
	public void showTimeDialog(final TextView edit) {
		showTimeDialog(edit, -1, -1, -1, -1, -1, -1, null);
	}

	public void showTimeDialog(final TextView edit, android.view.View.OnClickListener lis) {
		showTimeDialog(edit, -1, -1, -1, -1, -1, -1, lis);
	}

	public void showTimeDialog(final TextView edit, int year, int month, int day, android.view.View.OnClickListener lis) {
		showTimeDialog(edit, year, month, day, -1, -1, -1, lis);
	}

	/**
	 * Takes the minimum first and then the maximum, and reorders them for the full overload.
	 */
	public void showTimeDialogLow(final TextView edit, int yearLow, int monthLow, int dayLow, int year, int month, int day) {
		showTimeDialog(edit, year, month, day, yearLow, monthLow, dayLow, null);
	}

}
