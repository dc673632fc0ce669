/*
 * Tests the home page of HomeActivity, reached through LoadingActivityTest.launch. It checks which
 * car list is shown, and under which title, for a guest, for a user with recently viewed cars and
 * for a user with follows. It also covers the located city and a picked one, rows opening their
 * detail screens, and the shortcut buttons. setUp clears the user, the recently viewed list and
 * the two location properties, so each test sees only what it sets itself. The helpers text, rows
 * and started read the home field, so each test must assign home before calling them.
 */
package com.garlanix.jzgoto.phone.fragment;

import static com.garlanix.jzgoto.Backend.click;
import static com.garlanix.jzgoto.phone.activity.HomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.HomeActivity;
import com.garlanix.jzgoto.phone.activity.RegionActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.BuyCarDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.OtherCarDetailActivity;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.phone.activity.business.load.LoadingActivityTest;
import com.garlanix.jzgoto.phone.activity.business.sell.loan.CarOwnerLoanActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.replace.MyReplaceCarActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.sell.ToSellCarActivity;
import com.garlanix.jzgoto.phone.adapter.buy.BuyCarAdapter;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.BuyCars;
import stubserver.ValuationReports;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

	/**
	 * Kept so comeBack can drive home through its lifecycle; home is the activity it controls.
	 */
	private ActivityController<HomeActivity> controller;
	private HomeActivity home;

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private List<BuyCarItemModel> rows() {
		// Reads the cars behind the list by casting its adapter to BuyCarAdapter and taking that
		// adapter's model list.
		return ((BuyCarAdapter) ((ListView) home.findViewById(R.id.recently_list)).getAdapter()).getmList();
	}

	/**
	 * Takes the next started intent off the queue, so two calls in a row return two different
	 * starts; it fails if nothing was started.
	 */
	private String started() {
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	/** Waits until the list shows cars under the title (the follows are asked for on a thread). */
	private void shows(String title) throws Exception {
		// Both parts must hold, so a matching title over an empty list keeps the wait going.
		Backend.waitUntil(() -> title.equals(text(R.id.homepage_showlist_text)) && !rows().isEmpty());
	}

	/** Leaves the app and comes back: the home page starts again. */
	private void comeBack(String title) throws Exception {
		((TextView) home.findViewById(R.id.homepage_showlist_text)).setText("");
		// The full pause-to-resume cycle is what makes the home page load its list again.
		controller.pause().stop().restart().start().resume();
		shows(title);
	}

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AppContext.mLoginResultModels = null;
		// recentlyList is static; emptying it keeps the recently viewed title from appearing
		// unless a test adds a car.
		AppContext.recentlyList.clear();
		// With these properties cleared no located city is reported, unless a test sets them as
		// theLocatedCityAndThePickedOneAreSaved does.
		System.clearProperty("amap.province");
		System.clearProperty("amap.city");
	}

	@Test
	public void showsTheNewestCarsAndTheValuationCount() throws Exception {
		controller = LoadingActivityTest.launch();
		home = controller.get();
		shows("最新车源");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The expected first row is the car with the latest PublishTime.
		BuyCars.Car newest = BuyCars.cars().stream().max(Comparator.comparing((BuyCars.Car c) -> c.PublishTime)).get();
		assertEquals(newest.CarSourceID, rows().get(0).getCarSourceID());
		// At most ten rows are shown, e.g. 25 cars give 10 rows and 4 cars give 4.
		assertEquals(Math.min(10, BuyCars.cars().size()), rows().size());
		assertEquals(View.GONE, home.findViewById(R.id.nocar_img).getVisibility());
		// The count view shows how many valuation reports ValuationReports says were made.
		assertEquals(String.valueOf(ValuationReports.made()), text(R.id.countView));
	}

	@Test
	public void aUserSeesHisFollowsElseRecentlyViewedElseTheNewest() throws Exception {
		controller = LoadingActivityTest.launch();
		home = controller.get();
		// Logged in but with no recently viewed cars and no follows, the user still gets the
		// newest cars.
		LoggedIn.as("13900012201");
		comeBack("最新车源");

		// Adding the third shown row to the recently viewed list changes the title after the
		// return and makes the list exactly recentlyList.
		AppContext.addRecently(rows().get(2));
		comeBack("最近浏览");
		assertEquals(AppContext.recentlyList, rows());

		// A follow takes precedence: recentlyList still holds a car, yet the followed car 1003 is
		// listed first.
		BuyCars.follow(AppContext.mLoginResultModels.getId(), BuyCars.car("1003", "1"));
		comeBack("我的关注");
		assertEquals("1003", rows().get(0).getCarSourceID());
	}

	@Test
	public void theLocatedCityAndThePickedOneAreSaved() throws Exception {
		System.setProperty("amap.province", "四川");
		// The city is shown and stored without its trailing 市: "成都市" becomes "成都".
		System.setProperty("amap.city", "成都市");
		controller = LoadingActivityTest.launch();
		home = controller.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("成都", text(R.id.location_city));
		assertEquals("成都", AppContext.cityName);

		click(home.findViewById(R.id.location_city_layout));
		Intent in = shadowOf(home).getNextStartedActivity();
		// The home page asks the region picker to hide its all-regions choice with the value
		// "hide".
		assertEquals("hide", in.getStringExtra("hideAllRegion"));
		RegionActivity region = Robolectric.buildActivity(RegionActivity.class, in).setup().get();
		ListView list = (ListView) region.findViewById(R.id.region_list);
		// Province row 4, then city row 1; the assertions below expect 广东 and 深圳.
		shadowOf(list).performItemClick(4);
		shadowOf(list).performItemClick(1);
		// The picker's result is handed to home by hand, paired with the intent that started it.
		shadowOf(home).receiveResult(in, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
		assertEquals("深圳", text(R.id.location_city));
		assertEquals("广东", AppContext.provinceName);
		// The picked city is also saved under "CityName" in the "CITY" preferences.
		assertEquals("深圳", home.getSharedPreferences("CITY", Context.MODE_PRIVATE).getString("CityName", null));
	}

	@Test
	public void rowsOpenTheirDetailAndAnOtherSourceReloadsTheList() throws Exception {
		controller = LoadingActivityTest.launch();
		home = controller.get();
		ListView list = (ListView) home.findViewById(R.id.recently_list);
		shadowOf(list).performItemClick(0);
		// peekNextStartedActivity leaves the intent queued, so the next line still gets it.
		Backend.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(BuyCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.hasExtra("get_car_detail"));

		// Finds the first row whose source is neither "1" nor "2"; the loop has no bound, so the
		// listed cars must include such a row.
		int other = 0;
		while ("1".equals(rows().get(other).getCarSourceFrom()) || "2".equals(rows().get(other).getCarSourceFrom())) {
			other++;
		}
		BuyCarItemModel car = rows().get(other);
		shadowOf(list).performItemClick(other);
		Intent in = shadowOf(home).getNextStartedActivity();
		// E.g. car 1003 from source 3 gives carsourcedetail-1003-3-s1a1.
		assertEquals("http://m.usedcar.example/carsourcedetail-" + car.getCarSourceID() + "-" + car.getCarSourceFrom() + "-s1a1",
				in.getStringExtra("detail_url"));
		Activity web = Robolectric.buildActivity(OtherCarDetailActivity.class, in).setup().get();
		// Pressing return on the web screen sets its result; the title is then cleared so the wait
		// below can only pass once the list has been loaded again.
		web.findViewById(R.id.view_title_return_text).performClick();
		((TextView) home.findViewById(R.id.homepage_showlist_text)).setText("");
		shadowOf(home).receiveResult(in, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		Backend.waitUntil(() -> "最新车源".equals(text(R.id.homepage_showlist_text)));
	}

	@Test
	public void shortcutsOpenTabsAndLoginGatedScreens() throws Exception {
		controller = LoadingActivityTest.launch();
		home = controller.get();
		click(home.findViewById(R.id.home_valuation_button));
		// The valuation shortcut switches home to the valuation tab, where valuation_button is
		// shown.
		assertTrue(home.findViewById(R.id.valuation_button).isShown());
		// Back to the home page before trying the next shortcut.
		tap(home, R.id.tab_bt_1);
		click(home.findViewById(R.id.buy_car_layout));
		Backend.waitUntil(() -> true);
		assertTrue(home.findViewById(R.id.buy_car_swipelistView).isShown());
		tap(home, R.id.tab_bt_1);

		click(home.findViewById(R.id.zhihuan_layout));
		// A guest who taps the trade-in shortcut gets a dialog and no screen.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());

		LoggedIn.as("13900012202");
		click(home.findViewById(R.id.sell_car_layout));
		assertEquals(ToSellCarActivity.class.getName(), started());
		click(home.findViewById(R.id.daikuan_layout));
		assertEquals(CarOwnerLoanActivity.class.getName(), started());
		click(home.findViewById(R.id.zhihuan_layout));
		Intent replace = shadowOf(home).getNextStartedActivity();
		assertEquals(MyReplaceCarActivity.class.getName(), replace.getComponent().getClassName());
		// a trade-in sent from the home page also ends on the buy tab
		shadowOf(home).receiveResult(replace, 100, new Intent().putExtra("result", true));
		Backend.waitUntil(() -> true);
		assertTrue(home.findViewById(R.id.buy_car_swipelistView).isShown());
	}
}
