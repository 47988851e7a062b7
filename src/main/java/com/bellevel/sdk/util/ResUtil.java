/*
 * Looks up resource ids by name at run time in the app's own package.
 */
package com.bellevel.sdk.util;

import android.content.Context;

/**
 * 按名字查应用包内的资源 id
 */
public class ResUtil {

	private static int getResId(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type, e.g. getLayoutId(ctx,
		// "missing").
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getResId(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getResId(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getResId(context, name, "string");
	}
}
