/*
 * Stand-in for the AMap location SDK's options (com.amap.api.location.AMapLocationClientOption),
 * which no registry serves. It keeps the settings the app makes.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

	/**
	 * This stub has only Hight_Accuracy; the AMap SDK's enum also offers Battery_Saving and
	 * Device_Sensors.
	 */
	public enum AMapLocationMode {
		Hight_Accuracy
	}

	AMapLocationMode locationMode;
	boolean needAddress;
	boolean gpsFirst;
	long interval;
	boolean onceLocation;
	boolean wifiActiveScan;

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		locationMode = mode;
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
		this.gpsFirst = gpsFirst;
		return this;
	}

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}

	public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
		this.wifiActiveScan = wifiActiveScan;
		return this;
	}
}
