/*
 * Tests the sell tab of HomeActivity, opened through tab_bt_3 in setUp after launching as a guest.
 * A guest pressing any of the three buttons gets a login dialog and nothing is started. A
 * logged-in user's sell and loan buttons start their forms. The trade-in button starts
 * MyReplaceCarActivity for a result with request code 99, and a result of 100 with result true
 * switches home to the buy list and highlights tab_bt_4.
 */
package com.garlanix.jzgoto.phone.fragment;

import static com.garlanix.jzgoto.phone.activity.HomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.HomeActivity;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.phone.activity.business.load.LoadingActivityTest;
import com.garlanix.jzgoto.phone.activity.business.sell.loan.CarOwnerLoanActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.replace.MyReplaceCarActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.sell.ToSellCarActivity;
import com.garlanix.jzgoto.phone.global.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SellCarFragmentTest {

	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AppContext.mLoginResultModels = null;
		home = LoadingActivityTest.launch().get();
		tap(home, R.id.tab_bt_3);
	}

	@Test
	public void aGuestIsAskedToLogIn() throws Exception {
		for (int id : new int[] { R.id.btn_sell_replace_car, R.id.btn_sell_sell_car, R.id.btn_sell_car_loan }) {
			// Resetting before each click makes the check below see this button's dialog, not one
			// left over from the previous button.
			ShadowAlertDialog.reset();
			home.findViewById(id).performClick();
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		}
		// After all three clicks not a single start is queued.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void sellAndLoanOpenTheirFormsAndATradeInEndsOnTheBuyTab() throws Exception {
		LoggedIn.as("13900012101");
		home.findViewById(R.id.btn_sell_sell_car).performClick();
		assertEquals(ToSellCarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_sell_car_loan).performClick();
		assertEquals(CarOwnerLoanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home.findViewById(R.id.btn_sell_replace_car).performClick();
		// Read as a start-for-result so the request code can be checked too.
		IntentForResult replace = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MyReplaceCarActivity.class.getName(), replace.intent.getComponent().getClassName());
		assertEquals(99, replace.requestCode);
		// MyReplaceCarActivity's answer to a trade-in sent
		shadowOf(home).receiveResult(replace.intent, 100, new Intent().putExtra("result", true));
		Backend.waitUntil(() -> true);
		assertTrue(home.findViewById(R.id.buy_car_swipelistView).isShown());
		// The buy tab's label turns text_blue, marking it as the selected tab.
		assertEquals(home.getResources().getColor(R.color.text_blue),
				((TextView) home.findViewById(R.id.tab_bt_4)).getCurrentTextColor());
	}
}
