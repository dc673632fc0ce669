/*
 * Checks the colour picker when it is started with the qita flag: clicking the seventeenth row
 * returns 其他 with the id "17" under CAR_COLOR_CODE.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garlanix.jzgoto.green.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseCarColorActivityTest {

	@Test
	public void qitaVariantReturnsOtherWithItsId() {
		// as the valuation and sell screens start it
		Intent in = new Intent().putExtra("qita", true);
		ChooseCarColorActivity color = Robolectric.buildActivity(ChooseCarColorActivity.class, in).setup().get();
		// Position 16 counts from zero, so it is the seventeenth row, and the id returned for it
		// is "17", one more than the position.
		shadowOf((ListView) color.findViewById(R.id.car_color_choose_listview)).performItemClick(16);

		assertEquals(ChooseCarColorActivity.CAR_COLOR_CODE, shadowOf(color).getResultCode());
		assertEquals("其他", shadowOf(color).getResultIntent().getStringExtra("choose_car_color"));
		// The id comes back as a string extra, not as an int.
		assertEquals("17", shadowOf(color).getResultIntent().getStringExtra("choose_car_color_id"));
	}
}
