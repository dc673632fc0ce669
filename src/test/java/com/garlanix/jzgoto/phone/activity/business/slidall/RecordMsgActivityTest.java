/*
 * Seeds a logged-in user's history through the app's own service classes: a follow, a trade-in, a
 * sale with six uploaded pictures, and a question. It then opens the record screen and checks its
 * four tabs. Each helper sends its request the way the named screen does, through Backend.call,
 * and open switches to a tab and waits until its list holds more than header and footer. Other
 * tests cover opening a row's detail, unfollowing followed by pull-to-refresh, a lost page that
 * arrives with the next load, deleting a trade-in, and dropping an image load on a recycled row.
 * Each test that seeds data logs in with its own phone number.
 */
package com.garlanix.jzgoto.phone.activity.business.slidall;

import static com.garlanix.jzgoto.Backend.click;
import static com.garlanix.jzgoto.phone.fragment.ValuationFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.buy.BuyCarDetailActivity;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.phone.activity.business.carlife.ReleaseQuestionActivity;
import com.garlanix.jzgoto.phone.components.self.discover.xlistview.XListView;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionList;
import com.garlanix.jzgoto.phone.models.business.buy.AddConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.AddConcernResult;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeResultModels;
import com.garlanix.jzgoto.phone.models.business.login.LoadPicParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoadPicResultModels;
import com.garlanix.jzgoto.phone.models.business.sell.ReplaceCarParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.ReplaceCarResultModels;
import com.garlanix.jzgoto.phone.models.business.sell.SellCarParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.SellCarResultModels;
import com.garlanix.jzgoto.phone.services.business.buy.BuyCarService;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Sell;

@RunWith(RobolectricTestRunner.class)
public class RecordMsgActivityTest {

	/**
	 * Application context handed to every service constructor; it is read once, when the class
	 * loads.
	 */
	private static final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// ClickControlTool's static lastClickTime is reset before each test, since all the tests
		// click.
		ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
	}

	private static String uid() {
		// Reads the id of the current login, so it works only after LoggedIn.as has run; with no
		// login, AppContext.mLoginResultModels is null.
		return AppContext.mLoginResultModels.getId();
	}

	private static void follow(String id, String from) throws Exception {
		AddConcernParams p = new AddConcernParams();
		p.uid = uid();
		p.CarSourceId = id;
		p.CarSourceFrom = from;
		// The service reports to the listener l, and Backend.call returns the reply as the given
		// class. This helper ignores that reply.
		Backend.call(AddConcernResult.class, l -> new BuyCarService(context, l).toRequestAddConcern(p, AddConcernResult.class, 1));
	}

	/** A 丰田 凯美瑞 traded in for a 本田 雅阁, as MyReplaceCarActivity sends it. */
	private static void tradeIn() throws Exception {
		// Style 20202 is the one the chooser test returns for its picked style. newstyleids holds
		// the single style wanted in exchange, which the replace-info screen later lists as its
		// only car.
		ReplaceCarParamsModels p = new ReplaceCarParamsModels();
		p.uid = uid();
		p.styleid = "20202";
		p.regdate = "2016-5";
		p.mileage = "3.5";
		p.provname = "北京";
		p.cityname = "北京";
		p.newstyleids = "30202";
		Backend.call(ReplaceCarResultModels.class, l -> new LoginService(context, l).toRequestNet(p, ReplaceCarResultModels.class, 1));
	}

	/** Six pictures and the sale, as ToUploadPicActivity and ToSellCarActivity send them. */
	private static void sell(String phone) throws Exception {
		// A three-byte temp file serves as the picture for every upload; its content is never
		// checked.
		File file = File.createTempFile("car", ".jpg");
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		List<String> ids = new ArrayList<>();
		// Positions run from 1 to 6. The returned picture ids are joined with commas into
		// pictureid below, and picturecount is set to 6 to match.
		for (int i = 1; i <= 6; i++) {
			LoadPicParamsModels pic = new LoadPicParamsModels();
			pic.setFile(file.getPath());
			pic.setPosition(String.valueOf(i));
			ids.add(Backend.call(LoadPicResultModels.class, l -> new LoginService(context, l).uploadPicture(pic, 1)).getPictureid());
		}
		GetAutoCodeParamsModels code = new GetAutoCodeParamsModels();
		code.mMobile = phone;
		SellCarParamsModels p = new SellCarParamsModels();
		// The auth-code request is sent first so that Backend.sms(phone) has a code to give for
		// validCodes.
		Backend.call(GetAutoCodeResultModels.class,
				l -> new LoginService(context, l).toRequestNet(code, GetAutoCodeResultModels.class, 1));
		p.validCodes = Backend.sms(phone);
		p.uid = uid();
		p.mobile = phone;
		p.personer = "王先生";
		p.styleid = "20202";
		p.regdate = "2016-5";
		p.mileage = "3.5";
		// Tab three later shows this price as 12.5万.
		p.sellprice = "12.5";
		p.provname = "北京";
		p.cityname = "北京";
		p.transfernum = "0";
		p.maintenance = "4S店定期";
		p.nature = "非营运";
		p.color = "黑色";
		p.lookaddress = "朝阳区";
		p.pictureid = String.join(",", ids);
		p.picturecount = "6";
		Backend.call(SellCarResultModels.class, l -> new LoginService(context, l).toRequestNet(p, SellCarResultModels.class, 1));
	}

	/**
	 * Public so that other tests can seed a question through the real release screen. It fills in
	 * title and content, submits, and waits until the screen finishes.
	 */
	public static void ask(String title, String content) throws Exception {
		ReleaseQuestionActivity release = Robolectric.buildActivity(ReleaseQuestionActivity.class, new Intent()).setup().get();
		((EditText) release.findViewById(R.id.carlife_release_question_title)).setText(title);
		((EditText) release.findViewById(R.id.carlife_release_question_content)).setText(content);
		click(release.findViewById(R.id.carlife_release_question_submit));
		Backend.waitUntil(release::isFinishing);
	}

	/** The list of a tab once its first page has come. */
	private static ListView open(RecordMsgActivity record, int title, int list) throws Exception {
		click(record.findViewById(title));
		ListView view = (ListView) record.findViewById(list);
		// The count must exceed 2 because the adapter also counts the pull header and the footer:
		// 2 means an empty list, and 3 means one row.
		Backend.waitUntil(() -> view.getAdapter().getCount() > 2);
		return view;
	}

	/** Text of a view in the list's first row (the list's row 0 is the pull header). */
	private static String text(ListView list, int id) {
		// getView with no convertView builds a fresh row, so the text comes from the adapter's
		// data rather than from what is on screen.
		return ((TextView) list.getAdapter().getView(1, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void eachTabListsWhatTheUserDid() throws Exception {
		LoggedIn.as("13900011001");
		follow("1001", "1");
		tradeIn();
		sell("13900011001");
		ask("磨合期怎么开？", "新车100%要磨合吗");
		RecordMsgActivity record = Robolectric.buildActivity(RecordMsgActivity.class).setup().get();

		ListView one = open(record, R.id.tv_record_msg_title_one, R.id.xlist_record_msg_list_one);
		assertEquals("大众 朗逸 2015款 1.6L 自动舒适版", text(one, R.id.tv_item_history_one_fullname));
		ListView two = open(record, R.id.tv_record_msg_title_two, R.id.xlist_record_msg_list_two);
		assertEquals("2016-5/3.5万公里/北京", text(two, R.id.tv_item_history_two_time_mile_city));
		ListView three = open(record, R.id.tv_record_msg_title_three, R.id.xlist_record_msg_list_three);
		assertEquals("丰田 凯美瑞 2015款 2.5L 自动精英版", text(three, R.id.tv_item_history_three_fullname));
		assertEquals("12.5万", text(three, R.id.tv_item_history_three_price));
		ListView four = open(record, R.id.tv_record_msg_title_four, R.id.xlist_record_msg_list_four);
		assertEquals("磨合期怎么开？", text(four, R.id.tv_item_list_four_quesition));

		// a question not yet reviewed opens the editor with its content as typed
		shadowOf(four).performItemClick(1);
		Intent edit = shadowOf(record).getNextStartedActivity();
		assertEquals(ReleaseQuestionActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("新车100%要磨合吗",
				((CarLifeQuestionList.InvitationlistEntity) edit.getSerializableExtra("questionId")).getInvitationContent());

		// tab 4 keeps its loaded page: a later question shows only after a refresh
		ask("保养多久一次？", "多久保养");
		click(record.findViewById(R.id.tv_record_msg_title_one));
		click(record.findViewById(R.id.tv_record_msg_title_four));
		Backend.waitUntil(() -> true);
		// The first row is still the earlier question, because switching tabs did not reload tab
		// four.
		assertEquals("磨合期怎么开？", text(four, R.id.tv_item_list_four_quesition));
	}

	@Test
	public void aRecycledRowWithoutAPictureDropsThePendingLoad() {
		RecordMsgActivity record = Robolectric.buildActivity(RecordMsgActivity.class).setup().get();
		// The adapter sits outside any list. The first getView starts loading the picture, and the
		// assertion checks that reusing the same row for a bean without picPath leaves no URI
		// loading into its image view.
		HistoryListOneAdapter adapter = new HistoryListOneAdapter(record);
		HistoryListOneAdapter.ListOneBean withPicture = new HistoryListOneAdapter.ListOneBean();
		withPicture.picPath = "http://127.0.0.1:8090/img/car_white_1.png?recycled";
		adapter.setShowData(Arrays.asList(withPicture, new HistoryListOneAdapter.ListOneBean()));
		View row = adapter.getView(0, null, null);
		adapter.getView(1, row, null);
		assertNull(ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.img_item_history_one_show)));
	}

	@Test
	public void aFollowPageLostOnTheNetworkComesWithTheNextLoad() throws Exception {
		LoggedIn.as("13900011005");
		// Eleven follows, with CarSourceFrom alternating between 1 and 2, so the footer has more
		// to load after the first page.
		for (int i = 1; i <= 11; i++) {
			follow(String.valueOf(1000 + i), i % 2 == 1 ? "1" : "2");
		}
		RecordMsgActivity record = Robolectric.buildActivity(RecordMsgActivity.class).setup().get();
		ListView one = open(record, R.id.tv_record_msg_title_one, R.id.xlist_record_msg_list_one);
		View footer = ((XListView) one).getmFooterView();
		// The first footer click runs while Backend is offline, so its page is lost. The second
		// click must still bring every follow: header, eleven rows and footer make 13.
		Backend.offline(() -> click(footer));
		click(footer);
		// header, 11 rows, footer
		Backend.waitUntil(() -> one.getAdapter().getCount() == 13);
	}

	@Test
	public void aFollowedCarOpensItsDetail() throws Exception {
		LoggedIn.as("13900011002");
		follow("1003", "1");
		RecordMsgActivity record = Robolectric.buildActivity(RecordMsgActivity.class).setup().get();
		ListView one = open(record, R.id.tv_record_msg_title_one, R.id.xlist_record_msg_list_one);
		shadowOf(one).performItemClick(1);
		// The detail screen starts only after a reply, so the test waits for the started intent
		// instead of reading it at once.
		Backend.waitUntil(() -> shadowOf(record).peekNextStartedActivity() != null);
		Intent detail = shadowOf(record).getNextStartedActivity();
		assertEquals(BuyCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("大众 速腾 2014款 1.4T 自动豪华型", ((BuyCarDetailResult) detail.getSerializableExtra("get_car_detail")).getFullName());

		// unfollowed on its detail screen, then a pull to refresh empties the tab
		BuyCarDetailActivity car = Robolectric.buildActivity(BuyCarDetailActivity.class, detail).setup().get();
		// Tapping the follow button on an already followed car unfollows it and shows the cancel
		// toast.
		click(car.findViewById(R.id.buy_car_detail_concern));
		Backend.waitUntil(() -> "已取消！".equals(ShadowToast.getTextOfLatestToast()));
		// A drag from y 10 to y 300 pulls the header down and releases it, which triggers the
		// refresh the next wait expects. touch is borrowed from ValuationFragmentTest.
		touch(one, MotionEvent.ACTION_DOWN, 50, 10);
		touch(one, MotionEvent.ACTION_MOVE, 50, 300);
		touch(one, MotionEvent.ACTION_UP, 50, 300);
		// 2 means only header and footer remain, and the tab's empty-text view is then shown.
		Backend.waitUntil(() -> one.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, record.findViewById(R.id.tv_record_msg_list_empty_one).getVisibility());
	}

	@Test
	public void aReleasedCarOpensItsDetail() throws Exception {
		LoggedIn.as("13900011004");
		sell("13900011004");
		RecordMsgActivity record = Robolectric.buildActivity(RecordMsgActivity.class).setup().get();
		ListView three = open(record, R.id.tv_record_msg_title_three, R.id.xlist_record_msg_list_three);
		shadowOf(three).performItemClick(1);
		Backend.waitUntil(() -> shadowOf(record).peekNextStartedActivity() != null);
		BuyCarDetailResult car = (BuyCarDetailResult) shadowOf(record).getNextStartedActivity().getSerializableExtra("get_car_detail");
		assertEquals("丰田 凯美瑞 2015款 2.5L 自动精英版", car.getFullName());
		// its id is not one of the data file's, its new-car price is the style's, its photos the uploaded ones
		assertTrue(Integer.parseInt(car.getCarsourceInfoID()) > 1017);
		assertEquals("23.98", car.getNowMsrp());
		assertTrue(car.getCarSourceImageUrl().get(0).contains("/img/upload/"));
	}

	@Test
	public void aTradeInShowsItsNewCarsAndSwipingDeletesIt() throws Exception {
		LoggedIn.as("13900011003");
		tradeIn();
		RecordMsgActivity record = Robolectric.buildActivity(RecordMsgActivity.class).setup().get();
		ListView two = open(record, R.id.tv_record_msg_title_two, R.id.xlist_record_msg_list_two);

		// Clicking a trade-in row starts the replace-info screen, which is built here from that
		// intent. Its car list ends with one child, matching the single style in newstyleids.
		shadowOf(two).performItemClick(1);
		ReplaceInforActivity info = Robolectric.buildActivity(ReplaceInforActivity.class,
				shadowOf(record).getNextStartedActivity()).setup().get();
		LinearLayout cars = (LinearLayout) info.findViewById(R.id.linear_apply_request_result_allcarmsg);
		Backend.waitUntil(() -> cars.getChildCount() == 1);
		assertEquals("本田 雅阁 2016款 2.4L 自动智尊版",
				((TextView) cars.getChildAt(0).findViewById(R.id.tv_replace_result_car_fullname)).getText().toString());

		ArrayList<View> delete = new ArrayList<>();
		// The delete button belongs to the row view itself; it is found by its text and clicked
		// directly.
		two.getAdapter().getView(1, null, two).findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
		delete.get(0).performClick();
		Backend.waitUntil(() -> two.getAdapter().getCount() == 2);
		assertEquals("删除置换成功!", ShadowToast.getTextOfLatestToast());
		// An empty Sell.replaces(uid()) shows that the delete reached the server side as well as
		// the list.
		assertTrue(Sell.replaces(uid()).isEmpty());
	}
}
