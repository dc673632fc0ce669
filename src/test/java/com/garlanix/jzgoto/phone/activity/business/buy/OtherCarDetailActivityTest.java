/*
 * Checks that the page loads the URL from its detail_url extra into its WebView, and that the
 * title's return text finishes the page with result code 101.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.garlanix.jzgoto.green.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherCarDetailActivityTest {

	@Test
	public void loadsTheCarsPageAndAsksTheCallerToReload() {
		// Any address will do here, because the test only compares what the WebView loaded with
		// what it was given.
		String url = "http://m.usedcar.example/carsourcedetail-1015-3-s1a1";
		OtherCarDetailActivity page = Robolectric.buildActivity(OtherCarDetailActivity.class,
				new Intent().putExtra("detail_url", url)).setup().get();
		WebView web = (WebView) page.findViewById(R.id.other_car_detail_webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		click(page.findViewById(R.id.view_title_return_text));
		assertTrue(page.isFinishing());
		// The result code is set before the page finishes, so the caller gets 101 and not a
		// cancel.
		assertEquals(101, shadowOf(page).getResultCode());
	}
}
