/*
 * Builds the traffic-violation screen and checks its list adapter: it has 20 rows, and the first
 * row's status reads 未处理.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViolationActivityTest {

	@Test
	public void listsTheAdaptersRows() {
		ViolationActivity violation = Robolectric.buildActivity(ViolationActivity.class, new Intent()).setup().get();
		ListView list = (ListView) violation.findViewById(R.id.violation_listview);
		assertEquals(20, list.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, so its text can be read without
		// the ListView laying anything out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("未处理", ((TextView) row.findViewById(R.id.violation_list_status)).getText().toString());
	}
}
