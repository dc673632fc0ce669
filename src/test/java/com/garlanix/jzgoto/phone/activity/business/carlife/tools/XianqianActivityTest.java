/*
 * Tests the emission-standard lookup for a city. A query without a city is refused with a toast.
 * The city button starts RegionSellActivity, where two taps choose a province and then a city, and
 * the result is handed back to the lookup screen. A second query fetches the standard from the
 * Backend, writes it into the result text and makes the result layout visible.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.citychoose.RegionSellActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XianqianActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@Test
	public void showsTheEmissionStandardOfThePickedCity() throws Exception {
		XianqianActivity xianqian = Robolectric.buildActivity(XianqianActivity.class, new Intent()).setup().get();
		click(xianqian.findViewById(R.id.tools_xianqian_city_query_Btn));
		// The city check runs before any request is made.
		assertEquals("请选择城市！", ShadowToast.getTextOfLatestToast());

		click(xianqian.findViewById(R.id.tools_xianqian_city_Btn));
		Intent started = shadowOf(xianqian).getNextStartedActivity();
		assertEquals(RegionSellActivity.class.getName(), started.getComponent().getClassName());
		RegionSellActivity region = Robolectric.buildActivity(RegionSellActivity.class, started).setup().get();
		ListView cities = (ListView) region.findViewById(R.id.region_list);
		// Row 4 and then row 1 give the "广东 深圳" asserted below, province first and city second.
		shadowOf(cities).performItemClick(4);
		shadowOf(cities).performItemClick(1);
		// The region screen's result is forwarded by hand under the intent that started it.
		shadowOf(xianqian).receiveResult(started, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
		assertEquals("广东 深圳", ((TextView) xianqian.findViewById(R.id.tools_xianqian_city_choose)).getText().toString());

		click(xianqian.findViewById(R.id.tools_xianqian_city_query_Btn));
		TextView result = (TextView) xianqian.findViewById(R.id.tools_xianqian_city_result);
		// The lookup answer arrives asynchronously, so the test polls the result text.
		Backend.waitUntil(() -> "国五".equals(result.getText().toString()));
		assertEquals(View.VISIBLE, xianqian.findViewById(R.id.tools_xianqian_city_resultLayout).getVisibility());
	}
}
