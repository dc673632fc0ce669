/*
 * Tests the sell-a-car form. setUp clears the static login model, resets the click gate and builds
 * the screen, and tearDown cancels the static countdown task. The full test fills every part of
 * the form: pictures from ToUploadPicActivityTest.uploadSix, then style, registration time, region
 * and colour injected through onActivityResult with the request codes the screen uses. It also
 * fills the text fields and one-tap choices and types a code fetched through the screen. A
 * successful submit shows a dialog and logs the phone in. The other tests cover a wrong code, the
 * day lists of the date dialog, and a form without pictures.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.sell;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.SheetTimeAty;
import com.garlanix.jzgoto.phone.activity.business.sell.SelfPickView;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToSellCarActivityTest {

	private ToSellCarActivity sell;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AppContext.mLoginResultModels = null;
		// the screens' click gate keeps the time of the last click in a static field
		ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
		sell = Robolectric.buildActivity(ToSellCarActivity.class, new Intent()).setup().get();
	}

	/** Stops the screen's 60-second countdown task, which would hold the AsyncTask queue. */
	@After
	public void tearDown() {
		// mAsync is static, so a running countdown outlives the activity and would stay in the
		// AsyncTask queue for the next test unless it is cancelled.
		AsyncTask<?, ?, ?> countdown = ReflectionHelpers.getStaticField(ToSellCarActivity.class, "mAsync");
		if (countdown != null) {
			countdown.cancel(true);
		}
	}

	private EditText edit(int id) {
		return (EditText) sell.findViewById(id);
	}

	/** Taps 获取验证码 and returns the code the stand-in sent to the phone. */
	private String getCode(String phone) throws Exception {
		edit(R.id.edit_sell_car_main_phonenum).setText(phone);
		click(sell.findViewById(R.id.tv_sell_car_main_get_autocode));
		Backend.waitUntil(() -> true);
		return Backend.sms(phone);
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert dialog has been shown, so the polling below can test it
		// safely.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	@Test
	public void loggedOutUserSellsACarAndIsLoggedIn() throws Exception {
		ViewPager pager = (ViewPager) sell.findViewById(R.id.viewpager_sell_car_main_top_pics);
		// Tapping the first page of the picture pager starts the upload screen.
		click(pager.getChildAt(0));
		Intent pics = shadowOf(sell).getNextStartedActivity();
		ToUploadPicActivity upload = ToUploadPicActivityTest.uploadSix(pics);
		upload.onBackPressed();
		// The upload screen's result intent is passed on under request code 0x1003 with result
		// code 0.
		sell.onActivityResult(0x1003, 0, shadowOf(upload).getResultIntent());

		JzgCarChooseStyle style = new JzgCarChooseStyle();
		style.setId(20202);
		style.setFullName("丰田 凯美瑞 2015款 2.5L 自动精英版");
		sell.onActivityResult(0x1002, Activity.RESULT_OK, new Intent().putExtra("mQueryCarStyle", style));
		click(sell.findViewById(R.id.linear_sell_car_main_register_time));
		// The registration-time sheet is started only after the style's year range is known, so
		// the test waits for it.
		Backend.waitUntil(() -> shadowOf(sell).peekNextStartedActivity() != null);
		Intent time = shadowOf(sell).getNextStartedActivity();
		assertEquals(SheetTimeAty.class.getName(), time.getComponent().getClassName());
		// the style's years in the stand-in's data: 2015-3 .. 2017-6
		assertEquals(2015, time.getIntExtra("Minyear", 0));
		assertEquals(6, time.getIntExtra("MaxMonth", 0));
		// Request codes 0x1010, 16 and 0x1001 carry the registration time, the region and the
		// colour, using the extras this screen reads.
		sell.onActivityResult(0x1010, Activity.RESULT_OK, new Intent().putExtra("year", 2016).putExtra("month", 5));
		sell.onActivityResult(16, Activity.RESULT_OK, new Intent().putExtra("province", "北京").putExtra("city", "北京"));
		sell.onActivityResult(0x1001, Activity.RESULT_OK, new Intent().putExtra("choose_car_color", "白色"));
		edit(R.id.edit_sell_car_main_mile).setText("3.5");
		edit(R.id.edit_sell_car_main_topay_price).setText("12.5");
		click(sell.findViewById(R.id.tv_sell_car_main_transfer_times_one));
		click(sell.findViewById(R.id.tv_sell_car_main_maintain_one));
		click(sell.findViewById(R.id.tv_sell_car_main_use_one));
		edit(R.id.edit_sell_car_main_name).setText("张三");
		edit(R.id.edit_sell_car_main_lookcar_address).setText("北京市朝阳区");
		edit(R.id.edit_sell_car_main_autocode_value).setText(getCode("13800000071"));

		// Calls the submit handler directly with a null view.
		sell.onSubmitAll(null);
		// Stops on either outcome: any toast means a refusal, and the dialog means success. The
		// next assertion then shows the toast text if the submit was refused.
		Backend.waitUntil(() -> ShadowToast.getLatestToast() != null || "卖车发布成功!".equals(message()));
		assertNull(ShadowToast.getTextOfLatestToast());
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("13800000071", AppContext.mLoginResultModels.getMobile());
		done.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// Dismissing the success dialog finishes the form.
		assertTrue(sell.isFinishing());
	}

	@Test
	public void refusesAWrongSmsCode() throws Exception {
		// a code that merely ends with the right one is wrong too; the backend checks it at login
		edit(R.id.edit_sell_car_main_autocode_value).setText("1" + getCode("13800000072"));
		sell.onSubmitAll(null);
		Backend.waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A refused code leaves the user logged out.
		assertNull(AppContext.mLoginResultModels);
	}

	/** Ends a drag on one of the date dialog's wheels at text and returns the day wheel's entries. */
	private static List<String> pick(Dialog dialog, int wheel, String text) {
		// Reads the wheel's private mSelectListener by reflection and calls onSelect, as the end
		// of a drag would. It then returns the day wheel's private mDatas list.
		SelfPickView.onSelectListener listener = ReflectionHelpers.getField(dialog.findViewById(wheel), "mSelectListener");
		listener.onSelect(text);
		return ReflectionHelpers.getField(dialog.findViewById(R.id.self_time_three), "mDatas");
	}

	@Test
	public void theDateDialogOffersTheDaysOfThePickedMonthUpToTheMaxDate() {
		TextView date = new TextView(sell);
		// The latest date the dialog allows is 2016-6-10.
		sell.showTimeDialog(date, 2016, 6, 10);
		Dialog dialog = ShadowDialog.getLatestDialog();
		pick(dialog, R.id.self_time_one, "2015");
		pick(dialog, R.id.self_time_two, "2");
		// February 2014 has 28 days, while February 2016 is a leap month with 29.
		assertEquals(28, pick(dialog, R.id.self_time_one, "2014").size());
		assertEquals(29, pick(dialog, R.id.self_time_one, "2016").size());
		pick(dialog, R.id.self_time_three, "3");
		// In June 2016 the days stop at the maximum date, so the list holds 1 to 10. Day 3, picked
		// before, is kept, and OK writes "2016-6-3".
		assertEquals(10, pick(dialog, R.id.self_time_two, "6").size());
		click(dialog.findViewById(R.id.tv_time_dialog_ok));
		assertEquals("2016-6-3", date.getText().toString());
	}

	@Test
	public void refusesAFormWithoutPictures() throws Exception {
		LoggedIn.as("13800000073");
		sell = Robolectric.buildActivity(ToSellCarActivity.class, new Intent()).setup().get();
		// For a logged-in user the phone field is filled in from the login.
		assertEquals("13800000073", edit(R.id.edit_sell_car_main_phonenum).getText().toString());
		sell.onSubmitAll(null);
		// The picture check fails first, without any request, so the toast is present at once.
		assertEquals("请上传车图!", ShadowToast.getTextOfLatestToast());
		assertFalse(sell.isFinishing());
	}
}
