/*
 * Stand-in for the LY SDK layer's listener, through which LYSDK reports results to the game.
 */
package com.ly.sdk.platform;

import com.ly.sdk.verify.UToken;

public interface LYInitListener {

	void onInitResult(int code, String msg);

	void onLoginResult(int code, UToken token);

	void onSwitchAccount(UToken token);

	void onLogout();

	void onPayResult(int code, String msg);

	void onExit(int status);

	void onRealNameRegister(int status);
}
