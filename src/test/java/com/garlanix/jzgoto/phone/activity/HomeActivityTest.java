package com.garlanix.jzgoto.phone.activity;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.buy.OtherCarDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.load.LoadingActivityTest;
import com.garlanix.jzgoto.phone.activity.business.login.LoginActivity;
import com.garlanix.jzgoto.phone.activity.business.slidall.AboutUsActivity;
import com.garlanix.jzgoto.phone.activity.business.slidall.SystemSetActivity;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Built again in setUp for each test, so no test inherits another's tab, menu or result state.
	 */
	private HomeActivity home;

	/** Taps a view of the home screen, which takes one tap in 200 ms. */
	public static void tap(HomeActivity home, int id) throws Exception {
		// 210 ms leaves a 10 ms margin over the 200 ms window, so two taps in a row are both
		// taken.
		Thread.sleep(210);
		click(home.findViewById(id));
	}

	private String started() {
		// getNextStartedActivity consumes the intent it returns. Each call therefore checks the
		// next screen started since the previous call. If no screen was started, the returned null
		// makes this throw.
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	private boolean back() {
		// Sends a synthetic back-key ACTION_DOWN straight to onKeyDown, bypassing normal key
		// dispatch. The result is not checked by any test.
		return home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// Logged out, the avatar and the record entry in the menu both lead to LoginActivity, as
		// the menu test expects.
		AppContext.mLoginResultModels = null;
		home = LoadingActivityTest.launch().get();
	}

	@Test
	public void eachTabShowsItsFragment() throws Exception {
		// tabs[i] pairs with views[i]. Index (i + 4) % 5 is the step before, so i = 0 compares
		// against tab_bt_1 and countView at index 4.
		int[] tabs = { R.id.tab_bt_2, R.id.tab_bt_3, R.id.tab_bt_4, R.id.tab_bt_5, R.id.tab_bt_1 };
		int[] views = { R.id.valuation_button, R.id.btn_sell_replace_car, R.id.buy_car_swipelistView, R.id.button_cheshi, R.id.countView };
		int blue = home.getResources().getColor(R.color.text_blue);
		// The grey colour comes from the R class of the jzgcarchoose module, not the app's own R.
		int grey = home.getResources().getColor(com.garlanix.jzgcarchoose.R.color.grey4);
		for (int i = 0; i < tabs.length; i++) {
			tap(home, tabs[i]);
			// Lets the requests started by the new tab's fragment finish before its views are
			// checked.
			Backend.waitUntil(() -> true);
			assertTrue(home.findViewById(views[i]).isShown());
			assertFalse(home.findViewById(views[(i + 4) % 5]).isShown());
			assertEquals(blue, ((TextView) home.findViewById(tabs[i])).getCurrentTextColor());
			assertEquals(grey, ((TextView) home.findViewById(tabs[(i + 4) % 5])).getCurrentTextColor());
		}
	}

	@Test
	public void theMenuOpensItsScreensAndBackClosesItThenExits() throws Exception {
		// Opens the menu without a click, so the menu taps that follow land on visible views.
		home.toggleMenu(null);
		assertTrue(home.menu.isMenuShowing());
		tap(home, R.id.user_img);
		assertEquals(LoginActivity.class.getName(), started());
		tap(home, R.id.layout_record_msg);
		assertEquals(LoginActivity.class.getName(), started());
		tap(home, R.id.layout_about_us);
		assertEquals(AboutUsActivity.class.getName(), started());
		tap(home, R.id.layout_set);
		Intent set = shadowOf(home).getNextStartedActivity();
		assertEquals(SystemSetActivity.class.getName(), set.getComponent().getClassName());
		// back from the settings with 201: the menu closes
		shadowOf(home).receiveResult(set, 201, null);
		assertFalse(home.menu.isMenuShowing());

		// Reopened after the settings result closed it, so that the first back press has a menu to
		// close.
		home.menu.showMenu();
		back();
		assertFalse(home.menu.isMenuShowing());
		assertFalse(home.isFinishing());
		// The second back press only shows the toast. The third one, right after it, finishes the
		// screen.
		back();
		assertEquals("再次点击确定退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		back();
		assertTrue(home.isFinishing());
	}

	@Test
	public void aWebDetailOpenedFromTheBuyTabReloadsItsListOnReturn() throws Exception {
		tap(home, R.id.tab_bt_4);
		SwipeMenuListView list = (SwipeMenuListView) home.findViewById(R.id.buy_car_swipelistView);
		Backend.waitUntil(() -> list.getAdapter() != null);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		int row = 0;
		// Skips rows whose source is "1" or "2", because those do not open the web detail screen.
		// If every row is skipped, getItem runs past the end and the test fails.
		while ("12".contains(((BuyCarItemModel) rows.getItem(row)).getCarSourceFrom())) {
			row++;
		}
		// the pull header is position 0
		shadowOf(list).performItemClick(row + 1);
		Intent in = shadowOf(home).getNextStartedActivity();
		// The web detail screen is built by hand from the intent the home screen started. Its
		// result is then handed back through receiveResult, because nothing delivers it on its own
		// here.
		Activity web = Robolectric.buildActivity(OtherCarDetailActivity.class, in).setup().get();
		web.findViewById(R.id.view_title_return_text).performClick();
		shadowOf(home).receiveResult(in, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		// the list is asked for again
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Waits for the reload to finish, so no request is still running when the test ends.
		Backend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
