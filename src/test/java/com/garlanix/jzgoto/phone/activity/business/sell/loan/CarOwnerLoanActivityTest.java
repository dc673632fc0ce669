/*
 * Tests the car-owner loan application screen, which setUp builds fresh for each test. tap resets
 * ClickControlTool's static lastClickTime before each click, so the click gate cannot swallow taps
 * made in quick succession. apply fills in the name and phone and requests a code. It then waits
 * until the screen has stored the phone it asked for, types the right code or a wrong one, and
 * applies. The tests cover a successful application, a name that is not Chinese, and a code the
 * Backend refuses.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CarOwnerLoanActivityTest {

	private CarOwnerLoanActivity loan;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		loan = Robolectric.buildActivity(CarOwnerLoanActivity.class, new Intent()).setup().get();
	}

	/** The screen's click gate keeps the time of the last click in a static field; reset before each tap. */
	private void tap(int id) {
		ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
		Backend.click(loan.findViewById(id));
	}

	/** Name and phone, 获取验证码, then the code the stand-in sent to the phone (or a wrong one), then 申请. */
	private void apply(String name, String phone, boolean rightCode) throws Exception {
		((EditText) loan.findViewById(R.id.edit_discover_owner_loan_name)).setText(name);
		((EditText) loan.findViewById(R.id.edit_discover_owner_loan_phonenum)).setText(phone);
		tap(R.id.tv_discover_owner_loan_get_cook);
		// Runs the main-looper work posted by the code request before polling the screen's field.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Backend.waitUntil(() -> ReflectionHelpers.getField(loan, "mGetAutoCodePhoneNum") != null);
		((EditText) loan.findViewById(R.id.edit_discover_owner_loan_auth_code)).setText((rightCode ? "" : "1") + Backend.sms(phone));
		tap(R.id.btn_discover_owner_loan_apply_for_this);
	}

	@Test
	public void appliesAndGreetsWithTheMaskedPhone() throws Exception {
		tap(R.id.tv_include_title_right_more);
		// The title bar's right-hand button opens the loan explanation screen.
		assertEquals(CarLoanExplainActivity.class.getName(), shadowOf(loan).getNextStartedActivity().getComponent().getClassName());

		apply("李四", "13800000081", true);
		Backend.waitUntil(() -> shadowOf(loan).peekNextStartedActivity() != null);
		Intent submit = shadowOf(loan).getNextStartedActivity();
		assertEquals(CarLoanSubmitActivity.class.getName(), submit.getComponent().getClassName());
		CarLoanSubmitActivity greet = Robolectric.buildActivity(CarLoanSubmitActivity.class, submit).setup().get();
		// The greeting masks the middle four digits of the phone: 13800000081 becomes 138****0081.
		assertEquals("李四(138****0081)，你好",
				((TextView) greet.findViewById(R.id.tv_discover_car_loan_submit_person_msg)).getText().toString());
	}

	@Test
	public void refusesANonChineseName() throws Exception {
		apply("Tom", "13800000082", true);
		// The name is checked on the device, so the refusal toast is already present without any
		// wait.
		assertEquals("名字只能为中文！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(loan).getNextStartedActivity());
	}

	@Test
	public void theBackendRefusesAWrongCode() throws Exception {
		apply("王五", "13800000083", false);
		Backend.waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("请求贷款ID失败！", ShadowToast.getTextOfLatestToast());
		// No screen is started after either refusal.
		assertNull(shadowOf(loan).getNextStartedActivity());
	}
}
