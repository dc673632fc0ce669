/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient), which
 * no registry serves. This machine has no location device: startLocation() delivers one fix on
 * the main thread, taken from the system properties amap.province and amap.city (error code 0),
 * or error code 12 (no location available) when they are unset.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

	/** The SDK's code for "no location available". */
	static final int ERROR_NO_LOCATION = 12;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	AMapLocationClientOption option;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onLocationChanged(fix());
			}
		}
	};

	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		mainHandler.removeCallbacks(deliver);
		mainHandler.post(deliver);
	}

	public void stopLocation() {
		mainHandler.removeCallbacks(deliver);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private static AMapLocation fix() {
		String province = System.getProperty("amap.province");
		String city = System.getProperty("amap.city");
		if (province == null || city == null) {
			return new AMapLocation(null, null, ERROR_NO_LOCATION);
		}
		return new AMapLocation(province, city, 0);
	}
}
