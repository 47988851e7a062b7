/*
 * Stand-in for the LY SDK layer's core (no LY server is reached): it keeps the game's activity and
 * listener, turns the plugin's result codes into listener calls, makes the login token from the
 * channel's session id in place of the LY login check, and hands the activity's lifecycle on to the
 * plugin's callback.
 */
package com.ly.sdk;

import android.app.Activity;
import android.content.Intent;

import com.ly.sdk.platform.LYInitListener;
import com.ly.sdk.verify.UToken;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LYSDK {

	private static LYSDK instance = null;

	private Activity context;
	private LYInitListener listener;
	private UToken uToken;
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();

	public static synchronized LYSDK getInstance() {
		if (instance == null) {
			instance = new LYSDK();
		}
		return instance;
	}

	/** Called by LYPlatform.init before it creates the plugins. */
	public void init(Activity activity, LYInitListener listener) {
		this.context = activity;
		this.listener = listener;
	}

	public Activity getContext() {
		return context;
	}

	public int getAppID() {
		return new SDKParams(SDKTools.getAssetPropConfig(context, "ly_developer_config.properties")).getInt("LY_APPID");
	}

	public UToken getUToken() {
		return uToken;
	}

	public void onResult(int code, String msg) {
		switch (code) {
		case 1:
		case 2:
			listener.onInitResult(code, msg);
			break;
		case 5:
			listener.onLoginResult(5, null);
			break;
		case 10:
		case 11:
			listener.onPayResult(code, msg);
			break;
		}
	}

	/** The channel's login result, {"sid":…}; the token's user id is the sid. */
	public void onLoginResult(String json) {
		String sid = "";
		try {
			sid = new JSONObject(json).optString("sid", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (sid.length() == 0) {
			listener.onLoginResult(5, null);
			return;
		}
		uToken = new UToken(sid, UUID.nameUUIDFromBytes(sid.getBytes()).toString());
		listener.onLoginResult(4, uToken);
	}

	public void onLogout() {
		uToken = null;
		listener.onLogout();
	}

	public void onExit(int code) {
		listener.onExit(code);
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void onStart() {
		activityCallback.onStart();
	}

	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
	}
}
