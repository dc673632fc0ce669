/*
 * Stand-in for the AMap location SDK's fix (com.amap.api.location.AMapLocation), which no
 * registry serves. It carries the province, the city and the error code (0 = located).
 */
package com.amap.api.location;

public class AMapLocation {

	private final String province;
	private final String city;
	private final int errorCode;

	AMapLocation(String province, String city, int errorCode) {
		this.province = province;
		this.city = city;
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}
