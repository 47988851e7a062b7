/*
 * Stand-in for the LY SDK layer's entry point: it creates the channel plugins and hands the game's
 * calls to them. pay stands in for the LY order server: it writes the order the pay plugin reads
 * into extAppData, unsigned.
 */
package com.ly.sdk.platform;

import android.app.Activity;

import com.ly.sdk.IPay;
import com.ly.sdk.LYSDK;
import com.ly.sdk.LYUserAdapter;
import com.ly.sdk.PayParams;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.verify.UToken;
import com.soldetix.supersdk.CSSuperSDKPay;
import com.soldetix.supersdk.CSSuperSDKUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LYPlatform {

	private static LYPlatform instance = null;

	private LYUserAdapter user;
	private IPay pay;

	public static synchronized LYPlatform getInstance() {
		if (instance == null) {
			instance = new LYPlatform();
		}
		return instance;
	}

	public void init(Activity activity, LYInitListener listener) {
		LYSDK.getInstance().init(activity, listener);
		user = new CSSuperSDKUser(activity);
		pay = new CSSuperSDKPay();
	}

	public void login(Activity activity) {
		user.login();
	}

	public void logout() {
		user.logout();
	}

	public void submitExtraData(UserExtraData data) {
		user.submitExtraData(data);
	}

	public void exitSDK() {
		user.exit();
	}

	public void pay(Activity activity, PayParams params) {
		Map<String, String> order = new HashMap<String, String>();
		order.put("amount", String.valueOf(params.getPrice()));
		order.put("cpOrderId", params.getExtension());
		UToken token = LYSDK.getInstance().getUToken();
		if (token != null) {
			order.put("accountId", token.getUserID());
		}
		params.setExtAppData(new JSONObject(order).toString());
		pay.pay(params);
	}
}
