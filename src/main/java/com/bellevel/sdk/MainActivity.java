/*
 * Hosts an H5 game page in a WebView and connects it to the LYPlatform channel SDK through a
 * JavaScript bridge object and a main-looper Handler. onCreate builds Config.URL from an optional
 * channel value in an asset properties file, then shows a start screen that initializes the SDK
 * once and loads the page; the first finished page load swaps the WebView into view. Login needs
 * two events: SDK init success (initComplete) and the page's userLogin message (loadResComplete),
 * and whichever arrives second starts it. SDK callbacks for login, pay, logout, account switch and
 * exit report back to the page through ResponseAction. Activity lifecycle calls are forwarded to
 * LYSDK.
 */
package com.bellevel.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevel.sdk.ActionCbJsInterface.JS_MSG_TYPE;
import com.bellevel.sdk.entity.PayOrderInfoEntity;
import com.bellevel.sdk.entity.RoleInfoEntity;
import com.bellevel.sdk.util.DevUtil;
import com.bellevel.sdk.util.JsonUtil;
import com.bellevel.sdk.util.Logger;
import com.bellevel.sdk.util.NetworkImpl;
import com.bellevel.sdk.util.ResUtil;
import com.bellevel.sdk.util.ResourceUtil;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKTools;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.platform.LYInitListener;
import com.ly.sdk.platform.LYPlatform;
import com.ly.sdk.verify.UToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements View.OnClickListener {

	private final static String TAG = "H5WEIDUAN";

	private Activity mActivity = null;

	private WebView webview = null;

	String IdfaImei = "";
	String IdfvAndroidid = "";
	/**
	 * Holds the same ANDROID_ID value that is also stored in IdfvAndroidid.
	 */
	String deviceid = "";
	byte[] requestBody;
	byte[] responseBody;

	private View mainView;
	private ImageView rotate_anim_img = null;
	private RotateAnimation rotate_anim = null;
	/**
	 * Set by the first onPageFinished so that later reloads (after logout or an account switch) do
	 * not repeat the start-screen swap.
	 */
	private boolean haveOpenGame = false;

	private Handler mhandler = null;
	/**
	 * initComplete is set by SDK init success and loadResComplete by the page's userLogin message,
	 * and login runs only once both are true. initSdk stops openInitView retries from registering
	 * a second SDK listener. switchAccount makes the next page-ready message resend the stored
	 * token instead of opening the SDK login.
	 */
	private boolean initComplete = false, loadResComplete = false, initSdk = false, switchAccount = false;

	/**
	 * Token from the latest login or account switch. webLogin reads it without a null check, so it
	 * must be set before webLogin runs.
	 */
	private UToken data = null;

	/**
	 * Lazily builds one shared rotation about the view's centre (one full turn every 1500 ms,
	 * repeating forever, constant speed) and reuses it on every retry of the start screen.
	 */
	private RotateAnimation getRotateAnim() {
		if (rotate_anim == null) {
			rotate_anim = new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotate_anim.setDuration(1500);
			rotate_anim.setRepeatMode(Animation.RESTART);
			rotate_anim.setRepeatCount(Animation.INFINITE);
			rotate_anim.setInterpolator(new LinearInterpolator());
		}
		return rotate_anim;
	}

	/**
	 * 首屏相关控件
	 */
	private TextView startDisplayTv;
	private Button startConfirmBtn;

	/**
	 * At most one dialog exists: show builds one only when this is null, and hide clears it so the
	 * next show starts fresh.
	 */
	private ProgressDialog loadingDialog = null;
	private BroadcastReceiver mScreenReceiver = null;
	/**
	 * Set on pause or screen-off. onResume sends the page a resume event only when this is set, so
	 * every resume event follows a pause event.
	 */
	private boolean isPagePaused = false;

	/**
	 * Order number of the latest pay call, echoed to the page when a pay result is not a success.
	 * Only one order is tracked, and a second pay overwrites it.
	 */
	private String orderId = null;

	private void hideProgressDialog(Activity activity) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * initSdk is set before init so that a failed start screen can be retried without initializing
	 * again. The listener below is the single route for SDK results back to this activity and the
	 * page.
	 */
	private void initSDK() {
		initSdk = true;
		LYPlatform.getInstance().init(this, new LYInitListener() {
			@Override
			public void onExit(int status) {
				// Only two statuses act: 36 tells the page, finishes the activity and ends the
				// process; 2 only shows a toast. Any other status is ignored.
				switch (status) {
				case 2:
					Toast.makeText(MainActivity.this, "退出失败", Toast.LENGTH_LONG).show();
					break;
				case 36:
					Toast.makeText(MainActivity.this, "退出成功", Toast.LENGTH_LONG).show();
					ResponseAction.onExitAction(webview);
					finish();
					System.exit(0);
					break;
				}
			}

			@Override
			public void onInitResult(int code, String msg) {
				Logger.d(TAG, "init result.code:" + code + ";msg:" + msg);
				try {
					switch (code) {
					case 1:
						showMessage("初始化成功");
						initComplete = true;
						if (loadResComplete) {
							login();
						}
						break;
					case 2:
						showMessage("初始化失败");
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoginResult(int code, UToken token) {
				switch (code) {
				case 4:
					// The token is stored before webLogin because webLogin's posted runnable reads
					// it from this field.
					data = token;
					Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_LONG).show();
					webLogin();
					break;
				case 5:
					Toast.makeText(MainActivity.this, "登录失败", Toast.LENGTH_LONG).show();
					// An empty string is passed instead of login JSON, so the page receives no
					// credentials.
					ResponseAction.loginAction(webview, "");
					break;
				}
			}

			@Override
			public void onLogout() {
				// 回到渠道登陆界面
				webview.addJavascriptInterface(new ActionCbJsInterface(MainActivity.this, mhandler),
						"CmgeH5gameandroidsdk");
				webview.loadUrl(Config.URL);
			}

			@Override
			public void onPayResult(int code, String msg) {
				Logger.d(TAG, "pay result. code:" + code + ";msg:" + msg);
				String content = "创建订单失败";
				switch (code) {
				case 10:
					content = "创建订单成功";
					break;
				case 11:
					content = "创建订单失败";
					break;
				case 33:
					content = "创建订单失败";
					break;
				case 34:
					content = "未知错误";
					break;
				}
				if (10 != code) {
					JSONObject j = new JSONObject();
					try {
						j.put("orderNo", "" + orderId);
						ResponseAction.onPayResultAction(webview, j.toString());
					} catch (JSONException e) {
						e.printStackTrace();
						// Returning here skips the toast when the JSON cannot be built.
						return;
					}
				}
				Toast.makeText(MainActivity.this, content, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onRealNameRegister(int status) {

			}

			@Override
			public void onSwitchAccount(UToken token) {
				MainActivity.this.data = token;
				MainActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						MainActivity.this.switchAccount = true;
						webview.addJavascriptInterface(new ActionCbJsInterface(MainActivity.this, mhandler),
								"CmgeH5gameandroidsdk");
						webview.loadUrl(Config.URL);
						Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_LONG).show();
					}
				});

			}
		});

	}

	@SuppressLint("NewApi")
	private void initWebView(String url) {
		mainView = LayoutInflater.from(this).inflate(ResUtil.getLayoutId(this, "activity_main"), null);
		webview = mainView.findViewById(ResUtil.getId(this, "webview"));
		// 隐藏水平滚动条
		webview.setHorizontalScrollBarEnabled(false);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
		settings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
		settings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		long time = System.currentTimeMillis();
		Logger.d(TAG, "cost time: " + (System.currentTimeMillis() - time));
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();

		webview.requestFocus();

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onLoadResource(WebView view, String url) {

				super.onLoadResource(view, url);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs only on the first finished load. It stops the spinner and reveals the
				// confirm button and text, but those views belong to the start layout being
				// replaced, so mainView becomes the screen.
				if (!haveOpenGame) {
					haveOpenGame = true;
					// 停止第一次进网页转圈
					rotate_anim_img.clearAnimation();
					rotate_anim_img.setVisibility(View.GONE);
					startConfirmBtn.setVisibility(View.VISIBLE);
					startDisplayTv.setVisibility(View.VISIBLE);
					setContentView(mainView);
				}
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Map<String, String> extraHeaders = new HashMap<String, String>();
				if (view.getUrl() != null) {
					extraHeaders.put("Referer", view.getUrl());
				}

				if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					} catch (Exception e) {
						if (url.startsWith("weixin://")) {
							Toast.makeText(MainActivity.this,
									ResUtil.getStringId(MainActivity.this, "PAY_WECHAT_NO_FIND"), Toast.LENGTH_SHORT)
									.show();
						}
					}
					return true;
				}

				view.loadUrl(url, extraHeaders);
				return true;
			}

		});

		// The bridge is added before loadUrl so that it already exists when the page script runs.
		webview.addJavascriptInterface(new ActionCbJsInterface(this, mhandler), "CmgeH5gameandroidsdk");
		webview.loadUrl(url);

	}

	/**
	 * Reapplies the storage paths and cookie sync. It does nothing when the WebView has not been
	 * created yet.
	 */
	private void initWebViewSettings() {
		if (webview != null) {
			WebSettings settings = webview.getSettings();
			settings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
			settings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
			settings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());

			CookieSyncManager.createInstance(this);
			CookieSyncManager.getInstance().sync();
		}

	}

	@SuppressWarnings("unused")
	private String intToIp(int i) {

		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}

	/**
	 * Runs on the UI thread and skips the SDK login when offline. The failure toast comes from
	 * netWorkConnect.
	 */
	private void login() {
		MainActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				boolean network = netWorkConnect(MainActivity.this);
				if (network) {
					LYPlatform.getInstance().login(MainActivity.this);
				}

			}
		});

	}

	private void logout() {
		MainActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				LYPlatform.getInstance().logout();
			}
		});

	}

	// 判断网络是否连接上
	private boolean netWorkConnect(Context context) {
		boolean isNetWork = false;
		// Returns false both when the INTERNET permission is absent and when no network is
		// available, and shows the same toast in both cases.
		if (DevUtil.checkPermission(context, android.Manifest.permission.INTERNET)) {
			isNetWork = SDKTools.isNetworkAvailable(context);
			if (!isNetWork) {
				showMessage("应用无法联网");
			}
		} else {
			showMessage("应用无法联网");
		}
		return isNetWork;
	}

	/**
	 * Starts the SDK only on the first call. When offline, it stops the spinner and shows the
	 * failure text and confirm button. onClick on that button calls this method again, which works
	 * as a retry. When online, the button stays hidden until the first page load finishes.
	 */
	private void openInitView(String url) {
		setContentView(ResUtil.getLayoutId(this, "yeyou_start_view"));
		if (!initSdk) {
			initSDK();
		}

		startDisplayTv = findViewById(ResUtil.getId(this, "slyx_start_display_tv"));
		startConfirmBtn = findViewById(ResUtil.getId(this, "slyx_start_confirm_btn"));
		startConfirmBtn.setOnClickListener(this);

		rotate_anim_img = findViewById(ResUtil.getId(this, "slyx_start_img_rotate"));
		startConfirmBtn.setVisibility(View.GONE);
		startDisplayTv.setVisibility(View.VISIBLE);
		rotate_anim_img.setVisibility(View.VISIBLE);
		rotate_anim_img.startAnimation(getRotateAnim());

		if (!NetworkImpl.isNetworkConnected(getBaseContext())) {
			showToastMsg(ResourceUtil.getStringFromRes(getBaseContext(),
					ResUtil.getStringId(this, "yeyou_sdk_init_local_network_error")));
			rotate_anim_img.clearAnimation();
			rotate_anim_img.setVisibility(View.GONE);
			startDisplayTv.setText(ResourceUtil.getStringFromRes(getBaseContext(),
					ResUtil.getStringId(this, "yeyou_sdk_init_failed")));
			startDisplayTv.setVisibility(View.VISIBLE);
			startConfirmBtn.setVisibility(View.VISIBLE);
		} else {
			initWebView(url);
		}

	}

	/**
	 * The network check runs on the caller's thread, and the PayParams are then built and
	 * submitted on the UI thread.
	 */
	private void pay(final PayOrderInfoEntity entity) {
		boolean succ = netWorkConnect(MainActivity.this);
		if (!succ) {
			return;
		}
		MainActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PayParams params = new PayParams();
				// 记录订单号，用于支付结果回调
				orderId = entity.getOrderNo();
				params.setBuyNum(entity.getNumber());
				params.setCoinNum(entity.getCoinNum());
				// The order number also travels as the extension value.
				params.setExtension(entity.getOrderNo());
				params.setPrice(entity.getMoney());
				params.setProductId(entity.getProductId());
				params.setProductName(entity.getProductName());
				params.setProductDesc(entity.getProductDesc());
				params.setRoleId(entity.getRoleId());
				params.setRoleLevel(entity.getRoleLevel());
				params.setRoleName(entity.getRoleName());
				params.setServerId(entity.getServerId());
				params.setServerName(entity.getServerName());
				// Concatenating with "" turns the VIP level into the string that setVip takes.
				params.setVip("" + entity.getVipLevel());
				// 把参数传入sdk
				LYPlatform.getInstance().pay(MainActivity.this, params);
			}
		});

	}

	private void showProgressDialog(Activity activity, String message) {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(activity);
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCancelable(true);
			loadingDialog.setMessage(message);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {

				}
			});
			loadingDialog.show();
		}
	}

	/**
	 * Copies the parsed role fields into UserExtraData on the UI thread. The data type comes from
	 * getEevenType.
	 */
	private void submitExtraData(final RoleInfoEntity entity) {
		MainActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				UserExtraData mRoleData = new UserExtraData();
				mRoleData.setMoneyNum(entity.getCoinNumber());

				mRoleData.setRoleCreateTime(entity.getCreateTime());
				mRoleData.setRoleID(entity.getRoleId());
				mRoleData.setRoleName(entity.getRoleName());
				mRoleData.setRoleLevel(entity.getRoleLevel());
				mRoleData.setRoleLevelUpTime(entity.getUpLevelTime());
				mRoleData.setServerID(entity.getServerId());
				mRoleData.setServerName(entity.getServerName());
				mRoleData.setDataType(entity.getEevenType());
				LYPlatform.getInstance().submitExtraData(mRoleData);
			}
		});

	}

	/**
	 * Posted to the WebView's thread. The page receives, for example,
	 * {"gameUID":"<appId>","AndroidSdkUserID":...,"token":...}, where the app id is turned into a
	 * string by concatenation.
	 */
	private void webLogin() {

		webview.post(new Runnable() {
			@Override
			public void run() {
				JSONObject j = new JSONObject();
				try {
					j.put("gameUID", "" + LYSDK.getInstance().getAppID());
					j.put("AndroidSdkUserID", data.getUserID());
					j.put("token", data.getToken());
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(MainActivity.this, "数据出错,登录失败", Toast.LENGTH_LONG).show();
					return;
				}

				ResponseAction.loginAction(webview, j.toString());
			}
		});
	}

	/**
	 * Only asks the SDK to exit. The activity finishes later, in onExit with status 36.
	 */
	public void exit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LYPlatform.getInstance().exitSDK();
			}
		});

	}

	/**
	 * Returns the MIDLLEURL value (key spelled as stored) from the asset properties, or null when
	 * the file gives no map or lacks the key.
	 */
	public String getWdChannelConfigInfo(Context ctx) {
		Map<String, String> propMap = SDKTools.getAssetPropConfig(ctx, "WdGameConfig.properties");
		if (propMap != null && propMap.containsKey("MIDLLEURL"))
			return propMap.get("MIDLLEURL");
		else
			return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// A second press within 1000 ms exits. For example, a press at 5000 stores prevTime; a
		// press at 5800 (800 ms later) exits, while one at 6200 (1200 ms later) shows the toast
		// again and resets prevTime.
		long currentTime = System.currentTimeMillis();
		if ((currentTime - prevTime) <= 1000) {
			this.exit();
		} else {
			Toast.makeText(getApplicationContext(), "再按一次退出游戏", Toast.LENGTH_SHORT).show();
			prevTime = currentTime;
		}
	}

	private long prevTime;

	@Override
	public void onClick(View v) {
		// View ids are looked up by resource name at runtime. Only the start confirm button
		// reacts, and it restarts the start flow.
		if (ResUtil.getId(this, "slyx_start_confirm_btn") == v.getId()) {
			openInitView(Config.URL);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content view is set. Here that happens
		// at the very start of onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mActivity = this;
		Logger.init(this);
		String qudao = getWdChannelConfigInfo(MainActivity.this);
		// A missing or blank channel gives the base URL. Otherwise the channel is appended as a
		// final path segment after AndroidSDKChannelUID.
		if (null == qudao || qudao.trim().equals("")) {
			Config.URL = "https://h5.game.example/Channel/login/gameUID/xyjH5/channelUID/sdkchannel/";
		} else {
			Config.URL = "https://h5.game.example/Channel/login/gameUID/xyjH5/channelUID/sdkchannel/AndroidSDKChannelUID/"
					+ qudao;
		}

		Config.packageName = this.getApplicationInfo().packageName;

		IdfaImei = DevUtil.getCurrentImei(this);
		IdfvAndroidid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

		// Only screen-off acts: it marks the page paused and notifies it, so the next onResume
		// sends a resume event. The other actions are only logged.
		mScreenReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Logger.d(TAG, "onReceive");
				String action = intent.getAction();

				if (Intent.ACTION_SCREEN_ON.equals(action)) {
					Logger.d(TAG, "screen on");
				} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
					Logger.d(TAG, "screen off");
					isPagePaused = true;
					ResponseAction.onPauseAction(webview);
				} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
					Logger.d(TAG, "screen unlock");
				} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
					Logger.i(TAG, " receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS");
				}

			}

		};

		registerReceiver(mScreenReceiver, filter);

		// Bound to the main looper, so bridge messages are handled on the UI thread. msg.what is
		// matched against JS_MSG_TYPE values. msg.obj is a JSON string for pay and role info, and
		// display text for logout and account switch. Any exception in a branch is caught and
		// printed.
		mhandler = new Handler(MainActivity.this.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				try {
					if (JS_MSG_TYPE.userLogin.getValue() == msg.what) {// js页面加载完毕后，调用登录
						// Marks the page ready. If SDK init has not finished yet, onInitResult
						// starts the login later instead.
						loadResComplete = true;
						if (initComplete) {
							if (switchAccount) {
								webLogin();
								switchAccount = false;
							} else {
								login();
							}
						}
					} else if (JS_MSG_TYPE.pay.getValue() == msg.what) {
						PayOrderInfoEntity payEntity;
						// 付款方法
						try {
							// A null result or a parse exception stops the branch before pay is
							// called.
							payEntity = (PayOrderInfoEntity) JsonUtil.parseJSonObjectNotShortName(
									PayOrderInfoEntity.class, (String) msg.obj);
							if (payEntity == null)
								return;
						} catch (Exception e) {
							Toast.makeText(mActivity, "订单数据解析失败", Toast.LENGTH_SHORT).show();
							return;
						}

						try {
							pay(payEntity);
						} catch (Exception ex) {
							Toast.makeText(mActivity, "支付异常，请稍候重试", Toast.LENGTH_SHORT).show();
						}

					} else if (JS_MSG_TYPE.exit.getValue() == msg.what) {
						exit();
					} else if (JS_MSG_TYPE.submitRoleInfo.getValue() == msg.what) {
						RoleInfoEntity roleInfoEntity = null;
						try {
							roleInfoEntity = (RoleInfoEntity) JsonUtil.parseJSonObjectNotShortName(
									RoleInfoEntity.class, (String) msg.obj);
							if (roleInfoEntity == null)
								return;
						} catch (Exception e1) {
							Toast.makeText(mActivity, "角色信息解析失败", Toast.LENGTH_SHORT).show();
							return;
						}
						submitExtraData(roleInfoEntity);
					} else if (JS_MSG_TYPE.logout.getValue() == msg.what) {
						String content = (String) msg.obj;
						Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
						logout();
					} else if (JS_MSG_TYPE.switchAccount.getValue() == msg.what) {
						String content = (String) msg.obj;
						Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
						// Same reload path as onLogout: the reloaded page posts userLogin again,
						// which drives a new login.
						webview.addJavascriptInterface(new ActionCbJsInterface(MainActivity.this, mhandler),
								"CmgeH5gameandroidsdk");
						webview.loadUrl(Config.URL);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		// 读取激活标志
		getSharedPreferences("YEYOU_SDK_FILE", MODE_PRIVATE).getBoolean("YEYOU_SDK_PARAM_ACTIVATE", false);

		Logger.d(TAG, Config.URL);
		String url = Config.URL;
		// The start screen is shown last, after the URL, receiver and Handler exist, because it
		// may load the page at once.
		openInitView(url);
	}

	@Override
	public void onDestroy() {
		// Each cleanup step has its own try, so a failed unregister does not skip the WebView
		// destroy. The WebView is still null when the offline path never created it, and the
		// resulting exception is swallowed.
		LYSDK.getInstance().onDestroy();
		// 注销系统广播
		try {
			unregisterReceiver(mScreenReceiver);
		} catch (Exception e) {

		}
		try {
			webview.destroy();
		} catch (Exception e) {

		}

		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		LYSDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		LYSDK.getInstance().onPause();
		// Sets the flag before notifying the page, so onResume knows to send the matching resume
		// event.
		isPagePaused = true;
		ResponseAction.onPauseAction(webview);
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		LYSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onRestart() {
		LYSDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	public void onResume() {
		LYSDK.getInstance().onResume();
		// Clearing the flag after the resume event means repeated resumes without a pause in
		// between send nothing.
		if (isPagePaused) {
			ResponseAction.onResumeAction(webview);
			isPagePaused = false;
		}

		super.onResume();
	}

	@Override
	public void onStart() {
		LYSDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onStop() {
		LYSDK.getInstance().onStop();
		super.onStop();
	}

	/**
	 * Posts to the UI thread so that SDK callbacks on other threads can call it.
	 */
	public void showMessage(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Works the same way as showMessage. It is used for the offline message on the start screen.
	 */
	public void showToastMsg(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});

	}

}
