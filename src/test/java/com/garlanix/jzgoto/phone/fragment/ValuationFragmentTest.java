/*
 * Tests the valuation fragment hosted alone in a FragmentActivity. Fast valuation refuses to start
 * without a car style; once style, date, mileage and place are filled in through their pickers,
 * the detail screen's prices must match Valuation.figures. Precise valuation adds colour, price
 * and three radio groups and checks what is sent and shown, and the history screen lists a
 * valuation just made and deletes it by swipe. open and back work as a pair through the started
 * field: open stores the intent the host started and builds that picker, and back returns the
 * picker's result against that intent, so each back must follow the open of the same picker.
 * fillCar chains four such pairs, and valuate presses the button and builds the detail screen it
 * starts.
 */
package com.garlanix.jzgoto.phone.fragment;

import static com.garlanix.jzgoto.Backend.click;
import static com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.RegionActivity;
import com.garlanix.jzgoto.phone.activity.SheetTimeAty;
import com.garlanix.jzgoto.phone.activity.ValuationDetailActivity;
import com.garlanix.jzgoto.phone.activity.ValuationListActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.ChooseCarColorActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.sell.ToSellCarActivity;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivity;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.ValuationDetail;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Valuation;
import stubserver.ValuationReports;

@RunWith(RobolectricTestRunner.class)
public class ValuationFragmentTest {

	private FragmentActivity host;
	/**
	 * Intent of the picker most recently opened; back returns results against it.
	 */
	private Intent started;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AppContext.mLoginResultModels = null;
		// With no chosen style the first press of valuation_button shows the "请选择车型" toast.
		AppContext.mQueryCarStyle = null;
		// the valuation tab in an activity of its own, as HomeActivity's second tab holds it
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ValuationFragment()).commit();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a row of the form and builds the screen it starts. */
	private <T extends Activity> T open(int rowId, Class<T> cls) {
		click(host.findViewById(rowId));
		started = shadowOf(host).getNextStartedActivity();
		// setup() runs the picker through create, start and resume so its lists exist for clicks.
		return Robolectric.buildActivity(cls, started).setup().get();
	}

	private void back(Activity picker) {
		// Hands the host the picker's result code and data as if the picker had finished.
		shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Fills style 朗逸 2013款, a registration month, 3.5万 km and 北京; returns the months of age. */
	private int fillCar() throws Exception {
		CarReleaseIndexValuationActivity chooser = open(R.id.car_style_layout, CarReleaseIndexValuationActivity.class);
		ListView cars = (ListView) chooser.findViewById(R.id.car_release_list);
		// Taps rows by their text: brand, then series, then the full style name.
		tap(cars, "大众");
		tap(cars, "朗逸");
		tap(cars, "大众 朗逸 2013款 1.6L 手动舒适版");
		back(chooser);
		SheetTimeAty sheet = open(R.id.car_time_layout, SheetTimeAty.class);
		// Year row 1, then month row 2; the age is taken from the date text the host then shows,
		// so the check does not depend on which date those rows hold.
		shadowOf((ListView) sheet.findViewById(R.id.sheet_time_year_list)).performItemClick(1);
		shadowOf((ListView) sheet.findViewById(R.id.sheet_time_month_list)).performItemClick(2);
		back(sheet);
		((EditText) host.findViewById(R.id.mileage_edit)).setText("3.5");
		RegionActivity region = open(R.id.car_place_layout, RegionActivity.class);
		// Row 0 twice: first the province, then a city in it.
		shadowOf((ListView) region.findViewById(R.id.region_list)).performItemClick(0);
		shadowOf((ListView) region.findViewById(R.id.region_list)).performItemClick(0);
		back(region);
		return Valuation.months(text(host, R.id.car_time_text_show));
	}

	private ValuationDetailActivity valuate() throws Exception {
		click(host.findViewById(R.id.valuation_button));
		// peekNextStartedActivity leaves the intent queued for the next line.
		Backend.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(ValuationDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	@Test
	public void fastValuationShowsTheStandInsPrices() throws Exception {
		click(host.findViewById(R.id.valuation_button));
		assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
		// The toast replaces navigation: nothing starts without a style.
		assertNull(shadowOf(host).getNextStartedActivity());

		int months = fillCar();
		ValuationDetailActivity detail = valuate();
		// 11.49 is the new price shown as "11.49万", 3.5 the mileage typed in and 1.6 the
		// displacement of the 1.6L style.
		Valuation.Figures f = Valuation.figures(11.49, months, 3.5, 1.6);
		assertEquals("大众 朗逸 2013款 1.6L 手动舒适版", text(detail, R.id.valuation_car_fullname));
		assertEquals("11.49万", text(detail, R.id.buy_car_detail_pricecs));
		assertEquals(Valuation.price(f.c2bMid) + "万", text(detail, R.id.buy_car_detail_pricenormal));
		assertEquals(f.total() + "元", text(detail, R.id.buy_car_detail_cost_total));
		// button_sell switches the shown figure to the b2cUp price.
		click(detail.findViewById(R.id.button_sell));
		assertEquals(Valuation.price(f.b2cUp) + "万", text(detail, R.id.buy_car_detail_pricegood));
		// A fast valuation shows no vehicle-condition list; the precise one lists six entries.
		assertEquals(View.GONE, detail.findViewById(R.id.jutichekuang).getVisibility());

		// 我要卖车: the form starts from the tab's default usage, 非运营
		LoggedIn.as("13800000083");
		// The sell form needs a logged-in user, set just before.
		click(detail.findViewById(R.id.sellcar));
		ToSellCarActivity sell = Robolectric.buildActivity(ToSellCarActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertTrue(sell.findViewById(R.id.tv_sell_car_main_use_one).isSelected());
		assertFalse(sell.findViewById(R.id.tv_sell_car_main_use_two).isSelected());
	}

	@Test
	public void aDetailOpenedWithoutAValuationHasNothingToShare() {
		// An empty intent carries no valuationDetail extra, so sharing has nothing to send and
		// opens no dialog.
		ValuationDetailActivity detail = Robolectric.buildActivity(ValuationDetailActivity.class, new Intent()).setup().get();
		click(detail.findViewById(R.id.valuation_detail_share));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void preciseValuationSendsTheChosenRadios() throws Exception {
		click(host.findViewById(R.id.button_precise));
		int months = fillCar();
		ChooseCarColorActivity colour = open(R.id.car_color_layout, ChooseCarColorActivity.class);
		shadowOf((ListView) colour.findViewById(R.id.car_color_choose_listview)).performItemClick(0);
		back(colour);
		((EditText) host.findViewById(R.id.money_edit)).setText("12");
		// The transfer radio tagged "2" gives a transfer count of 2, as checked on the sent
		// valuation.
		host.findViewById(R.id.guohu_raidogroup).findViewWithTag("2").performClick();
		// 营运, then back to the checked-at-start 非运营
		RadioGroup nature = (RadioGroup) host.findViewById(R.id.shiyongxingzhi_group);
		nature.getChildAt(1).performClick();
		// Checking child 1 and then child 0 must leave only child 0 checked, so "非运营" is sent.
		nature.getChildAt(0).performClick();
		assertFalse(((RadioButton) nature.getChildAt(1)).isChecked());
		host.findViewById(R.id.shigu_radiogroup).findViewWithTag("11-02").performClick();

		ValuationDetailActivity detail = valuate();
		ValuationDetail.Valuation sent = ((ValuationDetail) detail.getIntent().getSerializableExtra("valuationDetail")).getValuation();
		assertEquals(2, sent.getTransferNum());
		assertEquals("非运营", sent.getNature());
		// The condition key starts with the "11-02" accident choice tapped above, followed by
		// 12-01 to 16-01 for groups the test leaves alone.
		double factor = ValuationReports.factor("黑色", 2, "非运营", "11-02,12-01,13-01,14-01,15-01,16-01");
		Valuation.Figures f = Valuation.figures(11.49, months, 3.5, 1.6, factor);
		assertEquals(Valuation.price(f.c2bMid) + "万", text(detail, R.id.buy_car_detail_pricenormal));
		ListView conditions = (ListView) detail.findViewById(R.id.chekuang_list_layout);
		assertEquals(6, conditions.getAdapter().getCount());
		// The first condition row is the accident choice, shown as "事故：小事故".
		assertEquals("事故：小事故", conditions.getAdapter().getItem(0));
	}

	private static ListAdapter rows(SwipeMenuListView list) {
		// The list wraps its rows in a HeaderViewListAdapter; unwrapping keeps header views out of
		// the count, and null means no adapter is set yet.
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	public static void touch(View view, int action, float x, float y) {
		// Builds one event at time zero with no meta state and sends it straight to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void historyListsAValuationJustMadeAndDeletesIt() throws Exception {
		LoggedIn.as("13800000081");
		fillCar();
		String price = text(valuate(), R.id.buy_car_detail_pricenormal);

		click(host.findViewById(R.id.pinggulishi));
		ValuationListActivity history = Robolectric.buildActivity(ValuationListActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		SwipeMenuListView list = (SwipeMenuListView) history.findViewById(R.id.valuation_list);
		Backend.waitUntil(() -> rows(list) != null && rows(list).getCount() == 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Child 0 is the header, so the first data row is child 1.
		ViewGroup row = (ViewGroup) list.getChildAt(1);
		assertEquals("大众 朗逸 2013款 1.6L 手动舒适版", ((TextView) row.findViewById(R.id.valuation_list_car_fullname)).getText());
		assertEquals(price, ((TextView) row.findViewById(R.id.item_valuation_car_price)).getText().toString());

		// A leftward swipe at the row's vertical middle, from x 300 to 150, opens its swipe menu.
		float y = row.getTop() + row.getHeight() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, 300, y);
		touch(list, MotionEvent.ACTION_MOVE, 250, y);
		touch(list, MotionEvent.ACTION_MOVE, 150, y);
		touch(list, MotionEvent.ACTION_UP, 150, y);
		shadowOf(Looper.getMainLooper()).idle();
		// The opened menu is the row's second child, and its first item is the delete button "删除".
		TextView delete = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		assertEquals("删除", delete.getText().toString());
		click(delete);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		// Confirming the dialog removes the valuation, and the list empties.
		Backend.waitUntil(() -> rows(list).getCount() == 0);
	}
}
