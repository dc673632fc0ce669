package com.garlanix.jzgoto.phone.activity.business.aboutme;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AboutMeMsgActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AppContext.mLoginResultModels = null;
		// The last click time is a static field, which outlives a single test. Resetting it makes
		// sure no click in this test is judged against one made by an earlier test.
		ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void editedInfoIsSavedAndShownOnReturn() throws Exception {
		LoggedIn.as("13900011101");
		ActivityController<AboutMeMsgActivity> controller = Robolectric.buildActivity(AboutMeMsgActivity.class).setup();
		AboutMeMsgActivity me = controller.get();
		// A newly logged-in user shows the phone number both as nickname and as phone number.
		assertEquals("13900011101", text(me, R.id.edit_about_me_msg_nickname_value));
		assertEquals("13900011101", text(me, R.id.edit_about_me_msg_phonenum_value));

		click(me.findViewById(R.id.tv_about_me_msg_edit));
		// The edit screen is built from the intent the edit click started, so it gets the same
		// extras the app would pass.
		EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class,
				shadowOf(me).getNextStartedActivity()).setup().get();
		((EditText) edit.findViewById(R.id.edit_user_info_nickname)).setText("老王");
		((EditText) edit.findViewById(R.id.edit_user_info_truename)).setText("王大明");
		((EditText) edit.findViewById(R.id.edit_user_info_age)).setText("35");
		((RadioGroup) edit.findViewById(R.id.rg_edit_user_info_sex)).check(R.id.rb_edit_user_info_male);
		// The address comes as a ready-made result under request code 16 instead of through the
		// region picker. Province and city are given as names.
		edit.onActivityResult(16, Activity.RESULT_OK, new Intent().putExtra("province", "河北").putExtra("city", "石家庄"));
		click(edit.findViewById(R.id.btn_edit_user_info_save));
		Backend.waitUntil(edit::isFinishing);

		// Pausing and resuming makes the info screen show the saved values, as it would on coming
		// back from the edit screen.
		controller.pause().resume();
		assertEquals("老王", text(me, R.id.edit_about_me_msg_nickname_value));
		assertEquals("王大明", text(me, R.id.edit_about_me_msg_truename_value));
		assertEquals("男", text(me, R.id.tv_about_me_msg_sex_value));
		assertEquals("35", text(me, R.id.edit_about_me_msg_age_value));
		// Province and city are shown joined by a single space.
		assertEquals("河北 石家庄", text(me, R.id.tv_about_me_msg_address_value));
		// The saved info is stored as JSON under "user_msg_json" in the "user_msg" preferences.
		assertTrue(me.getSharedPreferences("user_msg", Context.MODE_PRIVATE).getString("user_msg_json", "").contains("老王"));
	}

	@Test
	public void anEmptyNicknameIsRefused() throws Exception {
		LoggedIn.as("13900011102");
		EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
		((EditText) edit.findViewById(R.id.edit_user_info_nickname)).setText(" ");
		click(edit.findViewById(R.id.btn_edit_user_info_save));
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		// The screen stays open, so nothing was saved.
		assertFalse(edit.isFinishing());
	}

	@Test
	public void myInfoClosesWhenLoggedOut() {
		// With no logged-in user, the screen finishes during setup.
		assertTrue(Robolectric.buildActivity(AboutMeMsgActivity.class).setup().get().isFinishing());
	}
}
