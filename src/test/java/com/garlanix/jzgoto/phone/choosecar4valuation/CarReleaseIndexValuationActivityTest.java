/*
 * Walks the car chooser from make to model to style by tapping rows by their text. It checks that
 * the chooser ends with RESULT_OK and returns the chosen style as a serializable under
 * mQueryCarStyle. tap and row are shared with other tests that drive lists whose rows arrive
 * later.
 */
package com.garlanix.jzgoto.phone.choosecar4valuation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarReleaseIndexValuationActivityTest {

	/** Waits for the row the stand-in sends and taps it. */
	public static void tap(final ListView list, final String text) throws Exception {
		// row is searched twice, once inside the wait until the text appears and again to get the
		// index to click.
		Backend.waitUntil(() -> row(list, text) >= 0);
		shadowOf(list).performItemClick(row(list, text));
	}

	private static int row(ListView list, String text) {
		ListAdapter rows = list.getAdapter();
		// A list with no adapter yet counts as no match, so the wait keeps trying.
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			// Items are compared by equals with the text, so only rows whose adapter item is
			// exactly that String are found.
			if (text.equals(rows.getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void walksMakeModelStyleAndReturnsTheStyle() throws Exception {
		Backend.start();
		// as the sell screen starts it
		Intent in = new Intent().putExtra("newOrOld", 0);
		CarReleaseIndexValuationActivity chooser = Robolectric.buildActivity(CarReleaseIndexValuationActivity.class, in).setup().get();
		ListView list = (ListView) chooser.findViewById(R.id.car_release_list);
		tap(list, "丰田");
		tap(list, "凯美瑞");
		tap(list, "丰田 凯美瑞 2015款 2.5L 自动精英版");

		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		JzgCarChooseStyle style = (JzgCarChooseStyle) shadowOf(chooser).getResultIntent().getSerializableExtra("mQueryCarStyle");
		// The ids nest: style 20202 sits under model 202, which sits under brand 2.
		assertEquals(20202, style.getId());
		assertEquals(2, style.getBrandId());
		assertEquals(202, style.getModeId());
		assertEquals("凯美瑞", style.getModeName());
		assertEquals("2015-3", style.getMinYEAR());
		assertEquals("2017-6", style.getMaxYEAR());
	}
}
