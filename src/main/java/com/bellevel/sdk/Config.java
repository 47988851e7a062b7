/*
 * Process-wide mutable statics; both read null until something assigns them.
 */
package com.bellevel.sdk;

/**
 * 游戏页面地址与包名，MainActivity 启动时写入
 */
public class Config {

	public static String URL = null;

	public static String packageName = null;
}
