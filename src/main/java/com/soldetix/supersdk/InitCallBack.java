/*
 * Signals, with no arguments, that CSSuperSDKManager's SDK initialization ended, whether it
 * succeeded or failed.
 */
package com.soldetix.supersdk;

public interface InitCallBack {
	
	public void getInitResult();
}
