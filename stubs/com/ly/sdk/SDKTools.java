/*
 * Stand-in for the LY SDK layer's tools: asset properties and the network state.
 */
package com.ly.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

	/** The asset's properties, or null when it is missing. */
	public static Map<String, String> getAssetPropConfig(Context context, String file) {
		try {
			InputStream in = context.getAssets().open(file);
			Properties props = new Properties();
			try {
				props.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
			Map<String, String> map = new HashMap<String, String>();
			for (String key : props.stringPropertyNames()) {
				map.put(key, props.getProperty(key));
			}
			return map;
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
