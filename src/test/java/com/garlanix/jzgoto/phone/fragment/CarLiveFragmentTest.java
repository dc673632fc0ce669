/*
 * Tests the car-life fragment hosted alone in a plain FragmentActivity. It checks that its two tab
 * buttons swap the list fragment in R.id.content_neirong and show or hide the release button, and
 * that its four tool rows each start their own activity. It also checks that detaching and
 * reattaching the fragment rebuilds the lists from the first tab, and that a guest who presses
 * release gets a dialog and no new screen. setUp clears the logged-in user before building the
 * host, so each test begins as a guest on the news list.
 */
package com.garlanix.jzgoto.phone.fragment;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.carlife.CarLifeNewsFragment;
import com.garlanix.jzgoto.phone.activity.business.carlife.CarLifeQuestionFragment;
import com.garlanix.jzgoto.phone.activity.business.carlife.tools.BaozhiActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.tools.ViolationActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.tools.XianqianActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.tools.YuedaiActivity;
import com.garlanix.jzgoto.phone.global.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CarLiveFragmentTest {

	/**
	 * Built fresh by setUp before each test and read by shownList and every test.
	 */
	private FragmentActivity host;

	/** The car-life tab in an activity of its own, as HomeActivity's fifth tab holds it. */
	public static FragmentActivity showCarLive() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commit() only schedules the transaction; without the idle on the next line the
		// fragment's views would not exist yet and findViewById on the host would return null.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CarLiveFragment()).commit();
		shadowOf(Looper.getMainLooper()).idle();
		return host;
	}

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// A null login model makes the test user a guest, which releaseAsksAGuestToLogIn relies
		// on.
		AppContext.mLoginResultModels = null;
		host = showCarLive();
	}

	/**
	 * findFragmentById searches the added fragments from the most recently added one, so once the
	 * question list has been added it is returned even while hidden, as the check after pressing
	 * button_cheshi shows.
	 */
	private Fragment shownList() {
		return host.getSupportFragmentManager().findFragmentById(R.id.content_neirong);
	}

	@Test
	public void tabsSwitchTheListsAndToolsOpenTheirScreens() {
		View release = host.findViewById(R.id.title_right_text_release_question);
		Fragment news = shownList();
		assertTrue(news instanceof CarLifeNewsFragment);
		assertEquals(View.GONE, release.getVisibility());

		click(host.findViewById(R.id.button_xunche));
		assertTrue(shownList() instanceof CarLifeQuestionFragment);
		// The news list is hidden, not removed, so the same instance becomes visible again after
		// button_cheshi is clicked.
		assertTrue(news.isHidden());
		assertEquals(View.VISIBLE, release.getVisibility());

		click(host.findViewById(R.id.button_cheshi));
		assertTrue(shownList().isHidden());
		assertTrue(news.isVisible());
		assertEquals(View.GONE, release.getVisibility());

		// The two arrays run in parallel: index i pairs a tool row with the activity it must
		// start, e.g. index 1 pairs baozhilv with BaozhiActivity.
		int[] tools = { R.id.weizhangchaxun, R.id.baozhilv, R.id.yuedai, R.id.xianqian };
		Class<?>[] screens = { ViolationActivity.class, BaozhiActivity.class, YuedaiActivity.class, XianqianActivity.class };
		for (int i = 0; i < tools.length; i++) {
			click(host.findViewById(tools[i]));
			// getNextStartedActivity takes the intent off the queue, so each pass sees only the
			// intent from its own click.
			assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aRecreatedViewStartsItsTabsAnew() {
		Fragment news = shownList();
		// The car-life fragment itself, which showCarLive added to android.R.id.content.
		Fragment carLive = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
		click(host.findViewById(R.id.button_xunche));
		// Detaching destroys the fragment's view and attaching builds it again; each commit needs
		// a looper idle to take effect.
		host.getSupportFragmentManager().beginTransaction().detach(carLive).commit();
		shadowOf(Looper.getMainLooper()).idle();
		host.getSupportFragmentManager().beginTransaction().attach(carLive).commit();
		shadowOf(Looper.getMainLooper()).idle();
		// The old news list is no longer added, so rebuilding the view made new list fragments,
		// and the news tab is shown first even though the question tab was selected before the
		// detach.
		assertFalse(news.isAdded());
		assertTrue(shownList() instanceof CarLifeNewsFragment);
		click(host.findViewById(R.id.button_xunche));
		assertTrue(shownList() instanceof CarLifeQuestionFragment);
		assertTrue(shownList().isVisible());
	}

	@Test
	public void releaseAsksAGuestToLogIn() {
		click(host.findViewById(R.id.button_xunche));
		click(host.findViewById(R.id.title_right_text_release_question));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// The dialog replaces navigation: nothing is started for a guest.
		assertNull(shadowOf(host).getNextStartedActivity());
	}
}
