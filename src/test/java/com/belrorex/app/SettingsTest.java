/*
 * Drives the settings screen. Each switch must change the system value it controls, its preference
 * in RecordData and, for screenon, its icon. Logging out must clear the saved user. Robolectric's
 * shadows record the settings value, the started and stopped services, the Wi-Fi state and the
 * dial intent for the checks.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import com.belrorex.app.model.UserLoginParam;
import com.belrorex.app.window.TopWindow;
import com.melvebex.tools.RecordData;

import org.junit.Test;

public class SettingsTest extends JobTestBase {

	/** The three switches act on the screen timeout, the floating window and Wi-Fi; tel and call. */
	@Test
	public void theSwitchesActAndAreRemembered() throws Exception {
		openSettings();
		// setting_tel is found by id rather than through MyLayout, and must show the number the
		// call button dials below.
		assertEquals("400-800-0000", ((android.widget.TextView) activity.findViewById(R.id.setting_tel)).getText().toString());
		assertEquals(View.GONE, MyLayout.button_relogin.getVisibility());

		MyLayout.screenon.performClick();
		assertTrue(MyLayout.screenon.isChecked());
		// The screen-on switch writes -1 as the timeout; switching it off writes 60000 ms back.
		assertEquals(-1, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
		assertTrue(RecordData.getSharedPreferences(activity, "screenon", false));
		assertEquals(R.drawable.sz_an1, shadowOf(MyLayout.screenon.getDrawable()).getCreatedFromResId());
		MyLayout.screenon.performClick();
		assertEquals(60000, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));

		// Drains services started or stopped before the click, so the next ones read below come
		// from the floating-window switch.
		while (shadowOf(activity).getNextStartedService() != null || shadowOf(activity).getNextStoppedService() != null) {
			// the services that the start asked for
		}
		MyLayout.xuanfuwinon.performClick();
		assertEquals(TopWindow.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertTrue(RecordData.getSharedPreferences(activity, "xuanfuwinon", false));
		MyLayout.xuanfuwinon.performClick();
		assertEquals(TopWindow.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertFalse(RecordData.getSharedPreferences(activity, "xuanfuwinon", true));

		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is compared with its starting state rather than a fixed one; the switch must
		// mirror it and then flip it.
		boolean wasOn = wifi.isWifiEnabled();
		assertEquals(wasOn, MyLayout.wifion.isChecked());
		MyLayout.wifion.performClick();
		assertEquals(!wasOn, wifi.isWifiEnabled());
		assertEquals(!wasOn, MyLayout.wifion.isChecked());

		MyLayout.button_callphone.performClick();
		waitFor("the call", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-0000", call.getDataString());
	}

	@Test
	public void logOutForgetsTheUser() {
		startBehindCheck(true);
		logIn(true);
		MyLayout.bottombar_setting.performClick();
		waitForState(ZhaoYouMain.STATE_SETTING);
		assertEquals(View.VISIBLE, MyLayout.button_relogin.getVisibility());
		MyLayout.button_relogin.performClick();
		waitForToast("注销成功!");
		waitForState(ZhaoYouMain.STATE_MAINPAGE);
		// The defaults true and "x" differ from the expected values, so these checks can only pass
		// on what logout stored.
		assertEquals("", new UserLoginParam().getId());
		assertFalse(RecordData.getSharedPreferences(activity, "AutoLogin", true));
		assertEquals("", RecordData.getSharedPreferences(activity, "ld", "x"));
	}

	private void openSettings() {
		startBehindCheck(true);
		MyLayout.bottombar_setting.performClick();
		waitForState(ZhaoYouMain.STATE_SETTING);
	}
}
