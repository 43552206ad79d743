/*
 * Starts PushService and TopWindow under Robolectric and checks what they leave behind. The checks
 * look at the shadow NotificationManager, the pushtime and nextpushtime preferences in RecordData,
 * and the views held by the shadow WindowManager. PushService.createNotification is also called
 * directly to check the intent chosen by its showway argument.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.belrorex.app.model.PushParam;
import com.belrorex.app.push.PushService;
import com.belrorex.app.window.TopWindow;
import com.melvebex.tools.JureCheckTools;
import com.melvebex.tools.RecordData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class ServicesTest extends JobTestBase {

	/** When due, PushService asks the push server and shows its message; showway 0 opens the app. */
	@Test
	public void aDuePushBecomesANotificationThatOpensTheApp() {
		Robolectric.setupService(PushService.class);
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The count is polled until the service has posted; the saved pushtime afterwards shows it
		// recorded the push.
		waitFor("the notification", () -> shadowOf(nm).size() == 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("新报价上线", n.tickerText.toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(ZhaoYouMain.class.getName(), open.getComponent().getClassName());
		assertTrue(RecordData.getSharedPreferences(activity, "pushtime", 0L) > 0);
	}

	@Test
	public void showwayOneOpensThePushUrl() {
		PushParam.pushurl = "http://www.oilprice.example/news";
		// The third argument "1" is the showway, so the content intent must view the given address
		// instead of opening the app.
		PushService.createNotification("行业资讯", "点击查看", "1", PushParam.pushurl);
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://www.oilprice.example/news", open.getDataString());
	}

	@Test
	public void afterAPushTheNextOneIsAnHourOrTwoLater() throws Exception {
		// A pushtime of now marks a push as just done, so the service must only schedule:
		// nextpushtime must lie 3,600,000 to 7,200,000 ms after now.
		long now = JureCheckTools.checkSysTime();
		RecordData.setSharedPreferences(activity, "pushtime", now);
		Robolectric.setupService(PushService.class);
		waitFor("the next push time", () -> RecordData.getSharedPreferences(activity, "nextpushtime", 0L) > 0);
		long next = RecordData.getSharedPreferences(activity, "nextpushtime", 0L);
		assertTrue(next >= now + 60 * 60 * 1000 && next <= now + 120 * 60 * 1000);
		// Half a second and an idle main looper give any early push the chance to appear, and none
		// may.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).size());
	}

	/** TopWindow shows its floating view while it runs; a tap brings the app to the front. */
	@Test
	public void theFloatingWindowShowsWhileItRuns() {
		ServiceController<TopWindow> window = Robolectric.buildService(TopWindow.class).create();
		WindowManager wm = (WindowManager) window.get().getSystemService(Context.WINDOW_SERVICE);
		ShadowWindowManagerImpl shadow = Shadow.extract(wm);
		View floating = null;
		// The floating view is the one whose tree holds R.id.float_id; if several matched, the
		// last would be kept.
		for (View v : shadow.getViews()) {
			if (v.findViewById(R.id.float_id) != null) {
				floating = v;
			}
		}
		floating.performClick();
		Intent front = shadowOf(window.get()).getNextStartedActivity();
		assertEquals(ZhaoYouMain.class.getName(), front.getComponent().getClassName());
		// Destroying the service must also take its view out of the WindowManager.
		window.destroy();
		assertFalse(shadow.getViews().contains(floating));
	}
}
