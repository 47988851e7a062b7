/*
 * Adapts LYSDK user calls onto the CSSuperSDKManager singleton: constructing it runs the manager's
 * init, and each other method forwards directly.
 */
package com.soldetix.supersdk;

import android.app.Activity;

import com.ly.sdk.LYUserAdapter;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.utils.Arrays;

public class CSSuperSDKUser  extends LYUserAdapter{
	
	private  String[] supportedMethods = { "login", "switchLogin",
            "submitExtraData", "exit" };
	
	public CSSuperSDKUser(Activity activity) {   
		super();
		CSSuperSDKManager.getInstance().init(activity);
	}

	public boolean isSupportMethod(String methodName) {
        return Arrays.contain(this.supportedMethods, methodName);
    }

	/**
	 * Runs the same login flow as login.
	 */
	public void switchLogin()
	{
		CSSuperSDKManager.getInstance().login();
	}

	public void login() {
		CSSuperSDKManager.getInstance().login();
	}

	public void logout() {
		CSSuperSDKManager.getInstance().logout();
	}

	public void exit() {
		CSSuperSDKManager.getInstance().exit();
	}

	/**
	 * Only data types 2, 3 and 4 are forwarded; all others are ignored.
	 */
	public void submitExtraData(UserExtraData extraData) {
		switch (extraData.getDataType()) {
		case 2:
		case 3:
		case 4:
			CSSuperSDKManager.getInstance().submitExtraData(extraData);
		}
	}
}
