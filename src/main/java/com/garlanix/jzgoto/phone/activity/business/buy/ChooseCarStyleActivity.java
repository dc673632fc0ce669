/*
 * Lists body types for the user to pick one. The picked name and its server level id are returned,
 * and the activity finishes.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;

/**
 * 车身类型选择，以结果码 CAR_STYLE_CODE 返回名称 choose_car_style 和级别 choose_car_style_id。
 */
public class ChooseCarStyleActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Sent as the result code itself rather than RESULT_OK, so callers must compare resultCode
	 * with this value.
	 */
	public static final int CAR_STYLE_CODE = 1002;
	// 与高级筛选的 ModelLevel 一致
	private static final String[] STYLES = { "不限", "紧凑型", "中型车", "大型车", "SUV", "MPV" };
	/**
	 * Parallel to STYLES: the entry at the same index is that type's id, for example "SUV" maps to
	 * "51". Both arrays must keep the same length and order.
	 */
	private static final String[] STYLE_IDS = { "0", "3", "4", "6", "51", "53" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_style_choose);
		init();
	}

	@Override
	public void init() {
		super.init();
		findViewById(R.id.view_title_return_text).setOnClickListener(this);
		((TextView) findViewById(R.id.view_title_center_text)).setText("选择车型");
		ListView listView = (ListView) findViewById(R.id.car_style_choose_listview);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_car_choose, STYLES));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent in = new Intent();
				// The row position indexes both arrays, since the adapter shows STYLES in order.
				in.putExtra("choose_car_style", STYLES[position]);
				in.putExtra("choose_car_style_id", STYLE_IDS[position]);
				setResult(CAR_STYLE_CODE, in);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The only view given this listener is the title return text, so any click just closes.
		finish();
	}
}
