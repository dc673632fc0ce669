/*
 * Tests login by SMS code. issuedCode requests a code through LoggedIn.request and reads it back
 * with Backend.sms. login sends a LoginParamsModels request directly, and typeIn builds a
 * LoginActivity with both fields filled. The tests cover a countdown that carries over to a new
 * screen, a wrong code, an empty phone, and the status codes returned for a login with an empty
 * code.
 */
package com.garlanix.jzgoto.phone.activity.business.login;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.common.ConstantForAct;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeResultModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginResultModels;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// Clears the static login model so each test starts logged out.
		AppContext.mLoginResultModels = null;
	}

	/** Asks for a code as the screens do and returns the one the stand-in sent to the phone. */
	private String issuedCode(String phone) throws Exception {
		GetAutoCodeParamsModels params = new GetAutoCodeParamsModels();
		params.mMobile = phone;
		LoggedIn.request(params, GetAutoCodeResultModels.class);
		return Backend.sms(phone);
	}

	private LoginResultModels login(String phone, String code) throws Exception {
		LoginParamsModels params = new LoginParamsModels();
		params.mLoginName = phone;
		params.validCodes = code;
		return LoggedIn.request(params, LoginResultModels.class);
	}

	private LoginActivity typeIn(String phone, String code) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
		((EditText) login.findViewById(R.id.login_code_edit)).setText(code);
		return login;
	}

	@Test
	public void logsInWithTheIssuedCode() throws Exception {
		LoginActivity login = typeIn("13800000001", "");
		TextView getCode = (TextView) login.findViewById(R.id.login_get_code);
		click(getCode);
		// "60秒" shows that the code request went out and the countdown has begun.
		Backend.waitUntil(() -> "60秒".equals(getCode.getText().toString()));
		// a new login screen within the minute: a second tap sends nothing and shows the countdown
		TextView again = (TextView) typeIn("13800000001", "").findViewById(R.id.login_get_code);
		click(again);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After one second the new screen shows "59秒", so it continues the same countdown instead
		// of starting its own.
		assertEquals("59秒", again.getText().toString());

		((EditText) login.findViewById(R.id.login_code_edit)).setText(issuedCode("13800000001"));
		click(login.findViewById(R.id.login_button));
		Backend.waitUntil(login::isFinishing);
		// A successful login saves the mobile, sets its login flag and fills the static model with
		// a non-empty id.
		assertEquals("13800000001", ConstantForAct.getUserMobile(login));
		assertTrue(ConstantForAct.getUserLogin(login, "13800000001"));
		assertEquals("13800000001", AppContext.mLoginResultModels.getMobile());
		assertFalse(AppContext.mLoginResultModels.getId().isEmpty());
	}

	@Test
	public void refusesAWrongCodeWithTheServersMessage() throws Exception {
		int issued = Integer.parseInt(issuedCode("13800000002"));
		// Adds one modulo 1000000 and pads to six digits, so the code always differs from the
		// issued one. For example, 123456 becomes "123457" and 999999 becomes "000000".
		LoginActivity login = typeIn("13800000002", String.format("%06d", (issued + 1) % 1000000));
		click(login.findViewById(R.id.login_button));
		Backend.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(AppContext.mLoginResultModels);
	}

	@Test
	public void refusesAnEmptyPhone() {
		LoginActivity login = typeIn("", "123456");
		click(login.findViewById(R.id.login_button));
		assertEquals("手机号码不能为空!", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	/** The start-up login sends the saved mobile with an empty code. */
	@Test
	public void silentLoginOnlyForAUserWhoLoggedInBefore() throws Exception {
		// A mobile that never logged in with a code gets status 105. One that did gets 100 and the
		// same personal id as its code login.
		assertEquals(105, login("13800000003", "").getStatus());

		String id = login("13800000004", issuedCode("13800000004")).getPersonalInfo().getId();
		LoginResultModels again = login("13800000004", "");
		assertEquals(100, again.getStatus());
		assertEquals(id, again.getPersonalInfo().getId());
	}
}
