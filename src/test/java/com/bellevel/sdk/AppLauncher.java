package com.bellevel.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevel.sdk.util.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as a phone would and prints what the screen shows: mvn -q test -Dtest=AppLauncher.
 * The tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	/** Grants INTERNET (a phone does at install), launches the manifest's launcher, follows what it starts. */
	static ActivityController<MainActivity> start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// MainActivity is built from the intent the launcher started, so whatever the launcher
		// puts into that intent reaches MainActivity, as it does on a phone.
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup();
		// Drains the main looper so the launcher's posted work runs before its started intent is
		// read.
		ShadowLooper.idleMainLooper();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		// Lets the channel's init result, which is posted to the main looper, reach MainActivity
		// before any test uses it.
		ShadowLooper.idleMainLooper();
		return main;
	}

	static WebView webView(MainActivity activity) {
		// Reads the private field by its name, webview; renaming that field in MainActivity breaks
		// every test.
		return ReflectionHelpers.getField(activity, "webview");
	}

	/** Reports the page as finished through the app's WebViewClient: a Robolectric web view loads nothing. */
	static void finishPage(MainActivity activity) {
		WebView webview = webView(activity);
		shadowOf(webview).getWebViewClient().onPageFinished(webview, shadowOf(webview).getLastLoadedUrl());
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void launch() throws Exception {
		MainActivity activity = start().get();
		TextView text = activity.findViewById(ResUtil.getId(activity, "slyx_start_display_tv"));
		System.out.println("start view: " + text.getText());
		System.out.println("web view loaded: " + shadowOf(webView(activity)).getLastLoadedUrl());
		finishPage(activity);
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		}
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("shown: " + content.getChildAt(0).getClass().getSimpleName());
	}
}
