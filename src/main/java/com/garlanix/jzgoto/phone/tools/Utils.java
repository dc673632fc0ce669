/*
 * Turns an AMapLocation into a city or province string, or a fixed fallback text when the location
 * is null or its error code is non-zero; it also defines three integer message codes for location
 * start, finish and stop.
 */
package com.garlanix.jzgoto.phone.tools;

import com.amap.api.location.AMapLocation;

public class Utils {
	public static final int MSG_LOCATION_FINISH = 1;
	public static final int MSG_LOCATION_START = 0;
	public static final int MSG_LOCATION_STOP = 2;

	/**
	 * Both methods are static synchronized, so calls to either one lock the Utils class and never
	 * run at the same time.
	 */
	synchronized public static String getLocationStrCity(AMapLocation loc) {
		if (null == loc) {
			return "全国";
		}
		StringBuffer sb = new StringBuffer();
		// 错误码信息，请参考API文档中错误码介绍部分
		if (loc.getErrorCode() == 0) {
			sb.append(loc.getCity());
		} else {
			sb.append("全国");
		}
		return sb.toString();
	}

	synchronized public static String getLocationStrProvince(AMapLocation loc) {
		if (null == loc) {
			return "全国";
		}
		StringBuffer sb = new StringBuffer();
		// 错误码信息，请参考API文档中错误码介绍部分
		if (loc.getErrorCode() == 0) {
			sb.append(loc.getProvince());
		} else {
			sb.append("全国");
		}
		return sb.toString();
	}

}
