/*
 * Shows a list of 17 car colours with swatches and returns the tapped colour's name and 1-based id
 * under result code CAR_COLOR_CODE. When the "qita" extra is true, the final "不限" entry is swapped
 * for "其他". Names and swatches are parallel arrays, matched by index.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.adapter.buy.ChooseColorAdapter;

public class ChooseCarColorActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mReturnBtn, mTitleText;
	private ListView mColorListView;
	/**
	 * Its 17 entries line up by index with mColor and mColorStrOthers; only the last entry differs
	 * between the two name arrays.
	 */
	private String[] mColorStr = { "黑色", "白色", "银色", "灰色", "红色", "棕色", "褐色",
			"蓝色", "栗色", "金色", "橙色", "米色", "黄色", "紫色", "青色", "绿色", "不限" };
	private String[] mColorStrOthers = { "黑色", "白色", "银色", "灰色", "红色", "棕色", "褐色",
			"蓝色", "栗色", "金色", "橙色", "米色", "黄色", "紫色", "青色", "绿色", "其他" };
	/**
	 * Swatches in the same order as the names; the last one is used for either final entry.
	 */
	private int mColor[] = { R.drawable.c1black, R.drawable.c2white,
			R.drawable.c3silver, R.drawable.c4gray, R.drawable.c5red,
			R.drawable.c6brown, R.drawable.c7recst, R.drawable.c8blue,
			R.drawable.c9maroon, R.drawable.c10gold, R.drawable.c11orange,
			R.drawable.c12beige, R.drawable.c13yellow, R.drawable.c14purple,
			R.drawable.c15cyan, R.drawable.c16green, R.drawable.color_others };

	/**
	 * 颜色code
	 */
	public static final int CAR_COLOR_CODE = 1001;
	public static final String CHOOSE_CAR_COLOR = "choose_car_color";
	public static final String CHOOSE_CAR_COLOR_ID = "choose_car_color_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_color_choose);
		boolean withOthers = getIntent().getBooleanExtra("qita", false);
		if (withOthers) {
			// Swaps the array before init, so both the adapter and the click handler read the same
			// set of names.
			mColorStr = mColorStrOthers;
		}
		init();
	}

	@Override
	public void init() {
		mReturnBtn = (TextView) findViewById(R.id.view_title_return_text);
		mReturnBtn.setOnClickListener(this);
		mTitleText = (TextView) findViewById(R.id.view_title_center_text);
		mTitleText.setText("选择颜色");
		mColorListView = (ListView) findViewById(R.id.car_color_choose_listview);
		mColorListView.setAdapter(new ChooseColorAdapter(mColorStr, mColor,
				this));
		mColorListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent in = new Intent();
						in.putExtra(CHOOSE_CAR_COLOR, mColorStr[position]);
						// The id is the 1-based row number as a string, e.g. the first row (black)
						// gives "1" and the last gives "17".
						in.putExtra(CHOOSE_CAR_COLOR_ID, (position + 1) + "");
						// Callers should check for 1001 rather than RESULT_OK.
						ChooseCarColorActivity.this.setResult(CAR_COLOR_CODE,
								in);
						finish();
					}
				});
		super.init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_title_return_text:
			// Returning sets no result, so the caller gets RESULT_CANCELED and no colour extras.
			finish();
			break;
		}
	}
}
