/*
 * Stand-in for the LY SDK layer's user plugin base: what a plugin does not override does nothing.
 */
package com.ly.sdk;

public abstract class LYUserAdapter {

	public void login() {
	}

	public void logout() {
	}

	public void submitExtraData(UserExtraData extraData) {
	}

	public void exit() {
	}
}
