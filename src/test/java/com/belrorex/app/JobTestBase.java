package com.belrorex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.belrorex.app.model.ConnectResultModel;
import com.belrorex.app.model.OilParam;
import com.belrorex.app.model.PriceParam;
import com.belrorex.app.model.PushParam;
import com.belrorex.app.model.UserLoginParam;
import com.belrorex.app.model.UserParam;
import com.belrorex.app.push.PushService;
import com.melvebex.tools.AutoSMS;
import com.melvebex.tools.JureLog;
import com.melvebex.tools.RecordData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.CompanyServer;

/**
 * Builds ZhaoYouMain against the server stand-in for each test. The app keeps its state in static
 * fields and threads, so each test starts from the statics as they were before the first test and
 * ends by stopping the app's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	private static final Class<?>[] STATEFUL = { ZhaoYouMain.class, MyLayout.class, OilParam.class, PriceParam.class,
			UserLoginParam.class, UserParam.class, ConnectResultModel.class, PushParam.class, PushService.class,
			AutoSMS.class, RecordData.class, JureLog.class, HttpConnect.class, OilAdapter.class };
	private static Map<Field, Object> initial;

	protected ActivityController<ZhaoYouMain> controller;
	protected ZhaoYouMain activity;

	@Before
	public void startApp() throws Exception {
		CompanyServer.start();
		if (initial == null) {
			initial = new LinkedHashMap<Field, Object>();
			for (Class<?> c : STATEFUL) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
						f.setAccessible(true);
						initial.put(f, f.get(null));
					}
				}
			}
		}
		launch();
	}

	private void launch() throws Exception {
		for (Map.Entry<Field, Object> e : initial.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
		// A phone starts in touch mode, where a ListView selects no row of its own.
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
		controller = Robolectric.buildActivity(ZhaoYouMain.class).setup();
		activity = controller.get();
	}

	/** The app's next run: its saved files and preferences stay, its statics start again. */
	protected void restartApp() throws Exception {
		stopApp();
		launch();
	}

	@After
	public void stopApp() throws Exception {
		ZhaoYouMain.isUiThread = false;
		controller.pause().stop().destroy();
		if (MyLayout.scheduledExecutorService != null) {
			MyLayout.scheduledExecutorService.shutdownNow();
		}
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			String name = t.getClass().getName();
			if (name.endsWith("ZhaoYouMain$SendThread") || name.endsWith("ZhaoYouMain$UiThread")) {
				t.join(2000);
			}
		}
	}

	/** Behind the signature check: message 0 as the check would send it, then past the logo. */
	protected void startBehindCheck(boolean guideSeen) {
		RecordData.setSharedPreferences(activity, "teach", guideSeen);
		ZhaoYouMain.AppHandler.sendEmptyMessage(0);
		final int screen = guideSeen ? ZhaoYouMain.STATE_MAINPAGE : ZhaoYouMain.STATE_GUIDE;
		waitFor("the screen after the logo", () -> ZhaoYouMain.App_State == screen && !loading());
	}

	protected boolean loading() {
		return MyLayout.main_getzhuyin != null && MyLayout.main_getzhuyin.getVisibility() == View.VISIBLE
				&& ZhaoYouMain.App_State == ZhaoYouMain.STATE_MAINPAGE && MyLayout.main_listview_price.getAdapter() == null
				&& !MyLayout.main_getzhuyin.getText().toString().startsWith("获取主营报价失败");
	}

	/** Runs the main looper until the condition holds, while the app's threads work. */
	protected void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected void waitForToast(String text) {
		waitFor("toast " + text, () -> ShadowToast.showedToast(text));
	}

	/** Waits until no loading dialog shows: the app's request has been answered. */
	protected void waitForLoading() {
		waitFor("the loading dialog to close", () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d == null || !d.isShowing() || d.findViewById(R.id.msgbox) == null;
		});
	}

	protected void waitForState(int state) {
		waitFor("state " + state, () -> ZhaoYouMain.App_State == state);
	}

	protected static String latestToast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** From a screen with the bottom bar: the login screen, the preset account, and back to the main page. */
	protected void logIn(boolean autoLogin) {
		logIn(USER, PASSWORD, autoLogin);
	}

	protected void logIn(String id, String password, boolean autoLogin) {
		MyLayout.bottombar_user.performClick();
		waitForState(ZhaoYouMain.STATE_USERLOGIN);
		MyLayout.edit_inputid.setText(id);
		MyLayout.edit_keycode.setText(password);
		MyLayout.login_autologin.setChecked(autoLogin);
		MyLayout.button_login.performClick();
		waitFor("login", () -> new UserLoginParam().getIsLogin() && ZhaoYouMain.App_State != ZhaoYouMain.STATE_USERLOGIN
				&& !loading());
	}

	/** Behind the check to the main page, then the search tab once its offers have come. */
	protected void openList() {
		startBehindCheck(true);
		MyLayout.bottombar_search.performClick();
		waitForState(ZhaoYouMain.STATE_OILSHOW);
		waitForLoading();
	}

	/** No active network: the app's connections give up at once. */
	protected void offline() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	protected static final String USER = "13800138000";
	protected static final String PASSWORD = "123456";
}
