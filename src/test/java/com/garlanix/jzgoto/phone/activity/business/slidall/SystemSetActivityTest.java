/*
 * Logs a user in, opens the settings screen and stores a login flag for that phone through
 * ConstantForAct, then presses logout. The test checks that the account text shows the phone, and
 * that logout finishes with result code 201, clears AppContext's login model and turns the stored
 * flag off.
 */
package com.garlanix.jzgoto.phone.activity.business.slidall;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.phone.activity.common.ConstantForAct;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {

	@Test
	public void loggingOutReturns201AndClearsTheLogin() throws Exception {
		Backend.start();
		ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
		LoggedIn.as("13900011201");
		SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
		// The flag is saved after the screen is built; it only has to exist by the time logout
		// runs, which then clears it.
		ConstantForAct.saveUserLoginState(set, "13900011201", true);
		assertEquals("13900011201", ((TextView) set.findViewById(R.id.tv_system_set_account)).getText().toString());

		click(set.findViewById(R.id.btn_system_set_logout));
		assertTrue(set.isFinishing());
		assertEquals(201, shadowOf(set).getResultCode());
		assertNull(AppContext.mLoginResultModels);
		assertFalse(ConstantForAct.getUserLogin(set, "13900011201"));
	}
}
