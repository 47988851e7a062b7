/*
 * Stand-in for the LY SDK layer's view of a properties asset.
 */
package com.ly.sdk;

import java.util.Map;

public class SDKParams {

	private final Map<String, String> params;

	public SDKParams(Map<String, String> params) {
		this.params = params;
	}

	/** 0 when the key is absent. */
	public int getInt(String key) {
		return params == null || !params.containsKey(key) ? 0 : Integer.parseInt(params.get(key).trim());
	}
}
