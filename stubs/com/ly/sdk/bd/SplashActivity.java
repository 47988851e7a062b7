/*
 * Stand-in for the LY SDK layer's launcher activity: it starts the channel SDK's init and, once the
 * result is in, opens the game.
 */
package com.ly.sdk.bd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellevel.sdk.MainActivity;
import com.soldetix.supersdk.CSSuperSDKManager;
import com.soldetix.supersdk.InitCallBack;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CSSuperSDKManager.getInstance().splashActivityInit(this, new InitCallBack() {
			@Override
			public void getInitResult() {
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				finish();
			}
		});
	}
}
