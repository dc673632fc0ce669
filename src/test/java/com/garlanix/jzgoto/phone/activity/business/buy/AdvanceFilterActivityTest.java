package com.garlanix.jzgoto.phone.activity.business.buy;

import static com.garlanix.jzgoto.Backend.click;
import static com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvanceFilterActivityTest {

	/**
	 * Set by results() and read by the tests afterwards, for the title, the sort menu and the
	 * list.
	 */
	private AdvanceFilterActivity filter;
	private FilterResultActivity result;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// The shared city is fixed to 全国, so an earlier test's city cannot change the results.
		AppContext.cityName = "全国";
		filter = Robolectric.buildActivity(AdvanceFilterActivity.class).setup().get();
	}

	// taps the grid cell with this label
	private void choose(String label) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case. The
		// first match in view tree order is tapped, and a label with no match throws.
		filter.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	// opens the picker the view starts, taps its row and hands the result back
	private void pick(int view, Class<? extends Activity> cls, int listId, String row, int request) throws Exception {
		click(filter.findViewById(view));
		// The picker is built from the intent the filter started, so it opens in the mode the
		// filter asked for.
		Activity picker = Robolectric.buildActivity(cls, shadowOf(filter).getNextStartedActivity()).setup().get();
		tap((ListView) picker.findViewById(listId), row);
		// The picker's result is handed back by hand with the request code the caller gives, since
		// nothing delivers it here.
		filter.onActivityResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Taps 查看结果 and returns the car ids the result screen lists. */
	private List<String> results() throws Exception {
		click(filter.findViewById(R.id.advance_to_seeresult_btn));
		result = Robolectric.buildActivity(FilterResultActivity.class, shadowOf(filter).getNextStartedActivity()).setup().get();
		SwipeMenuListView list = (SwipeMenuListView) result.findViewById(R.id.buy_car_filter_result_swipelistView);
		// The adapter is set only once the first page has arrived, so a non-null adapter means
		// rows are ready.
		Backend.waitUntil(() -> list.getAdapter() != null);
		return ids(list);
	}

	private static List<String> ids(ListView list) {
		// The header and footer wrapper is removed, so positions count cars only.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < rows.getCount(); i++) {
			ids.add(((BuyCarItemModel) rows.getItem(i)).getCarSourceID());
		}
		return ids;
	}

	@Test
	public void listsThePersonalAutomaticsOfFiveToTenWanAndSortsThem() throws Exception {
		choose("个人");
		choose("5-10万");
		choose("自动");
		// newest published first
		assertEquals("[1001, 1009, 1011, 1003, 1016]", results().toString());
		// Choosing no brand leaves the title at "品牌:不限".
		assertEquals("品牌:不限", ((TextView) result.findViewById(R.id.buy_car_title_allbrand_text)).getText().toString());

		click(result.findViewById(R.id.buy_car_title_defaultsort));
		ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.view_buy_car_sort_listview);
		// Row 3 of the sort popup is expected to be the mileage sort; the wait below checks its
		// label.
		shadowOf(sorts).performItemClick(3);
		SwipeMenuListView list = (SwipeMenuListView) result.findViewById(R.id.buy_car_filter_result_swipelistView);
		// The label changes together with the reload, so waiting for "里程" also waits for the
		// re-sorted rows.
		Backend.waitUntil(() -> "里程".equals(((TextView) result.findViewById(R.id.buy_car_title_defaultsort_text)).getText().toString()));
		assertEquals("[1001, 1011, 1009, 1003, 1016]", ids(list).toString());
	}

	@Test
	public void aResultPageLostOnTheNetworkComesWithTheNextLoad() throws Exception {
		List<String> firstPage = results();
		SwipeMenuListView list = (SwipeMenuListView) result.findViewById(R.id.buy_car_filter_result_swipelistView);
		// The footer click while offline fails on the network. The second click below loads that
		// same page again.
		Backend.offline(() -> click(list.getmFooterView()));
		click(list.getmFooterView());
		// A first page of 10 is expected, because the first 10 ids must match firstPage exactly.
		Backend.waitUntil(() -> ids(list).size() > 10);
		// the second page goes on where the first stopped
		assertEquals(firstPage, ids(list).subList(0, 10));
		// 1006 appears only after the next page is loaded.
		assertTrue(ids(list).contains("1006"));
	}

	@Test
	public void aStyleAndColourFromTheirPickersFilterAndLightTheStyleButton() throws Exception {
		pick(R.id.view_car_style_choosebtn, ChooseCarStyleActivity.class, R.id.car_style_choose_listview, "SUV", AdvanceFilterActivity.CAR_STYLE_CODE);
		// Picking SUV from the picker lights the SUV grid button and turns "all" back to its plain
		// drawable.
		assertEquals(R.drawable.suvb,
				shadowOf(filter.findViewById(R.id.view_car_source_style_suv).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.allw,
				shadowOf(filter.findViewById(R.id.view_car_style_all).getBackground()).getCreatedFromResId());
		assertEquals("[1014, 1009]", results().toString());

		pick(R.id.advance_carcolor_choose_btn, ChooseCarColorActivity.class, R.id.car_color_choose_listview, "白色", AdvanceFilterActivity.CAR_COLOR_CODE);
		assertEquals("白色", ((TextView) filter.findViewById(R.id.advance_carcolor_choose_btn)).getText().toString());
		// Style and colour filters combine, leaving one car out of the two SUVs.
		assertEquals("[1014]", results().toString());
	}
}
