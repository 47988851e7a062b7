/*
 * Turns each JavaScript call from the page into a Message for the Handler given at construction.
 * The call's string argument, or null, becomes obj, and the matching JS_MSG_TYPE value becomes
 * what. The work then runs on that Handler's thread rather than on the WebView's JavaScript bridge
 * thread, in the order the calls arrived.
 */
package com.bellevel.sdk;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * 页面通过 CmgeH5gameandroidsdk 调用的 JS 接口，每个调用作为消息交给 MainActivity 的 Handler
 */
public class ActionCbJsInterface {

	public enum JS_MSG_TYPE {
		/**
		 * These numbers are the what codes the receiving Handler uses to tell the calls apart.
		 */
		userLogin(1), pay(2), exit(3), submitRoleInfo(4), logout(5), switchAccount(6);

		private final int value;

		JS_MSG_TYPE(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private Handler mHandler;

	public ActionCbJsInterface(Activity activity, Handler handler) {
		this.mHandler = handler;
	}

	private void send(JS_MSG_TYPE type, Object obj) {
		mHandler.sendMessage(mHandler.obtainMessage(type.getValue(), obj));
	}

	@JavascriptInterface
	public void userLogin() {
		send(JS_MSG_TYPE.userLogin, null);
	}

	@JavascriptInterface
	public void pay(String orderJson) {
		send(JS_MSG_TYPE.pay, orderJson);
	}

	@JavascriptInterface
	public void exit() {
		send(JS_MSG_TYPE.exit, null);
	}

	@JavascriptInterface
	public void submitRoleInfo(String roleJson) {
		send(JS_MSG_TYPE.submitRoleInfo, roleJson);
	}

	@JavascriptInterface
	public void logout(String message) {
		send(JS_MSG_TYPE.logout, message);
	}

	@JavascriptInterface
	public void switchAccount(String message) {
		send(JS_MSG_TYPE.switchAccount, message);
	}
}
