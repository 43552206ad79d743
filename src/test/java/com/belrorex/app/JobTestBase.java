package com.belrorex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;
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
		for (Map.Entry<Field, Object> e : initial.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
		controller = Robolectric.buildActivity(ZhaoYouMain.class).setup();
		activity = controller.get();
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
}
