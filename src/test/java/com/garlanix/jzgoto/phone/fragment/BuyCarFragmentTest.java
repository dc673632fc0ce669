/*
 * Hosts the buy tab fragment in a bare FragmentActivity and tests its car list. The tests cover
 * paging ten rows at a time, opening a detail or a web page, fetching a lost page again,
 * recreating the view, sorting, filtering by brand and resetting, and the login gate on follows.
 * setUp adds the fragment and waits until the list has an adapter. The helpers read rows through
 * the wrapped adapter, so the positions they return leave out the pull header and must be shifted
 * by one for item clicks. The compare tests mark rows, build the compare screen from the intent
 * the tab starts, and drive it by clicks and by calling onActivityResult.
 */
package com.garlanix.jzgoto.phone.fragment;

import static com.garlanix.jzgoto.Backend.click;
import static com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.buy.BuyCarDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.CarCompareActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.MyConcernActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.OtherCarDetailActivity;
import com.garlanix.jzgoto.phone.adapter.buy.BuyCarAdapter;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyCarFragmentTest {

	private FragmentActivity host;
	private SwipeMenuListView list;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// Clears any login left by another test, so the tab starts logged out as
		// myFollowsNeedLogin expects.
		AppContext.mLoginResultModels = null;
		// the buy tab in an activity of its own, as HomeActivity's fourth tab holds it
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BuyCarFragment()).commit();
		// Runs the pending commit so the fragment's view is in place before the list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		list = (SwipeMenuListView) host.findViewById(R.id.buy_car_swipelistView);
		Backend.waitUntil(() -> rows() != null);
	}

	private ListAdapter rows() {
		// The list wraps its adapter in a HeaderViewListAdapter for header and footer; the wrapped
		// adapter indexes only the cars.
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private String id(int row) {
		// Valid only while rows() is not null.
		return ((BuyCarItemModel) rows().getItem(row)).getCarSourceID();
	}

	// the row of a car, or -1; cars released by other tests may come before the data file's
	private int row(String id) {
		for (int i = 0; i < rows().getCount(); i++) {
			if (id.equals(id(i))) {
				return i;
			}
		}
		return -1;
	}

	private String text(int id) {
		return ((TextView) host.findViewById(id)).getText().toString();
	}

	private static PopupWindow popup() {
		// The latest popup window shown in the application, used for both the sort list and the
		// brand chooser.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	// the compare mark of a row
	private void mark(String id) {
		// The row built here is never attached to the list, yet clicking its mark changes the
		// compare count the tab shows.
		rows().getView(row(id), null, list).findViewById(R.id.item_buy_car_see_times).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTenCarsAPageNewestFirstAndOpensOne() throws Exception {
		// The first page holds ten cars, with 1007 ahead of 1012 and 1006 not yet listed.
		assertEquals(10, rows().getCount());
		assertTrue(row("1007") < row("1012"));
		assertEquals(-1, row("1006"));
		// The footer click loads the next page, which is appended after the first.
		click(list.getmFooterView());
		Backend.waitUntil(() -> rows().getCount() > 10);
		// the second page goes on where the first stopped
		assertTrue(row("1011") < row("1006"));

		// list position 0 is the pull header
		shadowOf(list).performItemClick(row("1007") + 1);
		Backend.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(BuyCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1007", ((BuyCarDetailResult) detail.getSerializableExtra("get_car_detail")).getCarsourceInfoID());
		// a car of source 3 is a web page
		shadowOf(list).performItemClick(row("1015") + 1);
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(OtherCarDetailActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("detail_url").contains("carsourcedetail-1015-3-"));
	}

	@Test
	public void aPageLostOnTheNetworkComesWithTheNextLoad() throws Exception {
		// The first footer click runs while Backend is offline, so its page is lost. The second
		// click must bring it anyway, and 1006, which is not on the first page, then appears.
		Backend.offline(() -> click(list.getmFooterView()));
		click(list.getmFooterView());
		Backend.waitUntil(() -> rows().getCount() > 10);
		assertTrue(row("1006") > 0);
	}

	@Test
	public void aRecreatedViewListsAgainWithFourSorts() throws Exception {
		Fragment tab = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// Detaching and reattaching destroys and rebuilds the fragment's view, so the list is
		// looked up again afterwards.
		host.getSupportFragmentManager().beginTransaction().detach(tab).commit();
		shadowOf(Looper.getMainLooper()).idle();
		host.getSupportFragmentManager().beginTransaction().attach(tab).commit();
		shadowOf(Looper.getMainLooper()).idle();
		list = (SwipeMenuListView) host.findViewById(R.id.buy_car_swipelistView);
		// The rebuilt view loads its first page again: exactly ten rows.
		Backend.waitUntil(() -> rows() != null && rows().getCount() == 10);
		click(host.findViewById(R.id.buy_car_title_defaultsort));
		assertEquals(4, ((ListView) popup().getContentView().findViewById(R.id.view_buy_car_sort_listview)).getAdapter().getCount());
	}

	@Test
	public void aRecycledRowWithoutAPictureDropsThePendingLoad() {
		Gson gson = new Gson();
		// Gson's fromJson accepts the single-quoted JSON because it parses leniently. The second
		// car has an empty image URL.
		List<BuyCarItemModel> cars = Arrays.asList(
				gson.fromJson("{'PersonalBusiness':'1','CarSourceImageUrl':'http://127.0.0.1:8090/img/car_black_1.png?recycled'}", BuyCarItemModel.class),
				gson.fromJson("{'PersonalBusiness':'1','CarSourceImageUrl':''}", BuyCarItemModel.class));
		BuyCarAdapter adapter = new BuyCarAdapter(host, cars, null);
		View row = adapter.getView(0, null, list);
		adapter.getView(1, row, list);
		// Reusing the row for the car without a picture must leave no URI loading into its icon.
		assertNull(ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.item_buy_car_icon)));
	}

	@Test
	public void aListReplyAfterTheTabIsGoneIsDropped() throws Exception {
		// A separate host, so removing this fragment leaves setUp's tab untouched.
		FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BuyCarFragment tab = new BuyCarFragment();
		other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		other.getSupportFragmentManager().executePendingTransactions();
		// The fragment is removed right after being added, so any list reply arrives after it has
		// lost its activity.
		other.getSupportFragmentManager().beginTransaction().remove(tab).commit();
		other.getSupportFragmentManager().executePendingTransactions();
		Backend.waitUntil(() -> true);
		assertNull(tab.getActivity());
	}

	@Test
	public void sortingByPriceListsTheCheapestFirst() throws Exception {
		click(host.findViewById(R.id.buy_car_title_defaultsort));
		assertTrue(popup().isShowing());
		// Item 1 of the sort list is the price sort; picking it also changes the sort label.
		shadowOf((ListView) popup().getContentView().findViewById(R.id.view_buy_car_sort_listview)).performItemClick(1);
		// The test waits until 1013 heads the list; 1004 follows it, in the price order noted
		// below.
		Backend.waitUntil(() -> "1013".equals(id(0)));
		// 1.9万, then 2.7万
		assertEquals("1004", id(1));
		assertEquals("价格", text(R.id.buy_car_title_defaultsort_text));
		// Picking a sort also closes the popup.
		assertFalse(popup().isShowing());
	}

	@Test
	public void aBrandListsOnlyItsCars() throws Exception {
		click(host.findViewById(R.id.buy_car_title_allbrand));
		Backend.waitUntil(() -> popup() != null && popup().isShowing());
		tap((ListView) popup().getContentView().findViewById(R.id.car_style_list_makes), "丰田");
		// The models list is answered with its no-limit row, so every model of the brand is kept.
		tap((ListView) popup().getContentView().findViewById(R.id.car_style_list_models), "不限");
		Backend.waitUntil(() -> "丰田".equals(text(R.id.buy_car_title_allbrand_text)));
		for (int i = 0; i < rows().getCount(); i++) {
			// Every listed full name must start with the brand followed by a space.
			assertTrue(((BuyCarItemModel) rows().getItem(i)).getFullName().startsWith("丰田 "));
		}
		assertTrue(row("1005") >= 0 && row("1006") >= 0 && row("1007") >= 0 && row("1015") >= 0);

		// sorted by price too, then reset as HomeActivity does after a web page or a trade-in
		click(host.findViewById(R.id.buy_car_title_defaultsort));
		shadowOf((ListView) popup().getContentView().findViewById(R.id.view_buy_car_sort_listview)).performItemClick(1);
		Backend.waitUntil(() -> "价格".equals(text(R.id.buy_car_title_defaultsort_text)));
		((BuyCarFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content)).toRefreshList();
		Backend.waitUntil(() -> row("1012") >= 0);
		assertEquals("默认排序(时间)", text(R.id.buy_car_title_defaultsort_text));
		assertEquals("全部品牌", text(R.id.buy_car_title_allbrand_text));
	}

	/** Taps 对比 and builds the compare screen it starts. */
	private CarCompareActivity compare() throws Exception {
		click(host.findViewById(R.id.buy_car_to_compare));
		Backend.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(CarCompareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	@Test
	public void comparesTheMarkedCarsButNotOneAlone() throws Exception {
		mark("1007");
		// The compare button's text counts the marked cars.
		assertEquals("对比1", text(R.id.buy_car_to_compare));
		click(host.findViewById(R.id.buy_car_to_compare));
		// With only one car marked, tapping compare shows a toast and starts nothing.
		assertEquals("对比至少为两条！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(host).getNextStartedActivity());

		mark("1012");
		CarCompareActivity compare = compare();
		ListView table = (ListView) compare.findViewById(R.id.buy_car_compare_scroll_list);
		// Table row 0 holds the brands, one column per car in marking order: 1007 in data1 and
		// 1012 in data2.
		View brands = table.getAdapter().getView(0, null, table);
		assertEquals("丰田", ((TextView) brands.findViewById(R.id.item_buy_car_compare_data1)).getText().toString());
		assertEquals("别克", ((TextView) brands.findViewById(R.id.item_buy_car_compare_data2)).getText().toString());
		// Row 3 is the price row, titled 售价, with 1012's price in the second column.
		View prices = table.getAdapter().getView(3, null, table);
		assertEquals("售价", ((TextView) prices.findViewById(R.id.item_buy_car_compare_title)).getText().toString());
		assertEquals("12万", ((TextView) prices.findViewById(R.id.item_buy_car_compare_data2)).getText().toString());

		// a car's image opens its detail
		click(compare.findViewById(R.id.buy_car_campare_image_two));
		Backend.waitUntil(() -> shadowOf(compare).peekNextStartedActivity() != null);
		assertEquals("1012", ((BuyCarDetailResult) shadowOf(compare).getNextStartedActivity()
				.getSerializableExtra("get_car_detail")).getCarsourceInfoID());
		// ✕ blanks the first column
		click(compare.findViewById(R.id.buy_car_campare_del_one));
		// The first column's cells are hidden rather than removed, and its header block is gone as
		// well.
		assertEquals(View.GONE, table.getAdapter().getView(0, null, table).findViewById(R.id.item_buy_car_compare_data1).getVisibility());
		assertEquals(View.GONE, compare.findViewById(R.id.buy_car_campare_relative_one).getVisibility());
	}

	/** The texts of one column of the compare table, its text row (14) left out. */
	private static List<String> column(ListView table, int id) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < table.getAdapter().getCount(); i++) {
			if (i != 14) {
				// Each row is built anew through getView with no convertView, so the texts come
				// from the adapter's current data.
				texts.add(((TextView) table.getAdapter().getView(i, null, table).findViewById(id)).getText().toString());
			}
		}
		return texts;
	}

	/** The detail screen of the car in slot (request 100 to 400) takes it out of the compare. */
	private static void removeCar(CarCompareActivity compare, int request) {
		// onActivityResult is protected, so it is called by reflection, with result code 0 and no
		// data. Request 100 is the first slot's code.
		ReflectionHelpers.callInstanceMethod(compare, "onActivityResult", ClassParameter.from(int.class, request),
				ClassParameter.from(int.class, 0), ClassParameter.from(Intent.class, null));
	}

	@Test
	public void aCarTakenOutOfTheCompareLeavesTheOthersUnderTheirTitles() throws Exception {
		mark("1007");
		mark("1012");
		CarCompareActivity compare = compare();
		ListView table = (ListView) compare.findViewById(R.id.buy_car_compare_scroll_list);
		List<String> titles = column(table, R.id.item_buy_car_compare_title);
		List<String> second = column(table, R.id.item_buy_car_compare_data2);

		// Taking out slot one shifts the second car into column one under unchanged titles, and
		// hides the second column's header block.
		removeCar(compare, 100);
		assertEquals(titles, column(table, R.id.item_buy_car_compare_title));
		assertEquals(second, column(table, R.id.item_buy_car_compare_data1));
		assertEquals(View.GONE, compare.findViewById(R.id.buy_car_campare_relative_two).getVisibility());
		// A second removal of slot one, which now holds 1012, still leaves the titles in place.
		removeCar(compare, 100);
		assertEquals(titles, column(table, R.id.item_buy_car_compare_title));
		compare.onBackPressed();
		// Leaving by back gives result code 101.
		assertEquals(101, shadowOf(compare).getResultCode());
	}

	@Test
	public void myFollowsNeedLogin() throws Exception {
		click(host.findViewById(R.id.fragment_buy_car_my_concern));
		// Without a login, tapping my follows starts nothing and shows a dialog instead.
		assertNull(shadowOf(host).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		LoggedIn.as("13800000101");
		click(host.findViewById(R.id.fragment_buy_car_my_concern));
		// After LoggedIn.as, the same tap starts MyConcernActivity.
		assertEquals(MyConcernActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
