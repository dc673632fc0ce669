/*
 * Tests a trade-in that starts from a valuation. Gson parses a ValuationDetail from JSON, and
 * MyReplaceCarActivity is built with it, showing the registration date "2016年05月" as "2016-5". The
 * new-car button starts a picker with newOrOld 1, and the test injects the chosen style through
 * onActivityResult instead of running that picker. After submitting, the test waits for the dialog
 * whose message contains the purchase price computed by Valuation.purchase from style 20202's
 * price, the months since 2016-5 and 3.5. Confirming the dialog sets result code 100 and a
 * "result" extra of true.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.replace;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.models.ValuationDetail;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Cars;
import stubserver.Valuation;

@RunWith(RobolectricTestRunner.class)
public class MyReplaceCarActivityTest {

	@Test
	public void tradeInFromAValuationReturns100WithResultTrue() throws Exception {
		Backend.start();
		LoggedIn.as("13800000074");
		// Gson's fromJson parses leniently, so this JSON with unquoted keys and single-quoted
		// strings is accepted.
		ValuationDetail valuation = new Gson().fromJson("{Valuation:{StyleId:20202,FullName:'丰田 凯美瑞 2015款 2.5L 自动精英版',"
				+ "RegDate:'2016年05月',Mileage:'3.5',ProvName:'北京',CityName:'北京'}}", ValuationDetail.class);
		MyReplaceCarActivity replace = Robolectric.buildActivity(MyReplaceCarActivity.class,
				new Intent().putExtra("valuationDetail", valuation)).setup().get();
		assertEquals("2016-5", ((TextView) replace.findViewById(R.id.tv_replace_register_time)).getText().toString());

		click(replace.findViewById(R.id.tv_replace_add_new_car));
		assertEquals(1, shadowOf(replace).getNextStartedActivity().getIntExtra("newOrOld", 0));
		JzgCarChooseStyle wanted = new JzgCarChooseStyle();
		wanted.setId(30202);
		wanted.setFullName("本田 雅阁 2016款 2.4L 自动智尊版");
		// 0x4002 is the request code under which the screen takes the picked new car from the
		// "mQueryCarStyle" extra.
		replace.onActivityResult(0x4002, Activity.RESULT_OK, new Intent().putExtra("mQueryCarStyle", wanted));
		click(replace.findViewById(R.id.btn_replace_submit));

		String price = Valuation.price(Valuation.purchase(Cars.style(20202).price, Valuation.months("2016-5"), 3.5));
		// The price is computed before the wait, and the message is compared in full, so a
		// different price keeps the wait polling.
		Backend.waitUntil(() -> ("置换申请已提交，您的爱车收购价约" + price + "万元").equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work that the positive button posted, which sets the screen's result.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, shadowOf(replace).getResultCode());
		assertTrue(shadowOf(replace).getResultIntent().getBooleanExtra("result", false));
	}
}
