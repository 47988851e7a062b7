/*
 * Bridges LYSDK plugin calls to UCGameSdk: a shared singleton forwards login, logout, pay, exit
 * and role data to UCGameSdk.defaultSdk() using LYSDK's context, and an SDKEventReceiver turns
 * UCGameSdk events back into LYSDK result, login, logout and exit callbacks. splashActivityInit
 * has to run first, because it stores the InitCallBack, registers the receiver and starts initSdk
 * with the game id from the asset config. The init events then set isInit and fire that callback.
 * init(Activity) later installs an activity adapter that unregisters the receiver on destroy, and
 * it reports init success or failure from whatever isInit holds at that moment.
 */
package com.soldetix.supersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.ly.sdk.ActivityCallbackAdapter;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKTools;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.bd.SplashActivity;
import com.ly.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CSSuperSDKManager {
	
	/**
	 * Lazily created by the synchronized getInstance, so every caller shares one receiver, one
	 * InitCallBack and one isInit flag.
	 */
	private static CSSuperSDKManager instance = null;
	private ActivityCallbackAdapter activityAdapter = null;
	private String pullUpInfo = null;

	/**
	 * Written only by the receiver's init events and the failure path of splashActivityInit, and
	 * in both cases only when an InitCallBack is set.
	 */
	private boolean isInit = false;

	private InitCallBack initCallBack = null;
	public static synchronized CSSuperSDKManager getInstance() {
		if (instance == null) {
			instance = new CSSuperSDKManager();
		}
		return instance;
	}

	/**
	 * The login outcome arrives later as event 4 or 5; code 5 is reported here only when the call
	 * itself throws.
	 */
	public void login() {
		try {
			UCGameSdk.defaultSdk().login(LYSDK.getInstance().getContext(),
					null);
		} catch (Exception e) {
			LYSDK.getInstance().onResult(5, "login failed");
		}
	}

	/**
	 * roleLevel is boxed as a Long and zoneId is turned into a String, while the two SDK
	 * exceptions are only logged with no result reported.
	 */
	public void submitExtraData(UserExtraData data) {
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("roleId", data.getRoleID());
		sdkParams.put("roleName", data.getRoleName());
		sdkParams.put("roleLevel", Long.valueOf(data.getRoleLevel()));
		sdkParams.put("zoneId", data.getServerID() + "");
		sdkParams.put("zoneName", data.getServerName());
		sdkParams.put("roleCTime", data.getRoleCreateTime());

		try {
			UCGameSdk.defaultSdk().submitRoleData(
					LYSDK.getInstance().getContext(), sdkParams);
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without a UToken it shows a toast and reports 11. Otherwise the order fields come from the
	 * JSON in extAppData, and optString turns missing keys into "", so {"amount":"6.00"} gives
	 * amount "6.00" and "" for the rest. When extAppData is null or blank, notifyUrl and accountId
	 * stay "" and the other fields stay null.
	 */
	public void pay(PayParams data) {
		UToken uToken = LYSDK.getInstance().getUToken();

		if (uToken == null) {
			Toast.makeText(LYSDK.getInstance().getContext(), "登录失效，请重新登录",
					Toast.LENGTH_SHORT).show();

			LYSDK.getInstance().onResult(11, "pay fail");
		} else {
			String callBackInfo = null;
			String payCallUrl = "";
			String amount = null;
			String accountId = "";
			String cpOrderId = null;
			String signType = null;
			String sign = null;
			String extAppData = data.getExtAppData();
			if (extAppData != null && !"".equals(extAppData.trim())) {
				try {
					JSONObject jsonObj = new JSONObject(extAppData);
					callBackInfo = jsonObj.optString("callbackInfo", "");
					payCallUrl = jsonObj.optString("notifyUrl", "");
					amount = jsonObj.optString("amount", "");
					sign = jsonObj.optString("sign", "");
					signType = jsonObj.optString("signType", "");
					cpOrderId = jsonObj.optString("cpOrderId", "");
					accountId = jsonObj.optString("accountId", "");
				} catch (Exception e) {
					// Malformed JSON reports 11 and returns before the SDK is called.
					LYSDK.getInstance().onResult(11, "pay fail");
					return;
				}
			}
			Map<String, String> orderMapParam = new HashMap<String, String>();

			orderMapParam.put("callbackInfo", callBackInfo);
			orderMapParam.put("notifyUrl", payCallUrl);
			orderMapParam.put("amount", amount);
			orderMapParam.put("cpOrderId", cpOrderId);
			orderMapParam.put("accountId", accountId);
			orderMapParam.put("signType", signType);

			SDKParams sdkParams = new SDKParams();
			Map<String, Object> pm = new HashMap<String, Object>();

			pm.putAll(orderMapParam);
			sdkParams.putAll(pm);

			// sign is added on its own, after the six order entries.
			sdkParams.put("sign", sign);

			System.out.println("sdkParams:" + sdkParams.toString());
			try {

				UCGameSdk.defaultSdk().pay(
						LYSDK.getInstance().getContext(), sdkParams);

			} catch (Exception e) {

				e.printStackTrace();
				LYSDK.getInstance().onResult(11, "pay fail");
			}

		}
	}

	/**
	 * A normal exit outcome comes back as event 15 or 16; onExit(2) is only for a thrown call.
	 */
	public void exit() {
		try {
			UCGameSdk.defaultSdk().exit(LYSDK.getInstance().getContext(),
					null);
		} catch (Exception e) {
			e.printStackTrace();
			LYSDK.getInstance().onExit(2);
		}
	}

	/**
	 * Returns the intent's data string, but when that is non-blank it returns the "data" extra
	 * instead, which is null if the extra is absent.
	 */
	private String getPullupInfo(Intent intent) {
		if (intent == null)
			return null;

		String pullUpInfo = intent.getDataString();

		if ((pullUpInfo != null) && (!pullUpInfo.trim().equals("")))
			pullUpInfo = intent.getStringExtra("data");

		return pullUpInfo;
	}

	/**
	 * Success arrives as event 13 and becomes onLogout; the failure event 14 does nothing.
	 */
	public void logout() {

		try {
			UCGameSdk.defaultSdk().logout(LYSDK.getInstance().getContext(), null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The init result comes from isInit at this moment, so if no init-success event has arrived
	 * yet, code 2 is reported.
	 */
	public void init(Activity activity) {
		
		this.activityAdapter = new ActivityCallbackAdapter() {
			@Override
			public void onCreate() {

			}

			// Unregisters the receiver that splashActivityInit registered, tying its lifetime to
			// the activity.
			@Override
			public void onDestroy() {
				UCGameSdk.defaultSdk().unregisterSDKEventReceiver(
						receiver);
			}

		};

		LYSDK.getInstance().setActivityCallback(activityAdapter);

		pullUpInfo = getPullupInfo(LYSDK.getInstance().getContext()
				.getIntent());
		
		if(isInit){
			LYSDK.getInstance().onResult(1, "init success");		
		}else{
			LYSDK.getInstance().onResult(2, "init failed.");	
		}
	
	}

	SDKEventReceiver receiver = new SDKEventReceiver() {
		// isInit is updated only when an InitCallBack exists, so without splashActivityInit it
		// stays false.
		@Subscribe(event = 1)
		private void onInitSucc() {
			if (initCallBack != null) {
				isInit = true;
				initCallBack.getInitResult();
			}
		}

		@Subscribe(event = 2)
		private void onInitFailed(String data) {
			if (initCallBack != null) {
				isInit = false;
				initCallBack.getInitResult();
			}
		}

		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			// Wraps the session id as JSON, for example {"sid":"abc"}, for onLoginResult.
			Map map = new HashMap();
			map.put("sid", sid);
			JSONObject json = new JSONObject(map);

			LYSDK.getInstance().onLoginResult(json.toString());

		}

		@Subscribe(event = 5)
		private void onLoginFailed(String desc) {

			LYSDK.getInstance().onResult(5,
					"login failed." + desc);
		}

		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {
			LYSDK.getInstance().onResult(10, "pay success");
		}

		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo orderInfo) {
			LYSDK.getInstance().onResult(11, "pay failed");
		}

		@Subscribe(event = 13)
		private void onLogoutSucc() {
			LYSDK.getInstance().onLogout();
		}

		@Subscribe(event = 14)
		private void onLogoutFailed() {

		}

		// A confirmed exit is reported as 36 and a canceled one as 37.
		@Subscribe(event = 15)
		private void onExit(String desc) {
			LYSDK.getInstance().onExit(36);
		}

		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			LYSDK.getInstance().onExit(37);
		}
	};

	public static boolean isScreenOrientationPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * Joins key=value pairs in ascending key order with no separator, and null values become "".
	 * For {b:"2", a:null}, nullExcluded true gives "b=2" and false gives "a=b=2".
	 */
	public static String generateUrlSortedParamString(Map<String, String> params,
			boolean nullExcluded) {
		StringBuffer content = new StringBuffer();

		List<String> keys = new ArrayList<String>(params.keySet());

		Collections.sort(keys);

		for (int i = 0; i < keys.size(); ++i) {
			String key = keys.get(i);

			String value = params.get(key) == null ? "" : params.get(key)
					.toString();
			if ((!nullExcluded) || (value.length() != 0))
				content.append(key + "=" + value);
		}
		return content.toString();
	}
	
	/**
	 * Fully qualified to keep it apart from the imported cn.gundam SDKParams; it is built from the
	 * key/value pairs of ly_developer_config.properties in assets.
	 */
	public com.ly.sdk.SDKParams getSDKParams(Context context){
		Map<String,String> map = SDKTools.getAssetPropConfig(context,"ly_developer_config.properties");
		com.ly.sdk.SDKParams params = new com.ly.sdk.SDKParams(map);
		return params;
	}
	
	public boolean mRepeatCreate = false;
	public void splashActivityInit(SplashActivity splashActivity,InitCallBack _initCallBack) {
		Log.e("LYSDK", "splashActivityInit exe!!!");
		initCallBack = _initCallBack;
		// The receiver is registered before initSdk, so the init success or failure events reach
		// it.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		int gameId = this.getSDKParams(splashActivity).getInt("CHANNEL_GAMEID");
		/**
		 * 初始化SDK
		 */
		try {
			ParamInfo gameParamInfo = new ParamInfo();
			gameParamInfo.setGameId(gameId); // 设置游戏ID
			// Portrait maps to PORTRAIT, and any other orientation, including undefined, maps to
			// LANDSCAPE.
			if (isScreenOrientationPortrait(splashActivity)) // 竖屏
				gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
			else
				// 横屏
				gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
			SDKParams sdkParams = new SDKParams();
			Intent intent = splashActivity.getIntent();
			String pullupInfo = intent.getDataString();
			if (pullupInfo != null && !"".equals(pullupInfo)) // 有拉起数据时改取名为data的参数
	      {
				pullupInfo = intent.getStringExtra("data");
				sdkParams.put("pullup_info", pullupInfo);
			}
			sdkParams.put("gameParams", gameParamInfo);
			// pullup_info ends up as the "data" extra when a data string exists, and otherwise as
			// the raw data string, which is null or empty.
			sdkParams.put("pullup_info", pullupInfo);
			UCGameSdk.defaultSdk().initSdk(splashActivity, sdkParams);// 初始化SDK
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("LYSDK", "splashActivityInit err!!!");
			if (initCallBack != null) {
				isInit = false;
				initCallBack.getInitResult();
			}
		}
   



	}
	
	
	
}
