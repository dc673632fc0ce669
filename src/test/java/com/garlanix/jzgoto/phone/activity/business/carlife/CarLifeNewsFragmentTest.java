/*
 * Hosts CarLifeNewsFragment in a bare FragmentActivity and drives its XListView. The tests cover
 * paging with the footer, pull-to-refresh by touch, recovery after a lost page, and opening and
 * sharing one article. setUp rebuilds the host, fragment and list fields for every test. It waits
 * for the first page, so each test starts with twelve items: the header, ten articles and the
 * footer.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.components.self.discover.xlistview.XListView;
import com.garlanix.jzgoto.phone.models.CarLifeNewsList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CarLifeNewsFragmentTest {

	private XListView list;
	private FragmentActivity host;
	private CarLifeNewsFragment news;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		news = new CarLifeNewsFragment();
		// android.R.id.content places the fragment's view straight into the host's content area.
		// Idling the main looper then runs the commit, so the list view exists when it is looked
		// up.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commit();
		shadowOf(Looper.getMainLooper()).idle();
		list = (XListView) host.findViewById(R.id.carlife_listview);
		// ten articles a page, between the pull header and the load-more footer
		Backend.waitUntil(() -> list.getCount() == 12);
	}

	private void touch(int action, float y) {
		// Each event is stamped with the current uptime. x stays at 50, so only the vertical
		// position changes between events.
		list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0));
	}

	@Test
	public void loadsTheLastShortPageThenRefreshesFromTheFirst() throws Exception {
		assertEquals(View.VISIBLE, list.getmFooterView().getVisibility());
		// The footer click asks for page two.
		list.getmFooterView().performClick();
		// the thirteen articles end in a page of three, which hides the footer
		Backend.waitUntil(() -> list.getCount() == 15);
		// 15 is the 12 items before plus the three articles of the last page.
		assertEquals(View.GONE, list.getmFooterView().getVisibility());

		// Pressing near the top, dragging down 290 px and releasing starts a refresh, which loads
		// page one again and brings the count back to 12.
		touch(MotionEvent.ACTION_DOWN, 10);
		touch(MotionEvent.ACTION_MOVE, 300);
		touch(MotionEvent.ACTION_UP, 300);
		Backend.waitUntil(() -> list.getCount() == 12);
	}

	@Test
	public void aPageLostOnTheNetworkComesWithTheNextLoadAndAFailureAfterLeavingIsDropped() throws Exception {
		// The first load-more runs offline and fails. The next click, made online, still has to
		// fetch page two, which brings the count to 15.
		Backend.offline(() -> list.getmFooterView().performClick());
		list.getmFooterView().performClick();
		Backend.waitUntil(() -> list.getCount() == 15);

		// a refresh pulled, then the tab left before its failure comes
		Backend.offline(() -> {
			touch(MotionEvent.ACTION_DOWN, 10);
			touch(MotionEvent.ACTION_MOVE, 300);
			touch(MotionEvent.ACTION_UP, 300);
			// The fragment is removed and its transaction run inside the offline block, so the
			// refresh fails only after the fragment has gone. The test passes as long as that late
			// failure throws nothing.
			host.getSupportFragmentManager().beginTransaction().remove(news).commit();
			host.getSupportFragmentManager().executePendingTransactions();
		});
	}

	@Test
	public void opensAnArticleAndSharesIt() {
		// Position 1 is the first article, because position 0 is the pull header.
		CarLifeNewsList.ListEntity first = (CarLifeNewsList.ListEntity) list.getItemAtPosition(1);
		assertEquals("十月乘用车销量同比增长一成，小排量车型领涨", first.getTitle());
		shadowOf((ListView) list).performItemClick(1);
		Intent started = shadowOf(host).getNextStartedActivity();

		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
		WebView web = (WebView) detail.findViewById(R.id.article_detail_webview);
		// The WebView loads the article's page with the type=app query.
		assertEquals("http://m.carinfo.example/life/News-13.html?type=app", shadowOf(web).getLastLoadedUrl());

		// The title's right text opens the share board as a dialog.
		detail.findViewById(R.id.view_title_right_text).performClick();
		android.app.Dialog board = ShadowDialog.getLatestDialog();
		assertEquals(first.getTitle(), ((TextView) board.findViewById(R.id.share_board_title)).getText().toString());
		assertEquals("车市头条", ((TextView) board.findViewById(R.id.share_board_text)).getText().toString());
		// The shared link is the loaded one with fx=1 added.
		assertEquals("http://m.carinfo.example/life/News-13.html?type=app&fx=1",
				((TextView) board.findViewById(R.id.share_board_url)).getText().toString());
		// Sending starts a chooser that wraps an intent whose EXTRA_TEXT is the title, the fixed
		// 车市头条 line and the link, joined by newlines.
		board.findViewById(R.id.share_board_send).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(first.getTitle() + "\n车市头条\nhttp://m.carinfo.example/life/News-13.html?type=app&fx=1",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
