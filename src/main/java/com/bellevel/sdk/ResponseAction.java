/*
 * Calls page functions by loading javascript: URLs into the WebView; nothing the page returns is
 * read back.
 */
package com.bellevel.sdk;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 回调页面的 JS 函数；页面未打开时（webview 为 null）不做处理
 */
public class ResponseAction {

	private static void call(WebView webview, String function, String arg) {
		if (webview != null) {
			// JSONObject.quote turns the argument into a JavaScript string literal, so JSON text
			// {"a":1} is passed as "{\"a\":1}" and the page gets one string; a null argument gives
			// f().
			webview.loadUrl("javascript:" + function + "(" + (arg == null ? "" : JSONObject.quote(arg)) + ")");
		}
	}

	public static void loginAction(WebView webview, String json) {
		call(webview, "loginAction", json);
	}

	public static void onPayResultAction(WebView webview, String json) {
		call(webview, "onPayResultAction", json);
	}

	public static void onPauseAction(WebView webview) {
		call(webview, "onPauseAction", null);
	}

	public static void onResumeAction(WebView webview) {
		call(webview, "onResumeAction", null);
	}

	public static void onExitAction(WebView webview) {
		call(webview, "onExitAction", null);
	}
}
