/*
 * Tests how Utils names the place of an AMap location fix. With both amap system properties set,
 * the location client reports that province and city. With neither set, its failed fix must map to
 * 全国 for both. locate() starts the client and runs the main looper so the result lands in the fix
 * field, and clearFix drops the properties after each test so no test inherits a location.
 */
package com.garlanix.jzgoto.phone.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private AMapLocation fix;

	/** One fix from the location client, as HomePageFragment takes it. */
	private AMapLocation locate() {
		AMapLocationClient client = new AMapLocationClient(RuntimeEnvironment.getApplication());
		client.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation location) {
				fix = location;
			}
		});
		client.startLocation();
		// startLocation only posts the delivery to the main looper, so without idling here the
		// listener would not have run and fix would still be null.
		shadowOf(Looper.getMainLooper()).idle();
		return fix;
	}

	@After
	public void clearFix() {
		System.clearProperty("amap.province");
		System.clearProperty("amap.city");
	}

	@Test
	public void locatedFixGivesItsCityAndProvince() {
		System.setProperty("amap.province", "江苏省");
		System.setProperty("amap.city", "南京市");
		AMapLocation loc = locate();
		assertEquals("南京市", Utils.getLocationStrCity(loc));
		assertEquals("江苏省", Utils.getLocationStrProvince(loc));
	}

	@Test
	public void failedFixFallsBackToWholeCountry() {
		// With no amap properties set, the client reports error code 12 rather than a place.
		AMapLocation loc = locate();
		assertEquals("全国", Utils.getLocationStrCity(loc));
		assertEquals("全国", Utils.getLocationStrProvince(loc));
	}
}
