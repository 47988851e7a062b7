/*
 * Device queries: a permission check and the telephony device id.
 */
package com.bellevel.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DevUtil {

	public static boolean checkPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 设备号；系统不给时返回空串
	 */
	public static String getCurrentImei(Context context) {
		try {
			// getDeviceId can throw SecurityException without phone-state permission; that
			// failure, like a null id, becomes an empty string, so callers never get null.
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}
}
