/*
 * Shows a date picker made of three SelfPickView wheels and reports the chosen year, month and day
 * as strings. onCreate builds the wheels in year, month, day order. Each wheel's select listener
 * stores its text in mYear, mMonth or mDay and then rebuilds the wheels below it, so these shared
 * fields hold the current pick. The upper bound defaults to today and the first year to 1995. The
 * wheels read these bounds in onCreate, so setMaxDate and setMinDate must be called before the
 * dialog is first shown. The clear and OK buttons only forward to CallbackDate; the dialog never
 * dismisses itself.
 */
package com.garlanix.jzgoto.phone.activity.business.sell;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyTimerDialog extends AlertDialog {

	private SelfPickView mYearPickView;
	private SelfPickView mMonthPickView;
	private SelfPickView mDayPickView;

	/**
	 * May stay null; every use is guarded, so without a callback the wheels still update the
	 * fields and the buttons do nothing.
	 */
	private CallbackDate mCallbackDate;

	/** 年，月，日 **/
	private String mYear;
	/**
	 * mMonth and mDay, like mYear, hold the wheel's text with no leading zero, e.g. "3" for March.
	 * Each is null until its initShow method first runs, and later Integer.valueOf and equals
	 * calls on them rely on that order.
	 */
	private String mMonth;
	private String mDay;
	private TextView mTvClear;
	private TextView mTvOk;
	private TextView mTvOutOfDate;
	private android.view.View.OnClickListener mOutOfDateLis;
	private boolean mIsShowOutOfDate = false;
	/**
	 * The upper bound is today's date, read when the dialog is constructed; setMaxDate overrides
	 * any part not passed as -1.
	 */
	private int mMaxYear = getNowYear();
	private int mMaxMonth = getNowMonth();
	private int mMaxDay = getNowDay();
	/**
	 * mMinYear is the first entry of the year wheel.
	 */
	private int mMinYear = 1995;
	private int mMinMonth = 1;
	private int mMinDay = 1;

	public MyTimerDialog(Context context, int theme) {
		super(context, theme);
	}

	public MyTimerDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 我们将布局设置给该对话框
		setContentView(R.layout.self_time_dialog_layout);

		// 拿到布局中的控件
		mYearPickView = (SelfPickView) findViewById(R.id.self_time_one);
		mMonthPickView = (SelfPickView) findViewById(R.id.self_time_two);
		mDayPickView = (SelfPickView) findViewById(R.id.self_time_three);
		mTvOutOfDate = (TextView) findViewById(R.id.tv_time_dialog_out_of_date);
		mTvClear = (TextView) findViewById(R.id.tv_time_dialog_clear);
		mTvOk = (TextView) findViewById(R.id.tv_time_dialog_ok);

		// Order matters: initShowMonthDate reads mYear, and initShowDayDate reads mYear and
		// mMonth, so each wheel must be built after the wheel above it has set its field.
		initShowYearDate(getNowYear());
		initShowMonthDate(getNowMonth());
		initShowDayDate(getNowYear(), getNowMonth(), getNowDay());

		mTvClear.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCallbackDate != null) {
					mCallbackDate.clearDate();
				}
			}
		});

		mTvOk.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCallbackDate != null) {
					// Joins the fields without padding, e.g. year 2024, month 3 and day 7 give
					// "2024-3-7".
					mCallbackDate.ok(new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString());
				}
			}
		});

		// Visibility is decided once here, so setOutOfDateListener must be called before show() to
		// have any effect.
		if (mIsShowOutOfDate) {
			if (mTvOutOfDate.getVisibility() != View.VISIBLE) {
				mTvOutOfDate.setVisibility(View.VISIBLE);
			}
			mTvOutOfDate.setOnClickListener(mOutOfDateLis);
		} else {
			if (mTvOutOfDate.getVisibility() != View.GONE) {
				mTvOutOfDate.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the year wheel with mMinYear..mMaxYear and selects mYear, which defaults to the
	 * current year; with the default bounds that is the last entry.
	 */
	public void initShowYearDate(final int year) {
		List<String> datas = new ArrayList<String>();
		for (int i = mMinYear; i <= mMaxYear; i++) { // 可以根据需要调整循环的范围
			datas.add(String.valueOf(i));
		}
		if (mYear == null) {
			mYear = String.valueOf(getNowYear());
		}
		mYearPickView.setData(datas);

		mYearPickView.setOnSelectListener(new SelfPickView.onSelectListener() {

			@Override
			public void onSelect(final String text) {
				mYear = text;
				if (mCallbackDate != null) {
					mCallbackDate.yearCallback(text);
				}

				// In the max year, months and days are cut off at the max date. Any other year
				// gets all 12 months. The days follow the month kept by the month wheel.
				if (text.equals(String.valueOf(mMaxYear))) {
					initShowMonthDate(mMaxMonth);
					// initShowMonthDate has already pulled mMonth back to mMaxMonth if it was
					// later, so this day rebuild sees the clamped month.
					initShowDayDate(Integer.valueOf(mYear), Integer.valueOf(mMonth), mMaxDay);
				} else {
					initShowMonthDate(12);
					initShowDayDate(Integer.valueOf(mYear), Integer.valueOf(mMonth), Integer.valueOf(mDay));
				}
			}
		});

		if (mYear.equals(String.valueOf(mMaxYear))) {
			mYearPickView.setSelected(datas.size() - 1); // 可以控制哪个item被选中
		} else {
			int position = datas.indexOf(mYear);
			mYearPickView.setSelected(position);
		}
	}

	/**
	 * In the max year the list stops at the smaller of month and mMaxMonth, otherwise it is 1..12.
	 * For example, with a max date of 2024-5-20 and year 2024, month 12 is cut to 5, giving 1..5.
	 */
	public void initShowMonthDate(int month) {
		List<String> datas = new ArrayList<String>();
		if (mYear.equals(String.valueOf(mMaxYear))) {
			if (month > mMaxMonth) {
				month = mMaxMonth;
			}

			for (int i = 1; i <= month; i++) { // 可以根据需要调整循环的范围
				datas.add(String.valueOf(i));
			}
		} else {
			for (int i = 1; i <= 12; i++) { // 可以根据需要调整循环的范围
				datas.add(String.valueOf(i));
			}
		}

		mMonthPickView.setData(datas);

		mMonthPickView.setOnSelectListener(new SelfPickView.onSelectListener() {

			@Override
			public void onSelect(final String text) {
				mMonth = text;
				if (mCallbackDate != null) {
					mCallbackDate.monthCallback(text);
				}
				// Days are rebuilt for the new month with the previous day, which initShowDayDate
				// clamps to the new month's length.
				initShowDayDate(Integer.valueOf(mYear), Integer.valueOf(text), Integer.valueOf(mDay));
			}
		});
		if (mMonth == null) {
			mMonth = String.valueOf(month);
		}
		// In the max year, a stored month at or past mMaxMonth is pulled back to it and the day
		// wheel is rebuilt for the max date. For example, mMonth "8" with max month 5 becomes "5"
		// at index 4.
		if (mYear.equals(String.valueOf(mMaxYear))) {
			if (Integer.valueOf(mMonth) >= mMaxMonth) {
				mMonth = String.valueOf(mMaxMonth);
				mMonthPickView.setSelected(mMaxMonth - 1);
				initShowDayDate(mMaxYear, mMaxMonth, mMaxDay);
			} else {
				mMonthPickView.setSelected(Integer.valueOf(mMonth) - 1);
			}
		} else {
			// Outside the max year the list is 1..12, so indexOf finds any stored month.
			int position = datas.indexOf(mMonth);
			mMonthPickView.setSelected(position);
		}
	}

	/**
	 * The day list is 1..mMaxDay in the max year and month, otherwise the full length of the month.
	 */
	public void initShowDayDate(int year, int month, int day) {
		// The branch below tests the fields mYear and mMonth, while the list length uses the year
		// and month arguments, so callers set those fields first.
		List<String> datas = new ArrayList<String>();
		if (mYear.equals(String.valueOf(mMaxYear)) && mMonth.equals(String.valueOf(mMaxMonth))) {
			if (mMaxDay < day) {
				day = mMaxDay;
			}
			for (int i = 1; i <= mMaxDay; i++) { // 可以根据需要调整循环的范围
				datas.add(String.valueOf(i));
			}
		} else {
			// getDaysByMonth gives the month's length, e.g. 29 for February 2024.
			for (int i = 1; i <= getDaysByMonth(year, month); i++) { // 可以根据需要调整循环的范围
				datas.add(String.valueOf(i));
			}
		}
		mDayPickView.setData(datas);
		mDayPickView.setOnSelectListener(new SelfPickView.onSelectListener() {

			@Override
			public void onSelect(final String text) {
				mDay = text;
				if (mCallbackDate != null) {
					mCallbackDate.dayCallback(text);
				}
			}
		});
		// A day picked earlier is kept across month and year changes; the day argument only seeds
		// mDay the first time.
		if (mDay == null) {
			mDay = String.valueOf(day);
		}
		if (mYear.equals(String.valueOf(mMaxYear)) && mMonth.equals(String.valueOf(mMaxMonth))) {
			if (Integer.valueOf(mDay) > mMaxDay) {
				mDay = String.valueOf(mMaxDay);
			}
		}

		// A kept day past the month's end snaps to the last entry, e.g. "31" moved to April
		// becomes "30" at index 29.
		if (Integer.valueOf(mDay) > getDaysByMonth(year, month)) {
			mDay = datas.get(datas.size() - 1);
			mDayPickView.setSelected(datas.size() - 1);
		} else {
			int position = datas.indexOf(mDay);
			mDayPickView.setSelected(position);
		}
	}

	/**
	 * A null listener hides the out-of-date button; any other listener shows it and becomes its
	 * click handler.
	 */
	public void setOutOfDateListener(android.view.View.OnClickListener lis) {
		mIsShowOutOfDate = false;
		mOutOfDateLis = lis;
		if (lis != null) {
			mIsShowOutOfDate = true;
		}
	}

	public void setDateCallback(CallbackDate callback) {
		mCallbackDate = callback;
	}

	public String getmYear() {
		return mYear;
	}

	public String getmMonth() {
		return mMonth;
	}

	public String getmDay() {
		return mDay;
	}

	/**
	 * -1 leaves that part at its current value.
	 */
	public void setMaxDate(int year, int month, int day) {
		if (year != -1) {
			mMaxYear = year;
		}
		if (month != -1) {
			mMaxMonth = month;
		}
		if (day != -1) {
			mMaxDay = day;
		}
	}

	/**
	 * Same -1 rule as setMaxDate.
	 */
	public void setMinDate(int year, int month, int day) {
		if (year != -1) {
			mMinYear = year;
		}
		if (month != -1) {
			mMinMonth = month;
		}
		if (day != -1) {
			mMinDay = day;
		}
	}

	/** 获取当前年 **/
	public int getNowYear() {
		// Formats the current time in the default time zone and parses the digits; the fallback
		// applies only when the formatted text is empty.
		@SuppressLint("SimpleDateFormat")
		DateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());
		return TextUtils.isEmpty(date) ? 2015 : Integer.valueOf(date);
	}

	/** 获取当前月 **/
	public int getNowMonth() {
		// "MM" pads the month, e.g. "08", which Integer.valueOf turns into 8.
		@SuppressLint("SimpleDateFormat")
		DateFormat sdf = new SimpleDateFormat("MM");
		String date = sdf.format(new Date());
		return TextUtils.isEmpty(date) ? 8 : Integer.valueOf(date);
	}

	/** 获取当前日 **/
	public int getNowDay() {
		@SuppressLint("SimpleDateFormat")
		DateFormat sdf = new SimpleDateFormat("dd");
		String date = sdf.format(new Date());
		return TextUtils.isEmpty(date) ? 25 : Integer.valueOf(date);
	}

	public int getDaysByMonth(int year, int month) {
		// Calendar months are zero-based, hence month - 1. Rolling day 1 back by one wraps within
		// the same month to its last day without changing the month or year, e.g. (2023, 2) gives
		// 28 and (2024, 2) gives 29.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, 1);
		calendar.roll(Calendar.DATE, -1);
		return calendar.get(Calendar.DATE);
	}

	/**
	 * yearCallback, monthCallback and dayCallback fire on each wheel selection with that wheel's
	 * text; ok gets the joined date and clearDate the clear button.
	 */
	public static interface CallbackDate { // 用于将当前选中的值回传给外面的界面

		void yearCallback(String year);

		void monthCallback(String month);

		void dayCallback(String day);

		void clearDate();

		void ok(String date);
	}
}
