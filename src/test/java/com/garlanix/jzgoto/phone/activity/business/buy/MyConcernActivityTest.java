/*
 * Tests the followed-cars list. Follows are created for a fresh login through BuyScreens.follow,
 * and MyConcernActivity then loads them into a SwipeMenuListView. One test pages through eleven
 * follows at ten a page, where the first load-more is lost offline and then made again. The other
 * test checks row order and text, deletes a row by swiping it left and tapping its delete item,
 * and then opens the car that remains.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BuyCars;

@RunWith(RobolectricTestRunner.class)
public class MyConcernActivityTest {

	/**
	 * The list's adapter wraps the rows together with the header and footer views, so rows are
	 * counted on the wrapped adapter. It returns null until the list has an adapter.
	 */
	private static ListAdapter rows(SwipeMenuListView list) {
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void aPageLostOnTheNetworkComesWithTheNextLoad() throws Exception {
		Backend.start();
		LoggedIn.as("13800000052");
		String uid = AppContext.mLoginResultModels.getId();
		for (int i = 1; i <= 11; i++) {
			// Odd i follows cars 1001, 1003 and so on from source "1", and even i follows from
			// source "2": eleven follows, one more than the ten rows on the first page.
			BuyScreens.follow(uid, String.valueOf(1000 + i), i % 2 == 1 ? "1" : "2");
		}
		MyConcernActivity mine = Robolectric.buildActivity(MyConcernActivity.class).setup().get();
		SwipeMenuListView list = (SwipeMenuListView) mine.findViewById(R.id.my_concern_listView);
		Backend.waitUntil(() -> rows(list) != null && rows(list).getCount() == 10);
		// The first load-more runs with the network off and fails. The second click, made online,
		// has to bring the eleventh row, so a lost page is never skipped.
		Backend.offline(() -> click(list.getmFooterView()));
		click(list.getmFooterView());
		Backend.waitUntil(() -> rows(list).getCount() == 11);
	}

	@Test
	public void listsTheFollowsDeletesBySwipeAndOpensOne() throws Exception {
		Backend.start();
		LoggedIn.as("13800000051");
		String uid = AppContext.mLoginResultModels.getId();
		BuyScreens.follow(uid, "1005", "1");
		BuyScreens.follow(uid, "1012", "2");

		MyConcernActivity mine = Robolectric.buildActivity(MyConcernActivity.class).setup().get();
		SwipeMenuListView list = (SwipeMenuListView) mine.findViewById(R.id.my_concern_listView);
		Backend.waitUntil(() -> rows(list) != null && rows(list).getCount() == 2);
		shadowOf(Looper.getMainLooper()).idle();
		// newest follow first; child 0 is the pull-down header
		ViewGroup row = (ViewGroup) list.getChildAt(1);
		assertEquals("别克 GL8 2017款 28T 豪华型", ((TextView) row.findViewById(R.id.item_buy_car_name)).getText().toString());

		// swipe the row to the left: its delete item comes into view
		float y = row.getTop() + row.getHeight() / 2f;
		// Starting at x 300 and moving 150 px to the left in two steps before lifting drags the
		// row open.
		touch(list, MotionEvent.ACTION_DOWN, 300, y);
		touch(list, MotionEvent.ACTION_MOVE, 250, y);
		touch(list, MotionEvent.ACTION_MOVE, 150, y);
		touch(list, MotionEvent.ACTION_UP, 150, y);
		// Runs the main-looper work the swipe posted, so the menu's position has settled before it
		// is measured.
		shadowOf(Looper.getMainLooper()).idle();
		// The row's child 1 holds the swipe menu, and the menu's first child is the delete item.
		TextView delete = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		assertEquals("删除", delete.getText().toString());
		// The delete item's right edge in row coordinates (its own right edge plus the menu's left
		// edge) lies within the row's width, so the whole item is on screen.
		assertTrue(delete.getRight() + row.getChildAt(1).getLeft() <= row.getWidth());

		click(delete);
		// One row is left after the delete: car 1005.
		Backend.waitUntil(() -> rows(list).getCount() == 1);
		// the row went once the stand-in had dropped the follow
		assertEquals(1, BuyCars.followsOf(uid).size());

		// Position 1 is the first row after the header, and it is now car 1005 because 1012 was
		// deleted.
		shadowOf(list).performItemClick(1);
		Backend.waitUntil(() -> shadowOf(mine).peekNextStartedActivity() != null);
		BuyCarDetailResult opened = (BuyCarDetailResult) shadowOf(mine).getNextStartedActivity()
				.getSerializableExtra("get_car_detail");
		assertEquals("1005", opened.getCarsourceInfoID());
		// Opening a car also puts it at the head of AppContext.recentlyList.
		assertEquals("1005", AppContext.recentlyList.get(0).getCarSourceID());
	}
}
