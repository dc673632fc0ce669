/*
 * Tests the splash screen and the login made at start-up from saved credentials. splash resolves
 * the launcher intent through the package manager and builds that activity. home advances the main
 * looper until the splash finishes, then builds HomeActivity from the intent it started. launch
 * chains the two and is public and static so that other tests can reuse it. setUp clears the
 * static AppContext.mLoginResultModels so that a login from one test does not leak into the next.
 */
package com.garlanix.jzgoto.phone.activity.business.load;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.HomeActivity;
import com.garlanix.jzgoto.phone.activity.business.aboutme.AboutMeMsgActivity;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.phone.activity.business.slidall.RecordMsgActivity;
import com.garlanix.jzgoto.phone.activity.common.ConstantForAct;
import com.garlanix.jzgoto.phone.global.AppContext;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	private Context app;

	/** Fires the launcher intent: the splash screen. */
	public static Activity splash() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Loads the class named by the launcher component, so the test follows whatever the
		// manifest declares. The first test then asserts that this class is LoadingActivity.
		Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, launcher).setup().get();
	}

	/** Runs the main looper until the splash has opened the home screen, then opens it. */
	public static ActivityController<HomeActivity> home(Activity splash) throws Exception {
		Backend.waitUntil(() -> {
			// Robolectric's main looper only runs delayed work when its clock advances. Each poll
			// moves the clock 100 ms until the splash's delayed start of the home screen has run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return splash.isFinishing();
		});
		Intent home = shadowOf(splash).getNextStartedActivity();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
		Backend.waitUntil(() -> true);
		return controller;
	}

	/** The app from its launcher to the home screen. */
	public static ActivityController<HomeActivity> launch() throws Exception {
		return home(splash());
	}

	private static String name(Activity home) {
		return ((TextView) home.findViewById(R.id.username)).getText().toString();
	}

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AppContext.mLoginResultModels = null;
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void opensHomeLoggedOutAfterTwoSeconds() throws Exception {
		Activity splash = splash();
		assertTrue(splash instanceof LoadingActivity);
		// onKeyDown returns true for back, so back is consumed. Two seconds later the splash has
		// still not finished itself.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse(splash.isFinishing());

		HomeActivity home = home(splash).get();
		assertNull(AppContext.mLoginResultModels);
		assertEquals("点击登录", name(home));
	}

	@Test
	public void logsASavedUserInSilentlyUntilHeExits() throws Exception {
		String phone = "13900012001";
		LoggedIn.as(phone);
		// LoggedIn.as sets the login model, so it is cleared again here. Any model present after
		// launch therefore comes from the silent login at start-up.
		AppContext.mLoginResultModels = null;
		// Saves the mobile and its login flag, which is the state the splash reads at start-up.
		ConstantForAct.saveUserMobile(app, phone);
		ConstantForAct.saveUserLoginState(app, phone, true);

		HomeActivity home = launch().get();
		assertEquals(phone, AppContext.mLoginResultModels.getMobile());
		assertEquals(phone, name(home));
		click(home.findViewById(R.id.user_img));
		assertEquals(AboutMeMsgActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Spaces the two taps apart so that a time-based click gate does not drop the second one.
		Thread.sleep(210);
		click(home.findViewById(R.id.layout_record_msg));
		assertEquals(RecordMsgActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// 退出 keeps the mobile but no longer logs it in at start-up
		home.findViewById(R.id.relat_menu_bottom_exit).performClick();
		assertTrue(home.isFinishing());
		// Exiting clears the login flag for this phone but, as the comment above says, keeps the
		// mobile. That is why the relaunch below logs nobody in.
		assertFalse(ConstantForAct.getUserLogin(app, phone));
		launch();
		assertNull(AppContext.mLoginResultModels);
	}

	@Test
	public void aRefusedSilentLoginOpensHomeLoggedOut() throws Exception {
		// a mobile the stand-in has never seen logged in with a code
		String phone = "13900012002";
		ConstantForAct.saveUserMobile(app, phone);
		ConstantForAct.saveUserLoginState(app, phone, true);

		launch();
		assertNull(AppContext.mLoginResultModels);
		// A refused silent login also clears the saved flag, so the next start does not try again.
		assertFalse(ConstantForAct.getUserLogin(app, phone));
	}
}
