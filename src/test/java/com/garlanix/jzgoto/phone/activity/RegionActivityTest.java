/*
 * Checks the two ways RegionActivity returns a choice. Opened as the valuation tab opens it, the
 * screen lists provinces and then that province's cities. The tapped city comes back as names plus
 * integer ids. Opened from the advanced filter, the first row is 全国, and its name and ids come
 * back as strings.
 */
package com.garlanix.jzgoto.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garlanix.jzgoto.green.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

	@Test
	public void returnsTheIdsOfTheCityTappedWithoutTheWholeCountryRow() {
		// as the valuation tab starts it
		Intent in = new Intent().putExtra("hideAllRegion", "hide").putExtra("isValuation", true);
		RegionActivity region = Robolectric.buildActivity(RegionActivity.class, in).setup().get();
		ListView list = (ListView) region.findViewById(R.id.region_list);
		assertEquals("北京", list.getAdapter().getItem(0));
		assertEquals("广东", list.getAdapter().getItem(4));
		// Tapping a province replaces the list with its cities, so position 1 afterwards is a
		// city, not a province.
		shadowOf(list).performItemClick(4);
		assertEquals("深圳", list.getAdapter().getItem(1));
		shadowOf(list).performItemClick(1);

		Intent data = shadowOf(region).getResultIntent();
		assertEquals("广东", data.getStringExtra("province"));
		assertEquals("深圳", data.getStringExtra("city"));
		// In this mode the ids are int extras. A missing extra would read as the default 0 and
		// fail the check.
		assertEquals(10, data.getIntExtra("mProvinceId", 0));
		assertEquals(1002, data.getIntExtra("mCityId", 0));
	}

	@Test
	public void advancedFilterGetsTheWholeCountryAsStrings() {
		Intent in = new Intent().putExtra("is_from_advance_filter", "is_from_advance_filter");
		RegionActivity region = Robolectric.buildActivity(RegionActivity.class, in).setup().get();
		ListView list = (ListView) region.findViewById(R.id.region_list);
		assertEquals("全国", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);

		// Both tests read the result extras; only here is the result code also checked to be
		// RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(region).getResultCode());
		Intent data = shadowOf(region).getResultIntent();
		assertEquals("全国", data.getStringExtra("regionStr"));
		// The advanced-filter mode returns ids as strings, so getIntExtra on these keys would not
		// find them.
		assertEquals("0", data.getStringExtra("regionId"));
		assertEquals("0", data.getStringExtra("regionProvinceId"));
	}
}
