/*
 * Two-level list that picks a province and then one of its cities. The whole tree is read from a
 * bundled JSON file once, and the same ListView is reused for both levels. Whether mProvince is
 * null decides which level is shown and how a click is read. The picked names and ids go back to
 * the caller in one of two key sets, chosen by an intent extra, and then the activity finishes.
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
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择：先选省份再选城市。数据来自 assets/region.json。
 * 带 hideAllRegion 时不显示“全国”；高级筛选（is_from_advance_filter）按 regionStr 等返回。
 */
public class RegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Shown as the first row, and returned as both province and city, with id 0 for each.
	 */
	private static final String ALL_REGION = "全国";

	private ListView mListView;
	private TextView mTitle;
	/**
	 * Top level of the parsed tree; each entry carries its own cities.
	 */
	private Region[] mProvinces;
	/**
	 * Null while provinces are listed; otherwise the province whose cities are listed.
	 */
	private Region mProvince;
	/**
	 * True only when the caller passed no "hideAllRegion" extra, whatever its value.
	 */
	private boolean mShowAll;
	/**
	 * Selects the filter key set in backResult; only the extra's presence is checked.
	 */
	private boolean mIsFromFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.region_layout);
		init();
	}

	@Override
	public void init() {
		super.init();
		mShowAll = getIntent().getStringExtra("hideAllRegion") == null;
		mIsFromFilter = getIntent().getStringExtra("is_from_advance_filter") != null;
		mTitle = (TextView) findViewById(R.id.region_title);
		mListView = (ListView) findViewById(R.id.region_list);
		mListView.setOnItemClickListener(this);
		try {
			// The file is read as UTF-8 because the names are Chinese.
			InputStreamReader reader = new InputStreamReader(getAssets().open("region.json"), "UTF-8");
			mProvinces = new Gson().fromJson(reader, Region[].class);
			reader.close();
		} catch (IOException e) {
			// A missing or unreadable asset leaves nothing to show, so it ends the activity with a
			// crash instead of an empty list.
			throw new IllegalStateException(e);
		}
		showProvinces();
	}

	private void showProvinces() {
		// Clearing this puts onItemClick back at the province level.
		mProvince = null;
		mTitle.setText("选择地区");
		List<String> names = new ArrayList<String>();
		if (mShowAll) {
			names.add(ALL_REGION);
		}
		for (Region province : mProvinces) {
			names.add(province.name);
		}
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_region_list, names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position means a province or a city depending on whether a province is already
		// held.
		if (mProvince == null) {
			if (mShowAll && position == 0) {
				backResult(ALL_REGION, 0, ALL_REGION, 0);
				return;
			}
			// With the "全国" row present, positions are shifted by one. For example, position 3
			// maps to mProvinces[2].
			mProvince = mProvinces[mShowAll ? position - 1 : position];
			mTitle.setText(mProvince.name);
			List<String> names = new ArrayList<String>();
			for (Region city : mProvince.cities) {
				names.add(city.name);
			}
			mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_region_list, names));
		} else {
			// City rows carry no offset, so the position indexes cities directly.
			Region city = mProvince.cities[position];
			backResult(mProvince.name, mProvince.id, city.name, city.id);
		}
	}

	private void backResult(String province, int provinceId, String city, int cityId) {
		Intent data = new Intent();
		// Filter callers get the ids as strings under region* keys; other callers get int ids
		// under province/city keys.
		if (mIsFromFilter) {
			data.putExtra("regionProvince", province);
			data.putExtra("regionProvinceId", String.valueOf(provinceId));
			data.putExtra("regionStr", city);
			data.putExtra("regionId", String.valueOf(cityId));
		} else {
			data.putExtra("province", province);
			data.putExtra("mProvinceId", provinceId);
			data.putExtra("city", city);
			data.putExtra("mCityId", cityId);
		}
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * From the city level, back returns to the province list instead of leaving.
	 */
	public void region_back(View v) {
		if (mProvince != null) {
			showProvinces();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key takes the same two-step path as the title back button.
		region_back(null);
	}

	/**
	 * Gson fills these fields by name from region.json; cities is only read on province entries.
	 */
	static class Region {
		int id;
		String name;
		Region[] cities;
	}
}
