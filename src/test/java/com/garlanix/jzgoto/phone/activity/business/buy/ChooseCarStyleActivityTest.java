/*
 * Checks that clicking a row of the body style picker, started with an empty intent, returns that
 * style's name and id as string extras under result code 0x3EA.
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
public class ChooseCarStyleActivityTest {

	@Test
	public void returnsTheBodyStyleWithTheLevelTheFilterSends() {
		ChooseCarStyleActivity style = Robolectric.buildActivity(ChooseCarStyleActivity.class, new Intent()).setup().get();
		// Row 4 counts from zero and is the row that returns SUV.
		shadowOf((ListView) style.findViewById(R.id.car_style_choose_listview)).performItemClick(4);

		assertEquals(0x3EA, shadowOf(style).getResultCode());
		assertEquals("SUV", shadowOf(style).getResultIntent().getStringExtra("choose_car_style"));
		// The id does not follow the position: row 4 returns "51".
		assertEquals("51", shadowOf(style).getResultIntent().getStringExtra("choose_car_style_id"));
	}
}
