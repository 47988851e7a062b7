/*
 * Stand-in for the channel game SDK (a sign-in and billing service, not rebuilt here). It keeps the
 * init and login state, logs what it is handed, and answers through events delivered later on the
 * main looper to each registered receiver's @Subscribe methods. Pay answers unpaid (event 8) unless
 * a test switches it with answerCreatedOrder.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class UCGameSdk {

	private static final String TAG = "UCGameSdk";

	private static UCGameSdk instance = null;

	private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
	private boolean initialized = false;
	private boolean loggedIn = false;
	private boolean createdOrder = false;

	public static synchronized UCGameSdk defaultSdk() {
		if (instance == null) {
			instance = new UCGameSdk();
		}
		return instance;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		if (!receivers.contains(receiver)) {
			receivers.add(receiver);
		}
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	/** For tests only: pay answers with a created order (event 7) instead of unpaid. */
	public void answerCreatedOrder(boolean created) {
		this.createdOrder = created;
	}

	public void initSdk(Activity activity, SDKParams params) {
		Log.i(TAG, "initSdk: pullup_info=" + params.get("pullup_info"));
		ParamInfo gameParams = (ParamInfo) params.get("gameParams");
		initialized = gameParams != null && gameParams.getGameId() > 0;
		if (initialized) {
			send(1, null);
		} else {
			send(2, "no game id");
		}
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		loggedIn = true;
		// This stub signs in at once with a random UUID as the session and shows nothing, whereas
		// the real channel SDK runs its own sign-in screen before it reports success.
		send(4, UUID.randomUUID().toString());
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		send(loggedIn ? 13 : 14, null);
		loggedIn = false;
	}

	public void submitRoleData(Context context, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(context);
		Log.i(TAG, "submitRoleData: " + new JSONObject(params));
	}

	public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		Log.i(TAG, "pay: " + new JSONObject(params));
		send(createdOrder ? 7 : 8, new OrderInfo());
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						send(15, "exit");
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						send(16, "cancel");
					}
				}).show();
	}

	private void check(Context context) throws AliLackActivityException, AliNotInitException {
		if (context == null) {
			throw new AliLackActivityException("no activity");
		}
		if (!initialized) {
			throw new AliNotInitException("not initialized");
		}
	}

	private void send(final int event, final Object arg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
					for (Method method : receiver.getClass().getDeclaredMethods()) {
						Subscribe subscribe = method.getAnnotation(Subscribe.class);
						if (subscribe == null || subscribe.event() != event) {
							continue;
						}
						method.setAccessible(true);
						try {
							method.invoke(receiver, method.getParameterTypes().length == 0 ? new Object[0]
									: new Object[] { arg });
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				}
			}
		});
	}
}
