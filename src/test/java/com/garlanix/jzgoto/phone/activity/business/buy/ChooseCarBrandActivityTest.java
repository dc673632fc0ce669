/*
 * Drives the brand picker the way a filter screen would: it picks a make and then a model, and
 * reads the chosen style and the brand list from the result. It then opens the picker a second
 * time with that list. The list tap helper is shared from the valuation test.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import static com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.pricechange.phone.JzgCarChooseMakeList;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseCarBrandActivityTest {

	@Test
	public void returnsTheModelAndHandsTheBrandListBackForTheNextOpen() throws Exception {
		Backend.start();
		// as the advanced filter starts it, first without a brand list
		Intent in = new Intent().putExtra("mChooseCarBrand_BrandList_OldOrNew", "0");
		ChooseCarBrandActivity brand = Robolectric.buildActivity(ChooseCarBrandActivity.class, in).setup().get();
		tap((ListView) brand.findViewById(R.id.car_style_list_makes), "本田");
		tap((ListView) brand.findViewById(R.id.car_style_list_models), "CR-V");

		// Result code 1 arrives once a model is picked, with brand id 3 and model id 303 in the
		// returned style.
		assertEquals(1, shadowOf(brand).getResultCode());
		Intent data = shadowOf(brand).getResultIntent();
		JzgCarChooseStyle style = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
		assertEquals("本田", style.getBrandName());
		assertEquals(3, style.getBrandId());
		assertEquals("CR-V", style.getModeName());
		assertEquals(303, style.getModeId());

		// the next open shows the returned list at once: 不限 and the five makes
		JzgCarChooseMakeList cached = (JzgCarChooseMakeList) data.getSerializableExtra("mChooseCarBrand_BrandList");
		// putExtra changes and returns the same intent, so the old-or-new flag "0" is still set on
		// the second open.
		ChooseCarBrandActivity again = Robolectric.buildActivity(ChooseCarBrandActivity.class,
				in.putExtra("mChooseCarBrand_BrandList", cached)).setup().get();
		assertEquals(6, ((ListView) again.findViewById(R.id.car_style_list_makes)).getAdapter().getCount());
	}
}
