/*
 * Tests the car value-retention calculator and the detail screen it opens. The field baozhi holds
 * the screen under test. open taps a form row, stores the started intent in started and builds the
 * picker, and back hands that picker's result to baozhi under the same intent. Each open must
 * therefore be followed by its own back before the next open. The main test fills car style,
 * registration time, mileage and region in that order, checks the refusal toast for each missing
 * input, and compares the detail screen's figures with those computed by Valuation.figures from
 * the same inputs.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import static com.garlanix.jzgoto.Backend.click;
import static com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.RegionActivity;
import com.garlanix.jzgoto.phone.activity.SheetTimeAty;
import com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivity;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import stubserver.Valuation;

@RunWith(RobolectricTestRunner.class)
public class BaozhiActivityTest {

	private BaozhiActivity baozhi;
	/**
	 * Intent of the most recent picker started by open; back pairs the result with it.
	 */
	private Intent started;

	/** Taps a row of the form, builds the screen it starts and hands that screen back. */
	private <T extends Activity> T open(int rowId, Class<T> cls) {
		click(baozhi.findViewById(rowId));
		started = shadowOf(baozhi).getNextStartedActivity();
		return Robolectric.buildActivity(cls, started).setup().get();
	}

	private void back(Activity picker) {
		shadowOf(baozhi).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private void submitRefused(String toast) {
		click(baozhi.findViewById(R.id.baozhi_button));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Formats with Locale.US so the decimal separator is a dot whatever the default locale: 11.49
	 * becomes "11.49万".
	 */
	private static String money(double v) {
		return String.format(Locale.US, "%.2f", v) + "万";
	}

	@Test
	public void theMileageFieldCutsPastedText() {
		baozhi = Robolectric.buildActivity(BaozhiActivity.class, new Intent()).setup().get();
		EditText mileage = (EditText) baozhi.findViewById(R.id.violation_car_frame_no_edit);
		// A twelve-digit paste does not stay as typed: the field replaces it with "100".
		mileage.setText("123456789012");
		assertEquals("100", mileage.getText().toString());
		// Extra decimals are cut to two places: "12.34567" becomes "12.34". The cursor is then
		// placed at 5, the end of the shortened text.
		mileage.setText("12.34567");
		assertEquals("12.34", mileage.getText().toString());
		assertEquals(5, mileage.getSelectionStart());
	}

	@Test
	public void aDetailOpenedWithoutItsFiguresHasNothingToShare() {
		// Built with an empty intent, so the detail screen has no figures; tapping share must open
		// no dialog.
		BaozhiDetailActivity detail = Robolectric.buildActivity(BaozhiDetailActivity.class, new Intent()).setup().get();
		click(detail.findViewById(R.id.bzl_detail_share));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void refusesEachMissingInputThenShowsTheRetentionOfTheCar() throws Exception {
		Backend.start();
		baozhi = Robolectric.buildActivity(BaozhiActivity.class, new Intent()).setup().get();
		submitRefused("请选择车型");
		CarReleaseIndexValuationActivity chooser = open(R.id.baozhi_car_style_layout, CarReleaseIndexValuationActivity.class);
		ListView cars = (ListView) chooser.findViewById(R.id.car_release_list);
		tap(cars, "大众");
		tap(cars, "朗逸");
		tap(cars, "大众 朗逸 2013款 1.6L 手动舒适版");
		back(chooser);

		submitRefused("请选择上牌时间");
		SheetTimeAty sheet = open(R.id.baozhi_car_time_layout, SheetTimeAty.class);
		// Year row 1 and month row 2 of the time sheet produce the text asserted below.
		shadowOf((ListView) sheet.findViewById(R.id.sheet_time_year_list)).performItemClick(1);
		shadowOf((ListView) sheet.findViewById(R.id.sheet_time_month_list)).performItemClick(2);
		back(sheet);
		assertEquals("2013-5", text(baozhi, R.id.baozhi_car_time_text_show));

		submitRefused("请输入里程");
		((EditText) baozhi.findViewById(R.id.violation_car_frame_no_edit)).setText("3.5");
		submitRefused("请选择地区");
		RegionActivity region = open(R.id.baozhi_car_place_layout, RegionActivity.class);
		// Position 0 is tapped twice on the same region list, one tap per level of the choice. The
		// detail screen later shows 北京 as the city.
		shadowOf((ListView) region.findViewById(R.id.region_list)).performItemClick(0);
		shadowOf((ListView) region.findViewById(R.id.region_list)).performItemClick(0);
		back(region);

		click(baozhi.findViewById(R.id.baozhi_button));
		// The valuation request is asynchronous, so the test waits until the detail screen's
		// intent has been started.
		Backend.waitUntil(() -> shadowOf(baozhi).peekNextStartedActivity() != null);
		BaozhiDetailActivity detail = Robolectric.buildActivity(BaozhiDetailActivity.class,
				shadowOf(baozhi).getNextStartedActivity()).setup().get();
		assertEquals("大众 朗逸 2013款 1.6L 手动舒适版", text(detail, R.id.bzl_car_fullname));
		assertEquals("3.5万公里", text(detail, R.id.bzl_car_mileage));
		assertEquals("北京", text(detail, R.id.bzl_car_city));
		assertEquals("11.49万", text(detail, R.id.buy_car_detail_pricecs));

		// the stand-in's rule over the car's age from 2013-5 and its mileage
		Valuation.Figures f = Valuation.figures(11.49, Valuation.months("2013-5"), 3.5, 1.6);
		assertEquals(money(f.c2bMid), text(detail, R.id.buy_car_detail_pricenormal));
		// The sell button switches the shown price from the c2bMid figure to the b2cMid figure.
		click(detail.findViewById(R.id.button_sell));
		assertEquals(money(f.b2cMid), text(detail, R.id.buy_car_detail_pricenormal));

		BarChart prices = (BarChart) detail.findViewById(R.id.bzl_car_detail_barchart);
		BarChart rates = (BarChart) detail.findViewById(R.id.bzl_car_detail_barchart_baozhi);
		// The price chart holds five bars. Index 4, the last bar, is compared on both charts with
		// a tolerance of 0.01.
		assertEquals(5, prices.getData().getDataSet().getYVals().size());
		assertEquals(f.years[4], prices.getData().getDataSet().getYVals().get(4).getVal(), 0.01);
		assertEquals(f.retention[4], rates.getData().getDataSet().getYVals().get(4).getVal(), 0.01);
	}
}
