/*
 * Walks a logged-in user through a loan application for car 1002. The phone field is filled from
 * the login, the region comes from RegionActivity, and the SMS code is requested on the screen and
 * then read back through BuyScreens.loanCode. A code that is off by one is refused with a toast
 * and the screen stays open. The right code finishes the screen and leaves an order in BuyCars,
 * whose car, ratio and amount are checked.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.RegionActivity;
import com.garlanix.jzgoto.phone.global.AppContext;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.BuyCars;

@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

	private static void type(LoanActivity loan, int id, String text) {
		((EditText) loan.findViewById(id)).setText(text);
	}

	@Test
	public void appliesWithTheIssuedCodeAndRefusesAWrongOne() throws Exception {
		Backend.start();
		LoggedIn.as("13800000031");
		// The detail is fetched with the logged-in user's id, so LoggedIn.as has to run before
		// this line.
		LoanActivity loan = Robolectric.buildActivity(LoanActivity.class,
				new Intent().putExtra("mResult", BuyScreens.detail(AppContext.mLoginResultModels.getId(), "1002", "2"))).setup().get();
		// The phone number is filled in from the login and is never typed.
		assertEquals("13800000031", ((EditText) loan.findViewById(R.id.loan_phone_edit)).getText().toString());
		type(loan, R.id.loan_total_edit, "7.8");
		type(loan, R.id.loan_name_edit, "张三");

		// region through the picker: 北京 / 北京
		click(loan.findViewById(R.id.loan_place_layout));
		Intent started = shadowOf(loan).getNextStartedActivity();
		RegionActivity region = Robolectric.buildActivity(RegionActivity.class, started).setup().get();
		// Row 0 is clicked twice, once for each of the two levels that the comment above names.
		shadowOf((ListView) region.findViewById(R.id.region_list)).performItemClick(0);
		shadowOf((ListView) region.findViewById(R.id.region_list)).performItemClick(0);
		// Robolectric does not route the picker's result back by itself, so it is passed to
		// onActivityResult by hand with request code 16.
		loan.onActivityResult(16, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
		assertEquals("北京", ((TextView) loan.findViewById(R.id.loan_place_text_show)).getText().toString());

		// the 60-second countdown runs on a daemon thread, not on AsyncTask's serial executor that later tests share
		ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor(task -> {
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			return thread;
		}));
		TextView getCode = (TextView) loan.findViewById(R.id.phone_verify_danwei_text);
		click(getCode);
		// The progress dialog closing shows that the code request has answered. The button then
		// stays unclickable while the countdown runs.
		Backend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(getCode.isClickable());
		// loanCode sends the same request again and returns the code that Backend holds for this
		// phone, which the test then treats as the valid one.
		String code = BuyScreens.loanCode("13800000031");

		// Adding one modulo 1000000 and padding to six digits always gives a different six-digit
		// code: 000123 becomes 000124, and 999999 becomes 000000.
		type(loan, R.id.phone_verify_edit, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
		click(loan.findViewById(R.id.loan_button));
		Backend.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loan.isFinishing());

		type(loan, R.id.phone_verify_edit, code);
		click(loan.findViewById(R.id.loan_button));
		// Success shows as the activity finishing, and the toast is read only after that.
		Backend.waitUntil(loan::isFinishing);
		assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
		// The newest order is the last one in BuyCars.loans().
		BuyCars.LoanOrder order = BuyCars.loans().get(BuyCars.loans().size() - 1);
		// the application names the car, not the typed code
		assertEquals("1002", order.car.CarSourceID);
		// the default down payment of 三成 leaves 70 % of the price to borrow
		assertEquals(30, order.ratio);
		// The typed total of 7.8 times the 70 % left to borrow is 5.46, and it is compared within
		// 0.001 because the value is a double.
		assertEquals(5.46, order.loanAmount, 0.001);
	}
}
