package com.garlanix.jzgoto.phone.activity.business.buy;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BuyCars;
import stubserver.Valuation;

@RunWith(RobolectricTestRunner.class)
public class BuyCarDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// With no login, the follow test below only gets a prompt dialog.
		AppContext.mLoginResultModels = null;
	}

	/**
	 * The detail is passed as a Serializable extra under GET_CAR_DETAIL, as the app does.
	 */
	private static BuyCarDetailActivity open(BuyCarDetailResult result) {
		return Robolectric.buildActivity(BuyCarDetailActivity.class,
				new Intent().putExtra(BuyCarDetailActivity.GET_CAR_DETAIL, result)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheStandInsFiguresAndOpensASimilarCar() throws Exception {
		// The first argument is the user id; with no login, "0" is passed here, while the follow
		// test passes the real one.
		BuyCarDetailActivity detail = open(BuyScreens.detail("0", "1001", "1"));
		Valuation.Figures figures = BuyCars.figures(BuyCars.car("1001", "1"));
		assertEquals("大众 朗逸 2015款 1.6L 自动舒适版", text(detail, R.id.buy_car_detail_fullname));
		assertEquals("6.8万公里", text(detail, R.id.buy_car_detail_carmileage));
		assertEquals("个人", text(detail, R.id.buy_car_detail_cartype));
		assertEquals("5万", text(detail, R.id.buy_car_detail_carprice));
		assertEquals(BuyCars.decimal(figures.b2cUp) + "万", text(detail, R.id.buy_car_detail_pricegood));
		assertEquals("13.79万", text(detail, R.id.buy_car_detail_pricecs));
		assertEquals(figures.total() + "元", text(detail, R.id.buy_car_detail_cost_total));
		// the monthly-cost ring and its five items take room
		assertTrue(detail.findViewById(R.id.circleratioview).getHeight() > 0);
		assertTrue(detail.findViewById(R.id.buy_car_detail_costzhejiu).getWidth() > 0);

		// similar cars: same body style within 30 % of the price, the same province first
		LinearLayout similar = (LinearLayout) detail.findViewById(R.id.buy_car_detail_other_carsource);
		// Similar cars arrive by a separate request after the screen opens, so the list starts
		// empty.
		Backend.waitUntil(() -> similar.getChildCount() > 0);
		assertEquals("大众 速腾 2016款 1.6L 自动舒适型", text(detail, R.id.item_buy_car_name));
		click(similar.getChildAt(0));
		// The next detail screen starts only after a request, hence the wait before reading the
		// intent.
		Backend.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		BuyCarDetailResult next = (BuyCarDetailResult) shadowOf(detail).getNextStartedActivity()
				.getSerializableExtra(BuyCarDetailActivity.GET_CAR_DETAIL);
		// The tapped similar car opens with its own id in the detail extra.
		assertEquals("1017", next.getCarsourceInfoID());

		// share: the first photo is fetched, then the board shows the car
		click(detail.findViewById(R.id.view_title_right_text));
		// The share board opens only after the first photo is fetched, so the test waits for its
		// title view.
		Backend.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_board_title) != null);
		assertEquals("大众 朗逸 2015款 1.6L 自动舒适版",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.share_board_title)).getText().toString());

		click(detail.findViewById(R.id.buy_car_detail_call));
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13911110001", dial.getDataString());

		// following needs a login
		click(detail.findViewById(R.id.buy_car_detail_concern));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// Without a login the label stays "关注", so no follow was recorded.
		assertEquals("关注", text(detail, R.id.buy_car_detail_concern_text));
	}

	@Test
	public void aCarWithoutPicturesSharesTheAppIcon() throws Exception {
		BuyCarDetailResult car = BuyScreens.detail("0", "1003", "1");
		// Emptying the photo list before the screen opens makes sharing use the app icon, yet the
		// board still shows the car's name.
		car.getCarSourceImageUrl().clear();
		BuyCarDetailActivity detail = open(car);
		click(detail.findViewById(R.id.view_title_right_text));
		Backend.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_board_title) != null);
		assertEquals(car.getFullName(),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.share_board_title)).getText().toString());
	}

	@Test
	public void followsThenUnfollows() throws Exception {
		LoggedIn.as("13800000041");
		String uid = AppContext.mLoginResultModels.getId();
		BuyCarDetailActivity detail = open(BuyScreens.detail(uid, "1006", "2"));
		// Opened before any follow, so this screen still shows the car as not followed.
		BuyCarDetailActivity openedBefore = open(BuyScreens.detail(uid, "1006", "2"));

		click(detail.findViewById(R.id.buy_car_detail_concern));
		Backend.waitUntil(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已关注", text(detail, R.id.buy_car_detail_concern_text));

		// a screen opened before the follow: the stand-in answers 102, already followed
		click(openedBefore.findViewById(R.id.buy_car_detail_concern));
		Backend.waitUntil(() -> "已关注！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已关注", text(openedBefore, R.id.buy_car_detail_concern_text));

		// A second tap on the followed screen unfollows.
		click(detail.findViewById(R.id.buy_car_detail_concern));
		Backend.waitUntil(() -> "已取消！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("关注", text(detail, R.id.buy_car_detail_concern_text));
		assertEquals("0", BuyScreens.detail(uid, "1006", "2").getScStatus());
	}
}
