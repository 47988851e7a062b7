/*
 * Drives MainActivity under Robolectric as the page and the channel would. Each test launches
 * through AppLauncher and calls the page's bridge object directly. It then runs the main looper
 * with idle(), so queued bridge messages and UCGameSdk's posted events take effect. Finally it
 * checks toasts, the last URL the web view loaded and what UCGameSdk logged. Nothing a bridge call
 * starts is visible before idle().
 */
package com.bellevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bellevel.sdk.util.ResUtil;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.bd.SplashActivity;
import com.ly.sdk.platform.LYPlatform;
import com.soldetix.supersdk.CSSuperSDKManager;
import com.soldetix.supersdk.CSSuperSDKPay;

import cn.uc.gamesdk.UCGameSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Carries four of the order's keys; the pay test expects money 600 to reach the channel as the
	 * string amount "600", and orderNo as cpOrderId.
	 */
	private static final String ORDER = "{\"orderNo\":\"A1\",\"money\":600,\"productId\":\"gem60\",\"vipLevel\":3}";

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ActionCbJsInterface page;

	/** The app's singletons outlive a Robolectric test: each test starts from a fresh install. */
	@Before
	public void freshStatics() {
		// Reflection by field name: each class must keep its singleton in a static field called
		// instance. The next getInstance or defaultSdk then builds a new one without old
		// receivers, tokens or the answerCreatedOrder switch.
		for (Class<?> c : new Class<?>[] { CSSuperSDKManager.class, LYSDK.class, LYPlatform.class, UCGameSdk.class }) {
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
	}

	private void open() throws Exception {
		controller = AppLauncher.start();
		activity = controller.get();
		AppLauncher.finishPage(activity);
		page = (ActionCbJsInterface) shadowOf(AppLauncher.webView(activity))
				.getJavascriptInterface("CmgeH5gameandroidsdk");
	}

	/**
	 * ResponseAction calls are loaded as javascript: URLs, so this is also the last page callback
	 * made.
	 */
	private String lastUrl() {
		return shadowOf(AppLauncher.webView(activity)).getLastLoadedUrl();
	}

	/** The argument of the page function the web view ran last. */
	private String pageCall(String function) throws Exception {
		String url = lastUrl();
		assertTrue(url, url.startsWith("javascript:" + function + "("));
		// Takes the text between the first '(' and the final ')' and reads it as a one-element
		// JSON array, undoing JSONObject.quote: javascript:loginAction("{\"a\":1}") gives {"a":1}.
		// A call with no argument makes getString(0) throw.
		return new JSONArray("[" + url.substring(url.indexOf('(') + 1, url.length() - 1) + "]").getString(0);
	}

	private static String channelLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	private static void idle() {
		ShadowLooper.idleMainLooper();
	}

	private void login() {
		page.userLogin();
		idle();
	}

	@Test
	public void startInitsChannelThenLoadsGameWithChannelUid() throws Exception {
		open();
		assertTrue(ShadowToast.showedToast("初始化成功"));
		assertTrue(Config.URL.endsWith("/AndroidSDKChannelUID/uc"));
		assertEquals(Config.URL, lastUrl());
		assertTrue(activity.findViewById(android.R.id.content).findViewById(ResUtil.getId(activity, "webview")) != null);

		// Started from a link, the splash hands the link's "data" extra to the channel as pull-up info.
		Robolectric.buildActivity(SplashActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("game://open")).putExtra("data", "P1")).setup();
		assertTrue(channelLog(), channelLog().contains("pullup_info=P1"));
	}

	@Test
	public void loginHandsChannelSessionTokenToPage() throws Exception {
		open();
		login();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// UCGameSdk reports login with a random UUID session and LYSDK derives the token from it,
		// so the ids are checked against the stored UToken.
		JSONObject json = new JSONObject(pageCall("loginAction"));
		assertEquals("10086", json.getString("gameUID"));
		assertEquals(LYSDK.getInstance().getUToken().getUserID(), json.getString("AndroidSdkUserID"));
		assertEquals(LYSDK.getInstance().getUToken().getToken(), json.getString("token"));
	}

	@Test
	public void loginNeedsInitAndInternet() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
		// Built without the launcher's intent, the activity is expected to fail channel init, and
		// a login from the page must then not succeed.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
		((ActionCbJsInterface) shadowOf(AppLauncher.webView(activity)).getJavascriptInterface("CmgeH5gameandroidsdk"))
				.userLogin();
		idle();
		assertFalse(ShadowToast.showedToast("登录成功"));

		freshStatics();
		open();
		// The permission is withdrawn after start, so this checks that login tests it again rather
		// than only at launch.
		shadowOf(app).denyPermissions(Manifest.permission.INTERNET);
		login();
		assertEquals("应用无法联网", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast("登录成功"));
	}

	@Test
	public void payHandsOrderToChannelAndReportsItsAnswer() throws Exception {
		open();
		login();
		page.pay(ORDER);
		idle();
		assertTrue(channelLog(), channelLog().contains("\"amount\":\"600\""));
		assertTrue(channelLog().contains("\"cpOrderId\":\"A1\""));
		// UCGameSdk answers pay with event 8 unless answerCreatedOrder(true) is set; that must
		// show as a failed order and reach the page with only the order number.
		assertEquals("创建订单失败", ShadowToast.getTextOfLatestToast());
		assertEquals("{\"orderNo\":\"A1\"}", pageCall("onPayResultAction"));

		// A created order (event 7) must load no page callback, so the URL must stay the same.
		String before = lastUrl();
		UCGameSdk.defaultSdk().answerCreatedOrder(true);
		page.pay(ORDER.replace("A1", "A2"));
		idle();
		assertEquals("创建订单成功", ShadowToast.getTextOfLatestToast());
		assertEquals(before, lastUrl());
	}

	@Test
	public void payRejectsBadOrderAndMissingLogin() throws Exception {
		open();
		page.pay("not json");
		idle();
		// With nobody logged in, malformed JSON must report the parse failure, not the login one;
		// a valid order then still gets a page result.
		assertEquals("订单数据解析失败", ShadowToast.getTextOfLatestToast());
		page.pay(ORDER);
		idle();
		assertTrue(ShadowToast.showedToast("登录失效，请重新登录"));
		assertEquals("{\"orderNo\":\"A1\"}", pageCall("onPayResultAction"));
		// UCGameSdk's pay log line starts with "pay:", so its absence shows the channel was never
		// asked to pay.
		assertFalse(channelLog().contains("pay:"));
	}

	@Test
	public void roleDataReachesChannelOnlyForLevelEvents() throws Exception {
		open();
		String role = "{\"roleId\":\"r1\",\"roleName\":\"张三\",\"roleLevel\":\"12\",\"serverId\":7,\"eevenType\":1}";
		// eevenType 1 must not reach the channel and 2 must; the text roleLevel "12" then arrives
		// as the number 12, and the int serverId 7 as zoneId "7".
		page.submitRoleInfo(role);
		idle();
		assertFalse(channelLog().contains("submitRoleData"));
		page.submitRoleInfo(role.replace("\"eevenType\":1", "\"eevenType\":2"));
		idle();
		assertTrue(channelLog(), channelLog().contains("\"roleLevel\":12"));
		assertTrue(channelLog().contains("\"zoneId\":\"7\""));
		page.submitRoleInfo("{");
		idle();
		assertEquals("角色信息解析失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutDropsTokenAndReloadsGame() throws Exception {
		open();
		login();
		page.logout("已退出登录");
		idle();
		assertTrue(ShadowToast.showedToast("已退出登录"));
		// Logout is expected to reload the game URL and drop the login token, which the pay below
		// checks.
		assertEquals(Config.URL, lastUrl());
		page.pay(ORDER);
		idle();
		assertTrue(ShadowToast.showedToast("登录失效，请重新登录"));
	}

	@Test
	public void switchAccountReloadsGame() throws Exception {
		open();
		login();
		page.switchAccount("切换账号");
		idle();
		assertEquals("切换账号", ShadowToast.getTextOfLatestToast());
		assertEquals(Config.URL, lastUrl());
	}

	@Test
	public void exitAsksChannelAndCancelKeepsGame() throws Exception {
		open();
		page.exit();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
		// The second back press is expected to open a new exit dialog, not the cancelled one.
		activity.onBackPressed();
		idle();
		assertNotEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void lifecycleReachesPageAndDestroyUnregistersChannel() throws Exception {
		open();
		controller.pause();
		// Each lifecycle step must call the matching page function; a screen-off broadcast counts
		// as a pause.
		assertEquals("javascript:onPauseAction()", lastUrl());
		controller.resume();
		assertEquals("javascript:onResumeAction()", lastUrl());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertEquals("javascript:onPauseAction()", lastUrl());

		controller.pause().stop().destroy();
		// After destroy, the activity's receiver must be unregistered: UCGameSdk's login event
		// then reaches no one and no success toast appears.
		login();
		assertFalse(ShadowToast.showedToast("登录成功"));
	}

	@Test
	public void pageLinksOpenPayAppsOrLoadWithReferer() throws Exception {
		open();
		WebView webview = AppLauncher.webView(activity);
		WebViewClient client = shadowOf(webview).getWebViewClient();
		String game = lastUrl();
		// Calls the app's WebViewClient directly: a pay-app scheme must become an ACTION_VIEW
		// intent, while an https link loads in place with the game URL as Referer.
		client.shouldOverrideUrlLoading(webview, "alipays://platformapi/startapp");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("alipays://platformapi/startapp", intent.getDataString());

		client.shouldOverrideUrlLoading(webview, "https://h5.game.example/shop");
		assertEquals("https://h5.game.example/shop", lastUrl());
		assertEquals(game, shadowOf(webview).getLastAdditionalHttpHeaders().get("Referer"));

		// Makes startActivity fail when no activity matches, as on a phone without that app; the
		// app must then show its not-found message.
		shadowOf(app).checkActivities(true);
		client.shouldOverrideUrlLoading(webview, "weixin://wap/pay");
		assertEquals(activity.getString(ResUtil.getStringId(activity, "PAY_WECHAT_NO_FIND")),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithoutNetworkRetriesFromButton() throws Exception {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		activity = AppLauncher.start().get();
		assertTrue(ShadowToast.showedToast(activity.getString(ResUtil.getStringId(activity,
				"yeyou_sdk_init_local_network_error"))));
		TextView text = activity.findViewById(ResUtil.getId(activity, "slyx_start_display_tv"));
		assertEquals(activity.getString(ResUtil.getStringId(activity, "yeyou_sdk_init_failed")), text.getText());
		// An offline start is expected to show the failure text and a retry button; clicking it
		// once the network is back loads the game.
		View button = activity.findViewById(ResUtil.getId(activity, "slyx_start_confirm_btn"));
		assertEquals(View.VISIBLE, button.getVisibility());

		shadowOf(cm).setActiveNetworkInfo(network);
		button.performClick();
		assertEquals(Config.URL, lastUrl());
	}

	@Test
	public void channelPluginRules() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("b", "2");
		params.put("a", "1");
		params.put("c", null);
		// Keys come out sorted with no separators; true drops entries with a null value, while
		// false keeps them as "c=".
		assertEquals("a=1b=2", CSSuperSDKManager.generateUrlSortedParamString(params, true));
		assertEquals("a=1b=2c=", CSSuperSDKManager.generateUrlSortedParamString(params, false));
		assertTrue(new CSSuperSDKPay().isSupportMethod("pay"));
		assertFalse(new CSSuperSDKPay().isSupportMethod("login"));

		open();
		login();
		PayParams order = new PayParams();
		// Extra app data that is not JSON must make the plugin report a failed order without
		// calling the channel.
		order.setExtAppData("{bad");
		new CSSuperSDKPay().pay(order);
		idle();
		assertEquals("创建订单失败", ShadowToast.getTextOfLatestToast());
		assertFalse(channelLog().contains("pay:"));
	}
}
