/*
 * Two-list picker for a year and a month within bounds given by the caller. The year list runs
 * newest first. Clicking a year rebuilds the month list for that year, and clicking a month
 * returns the year and month held at that moment. The bounds can be pulled back to the current
 * month, and an optional "已过期" button returns -1 for both.
 */
package com.garlanix.jzgoto.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选年月：年份在 Minyear..Maxyear 之间，首年从 MinMonth 起，末年到 MaxMonth 止；
 * 带 CurMonth 时不晚于今年的该月。点月份即返回 year / month（int）。
 * 带 title 时显示该标题和“已过期”，“已过期”返回 year = month = -1。
 */
public class SheetTimeAty extends BaseActivity {

	private ListView mYearList, mMonthList;
	private int mMaxYear, mMinYear, mMaxMonth, mMinMonth;
	/**
	 * mYears and mMonths hold the numbers behind the visible "年"/"月" labels, at the same
	 * positions.
	 */
	private List<Integer> mYears = new ArrayList<Integer>();
	private List<Integer> mMonths = new ArrayList<Integer>();
	/**
	 * Year whose months are currently listed; it is read when a month is clicked.
	 */
	private int mYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheet_time_layout);
		init();
	}

	@Override
	public void init() {
		super.init();
		Intent in = getIntent();
		mMaxYear = in.getIntExtra("Maxyear", 0);
		mMinYear = in.getIntExtra("Minyear", 0);
		// The defaults allow every month in the bounding years when no month bounds are given.
		mMaxMonth = in.getIntExtra("MaxMonth", 12);
		mMinMonth = in.getIntExtra("MinMonth", 1);
		int curMonth = in.getIntExtra("CurMonth", 0);
		int nowYear = Calendar.getInstance().get(Calendar.YEAR);
		// Clamps only when the given maximum is later than the current month. For example, if the
		// maximum is next year, it becomes this year with month CurMonth; if it is already
		// earlier, it is kept.
		if (curMonth > 0 && (mMaxYear > nowYear || mMaxYear == nowYear && mMaxMonth > curMonth)) {
			mMaxYear = nowYear;
			mMaxMonth = curMonth;
		}
		String title = in.getStringExtra("title");
		TextView titleText = (TextView) findViewById(R.id.sheet_time_title);
		if (title == null) {
			titleText.setText("选择上牌时间");
		} else {
			titleText.setText(title);
			View expired = findViewById(R.id.sheet_time_expired);
			expired.setVisibility(View.VISIBLE);
			expired.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					backResult(-1, -1);
				}
			});
		}

		List<String> years = new ArrayList<String>();
		// Counts down, so position 0 is mMaxYear. The checked row and the first showMonths call
		// below depend on that.
		for (int year = mMaxYear; year >= mMinYear; year--) {
			mYears.add(year);
			years.add(year + "年");
		}
		mYearList = (ListView) findViewById(R.id.sheet_time_year_list);
		mYearList.setAdapter(new ArrayAdapter<String>(this, R.layout.item_car_choose, years));
		mYearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Maps the clicked row back to its year number, not its label.
				showMonths(mYears.get(position));
			}
		});
		mMonthList = (ListView) findViewById(R.id.sheet_time_month_list);
		mMonthList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the year held in mYear, which is the last year clicked, or mMaxYear at
				// start.
				backResult(mYear, mMonths.get(position));
			}
		});
		// Marks the top year as chosen to match the initial month list.
		mYearList.setItemChecked(0, true);
		showMonths(mMaxYear);
	}

	// 该年可选的月份
	private void showMonths(int year) {
		mYear = year;
		mMonths.clear();
		List<String> months = new ArrayList<String>();
		// Only the bounding years are cut short. If Minyear equals Maxyear, both limits apply and
		// the list runs from MinMonth to MaxMonth.
		int last = year == mMaxYear ? mMaxMonth : 12;
		for (int month = year == mMinYear ? mMinMonth : 1; month <= last; month++) {
			mMonths.add(month);
			months.add(month + "月");
		}
		mMonthList.setAdapter(new ArrayAdapter<String>(this, R.layout.item_car_choose, months));
	}

	private void backResult(int year, int month) {
		Intent data = new Intent();
		data.putExtra("year", year);
		data.putExtra("month", month);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Finishing without setResult leaves the caller with no result data.
	 */
	public void sheet_time_back(View v) {
		finish();
	}
}
