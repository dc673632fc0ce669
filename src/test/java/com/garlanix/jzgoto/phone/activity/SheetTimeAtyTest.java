/*
 * Checks the year and month picker given the first and last year and month of a style. Years are
 * listed newest first, and the months of each year are cut at the style's bounds. The current
 * month caps a range that runs into the future. A title extra makes an "expired" button visible,
 * and that button returns -1 for both year and month.
 */
package com.garlanix.jzgoto.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SheetTimeAtyTest {

	private static SheetTimeAty open(Intent in) {
		return Robolectric.buildActivity(SheetTimeAty.class, in).setup().get();
	}

	private static ListAdapter rows(SheetTimeAty sheet, int listId) {
		return ((ListView) sheet.findViewById(listId)).getAdapter();
	}

	@Test
	public void offersOnlyTheMonthsBetweenTheStylesFirstAndLastMonth() {
		// a style made from 2012-3 to 2014-8, as the valuation tab passes it
		SheetTimeAty sheet = open(new Intent().putExtra("Maxyear", 2014).putExtra("Minyear", 2012)
				.putExtra("MaxMonth", 8).putExtra("MinMonth", 3).putExtra("CurMonth", 5));
		// 2012 to 2014 gives three rows, newest first.
		assertEquals(3, rows(sheet, R.id.sheet_time_year_list).getCount());
		assertEquals("2014年", rows(sheet, R.id.sheet_time_year_list).getItem(0));
		// The newest year, 2014, stops at MaxMonth 8, so eight months are shown before any year is
		// tapped.
		assertEquals(8, rows(sheet, R.id.sheet_time_month_list).getCount());

		shadowOf((ListView) sheet.findViewById(R.id.sheet_time_year_list)).performItemClick(2);
		// Row 2 is 2012, the oldest year. Its months start at MinMonth 3 and run to 12, giving 10
		// rows that begin with "3月".
		assertEquals(10, rows(sheet, R.id.sheet_time_month_list).getCount());
		assertEquals("3月", rows(sheet, R.id.sheet_time_month_list).getItem(0));
		// Month row 2 of 2012 is 3, 4, 5, so the result is May 2012.
		shadowOf((ListView) sheet.findViewById(R.id.sheet_time_month_list)).performItemClick(2);

		Intent data = shadowOf(sheet).getResultIntent();
		assertEquals(2012, data.getIntExtra("year", 0));
		assertEquals(5, data.getIntExtra("month", 0));
	}

	@Test
	public void currentMonthCapsAStyleThatRunsIntoTheFuture() {
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1 to get the month number shown on screen.
		int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
		SheetTimeAty sheet = open(new Intent().putExtra("Maxyear", year + 1).putExtra("Minyear", year - 1)
				.putExtra("MaxMonth", 12).putExtra("MinMonth", 1).putExtra("CurMonth", month));
		// The range reaches year + 1, but the first row is the current year, so future years are
		// left out.
		assertEquals(year + "年", rows(sheet, R.id.sheet_time_year_list).getItem(0));
		// The current year offers months 1 through the current month. In March, for example, there
		// are 3 rows.
		assertEquals(month, rows(sheet, R.id.sheet_time_month_list).getCount());
	}

	@Test
	public void insuranceDateCanBeMarkedExpired() {
		SheetTimeAty sheet = open(new Intent().putExtra("Maxyear", 2031).putExtra("Minyear", 2030)
				.putExtra("MaxMonth", 12).putExtra("MinMonth", 6).putExtra("title", "请选择时间"));
		assertEquals("请选择时间", ((TextView) sheet.findViewById(R.id.sheet_time_title)).getText().toString());
		View expired = sheet.findViewById(R.id.sheet_time_expired);
		// The expired button is visible here because a title is passed; the first test passes no
		// title.
		assertEquals(View.VISIBLE, expired.getVisibility());
		expired.performClick();

		Intent data = shadowOf(sheet).getResultIntent();
		// Expired is signalled by -1 in both extras rather than by a separate flag.
		assertEquals(-1, data.getIntExtra("year", 0));
		assertEquals(-1, data.getIntExtra("month", 0));
	}
}
