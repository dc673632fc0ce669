/*
 * Tests the monthly car-loan calculator YuedaiActivity and its list picker DownPaymentActivity.
 * pick opens the picker, taps a row and calls onActivityResult directly, using the picker's
 * "downordeadline" extra as the request code. The main test enters a price, picks a down-payment
 * ratio and a term, and checks the monthly payment, total interest and period range. The other
 * tests cover the refusal without a price and the result the term picker returns.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YuedaiActivityTest {

	/** Opens the picker the calculator asks for, taps a row and hands its result back. */
	private void pick(YuedaiActivity yuedai, int rowId, int position) {
		click(yuedai.findViewById(rowId));
		Intent started = shadowOf(yuedai).getNextStartedActivity();
		DownPaymentActivity picker = Robolectric.buildActivity(DownPaymentActivity.class, started).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.listview);
		shadowOf(list).performItemClick(position);
		// the calculator's request code is the picker's "downordeadline" extra
		yuedai.onActivityResult(started.getIntExtra("downordeadline", 0), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void computesMonthlyPaymentFromPriceRatioAndTerm() {
		YuedaiActivity yuedai = Robolectric.buildActivity(YuedaiActivity.class, new Intent()).setup().get();
		((EditText) yuedai.findViewById(R.id.yuedai_total_edit)).setText("20");
		// With only the price 20 entered, the loan amount is filled in as 14.0, which is 70% of
		// the price.
		assertEquals("14.0", ((EditText) yuedai.findViewById(R.id.yuedai_money_edit)).getText().toString());

		pick(yuedai, R.id.yuedai_shoufu_layout, 1);
		pick(yuedai, R.id.yuedai_qixian_layout, 2);
		assertEquals("四成", ((TextView) yuedai.findViewById(R.id.yuedai_shoufu_text_show)).getText().toString());
		// After picking 四成 (40% down), the amount becomes 20 × 0.6 = 12.0. That amount is the
		// 120000 yuan used in the payment below.
		assertEquals("12.0", ((EditText) yuedai.findViewById(R.id.yuedai_money_edit)).getText().toString());
		assertEquals("36个月", ((TextView) yuedai.findViewById(R.id.yuedai_qixian_text_show)).getText().toString());

		click(yuedai.findViewById(R.id.yuedai_button));
		assertEquals(View.VISIBLE, yuedai.findViewById(R.id.yuedai_layout).getVisibility());
		// 120000 yuan at 5.25 % a year over 36 months
		assertEquals("3609.99元/月", ((TextView) yuedai.findViewById(R.id.yuedai_result_yuejun_text_show)).getText().toString());
		// Interest is the payments minus the principal: 3609.99 × 36 = 129959.64, minus 120000
		// gives 9959.64.
		assertEquals("9959.64元(利息)", ((TextView) yuedai.findViewById(R.id.yuedai_result_total_text_show)).getText().toString());
		assertEquals("1-36期", ((TextView) yuedai.findViewById(R.id.yuedai_result_qixian_text_show)).getText().toString());
	}

	@Test
	public void refusesToComputeWithoutAPrice() {
		YuedaiActivity yuedai = Robolectric.buildActivity(YuedaiActivity.class, new Intent()).setup().get();
		click(yuedai.findViewById(R.id.yuedai_button));
		assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
		// Without a price the result layout stays GONE.
		assertEquals(View.GONE, yuedai.findViewById(R.id.yuedai_layout).getVisibility());
	}

	@Test
	public void termPickerReturnsMonthsUnderTheTermRequestCode() {
		// The term picker is built alone, with YuedaiActivity.deadline as its mode. Row 4 returns
		// that value as the result code, along with "60个月" as the name and 60 as the id.
		Intent intent = new Intent().putExtra("downordeadline", YuedaiActivity.deadline);
		DownPaymentActivity picker = Robolectric.buildActivity(DownPaymentActivity.class, intent).setup().get();
		shadowOf((ListView) picker.findViewById(R.id.listview)).performItemClick(4);
		assertEquals(YuedaiActivity.deadline, shadowOf(picker).getResultCode());
		assertEquals("60个月", shadowOf(picker).getResultIntent().getStringExtra("downordeadlineName"));
		assertEquals(60, shadowOf(picker).getResultIntent().getIntExtra("downordeadlineId", 0));
	}
}
