/*
 * Gates logging on a flag that init sets from the app's FLAG_DEBUGGABLE bit.
 */
package com.bellevel.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 日志，仅在可调试的安装包中输出
 */
public class Logger {

	/**
	 * Stays false until init runs, so anything logged earlier is dropped.
	 */
	private static boolean debug = false;

	public static void init(Context context) {
		debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (debug) {
			Log.i(tag, msg);
		}
	}
}
