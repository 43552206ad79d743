/*
 * Tests moving between screens. It checks each bottom-bar tab, and the back key from nested
 * screens down to the main page, where a second press ends the app.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.belrorex.app.model.UserLoginParam;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NavigationTest extends JobTestBase {

	/** The bottom bar opens the oil list, login, settings and the main page. */
	@Test
	public void theBottomBarOpensEachTab() {
		startBehindCheck(true);
		MyLayout.bottombar_search.performClick();
		waitForState(ZhaoYouMain.STATE_OILSHOW);
		// The oil list loads its offers when opened, and waiting for the loading dialog to close
		// keeps it from blocking the next click.
		waitForLoading();
		MyLayout.bottombar_user.performClick();
		waitForState(ZhaoYouMain.STATE_USERLOGIN);
		MyLayout.bottombar_setting.performClick();
		waitForState(ZhaoYouMain.STATE_SETTING);
		MyLayout.bottombar_main.performClick();
		waitForState(ZhaoYouMain.STATE_MAINPAGE);

		// Setting the login state directly, without the server, makes the user tab open the user
		// info screen instead of the login screen.
		new UserLoginParam().setIsLogin(true);
		new UserLoginParam().setId(USER);
		MyLayout.bottombar_user.performClick();
		waitForState(ZhaoYouMain.STATE_USERINFO);
	}

	/** The back key leads each screen back, and twice on the main page leaves the app. */
	@Test
	public void theBackKeyLeadsBackAndTwiceOnTheMainPageExits() {
		startBehindCheck(true);
		MyLayout.bottombar_search.performClick();
		waitForState(ZhaoYouMain.STATE_OILSHOW);
		waitForLoading();
		MyLayout.oilshow_shaixuan.performClick();
		// With the filter bar open, back closes only the bar and stays on the oil list; the next
		// back leaves the list.
		back();
		assertEquals(View.GONE, MyLayout.oilshow_shaixuanbar.getVisibility());
		assertEquals(ZhaoYouMain.STATE_OILSHOW, ZhaoYouMain.App_State);
		back();
		waitForState(ZhaoYouMain.STATE_MAINPAGE);

		MyLayout.bottombar_user.performClick();
		waitForState(ZhaoYouMain.STATE_USERLOGIN);
		MyLayout.textview_register.performClick();
		waitForState(ZhaoYouMain.STATE_USERREGISTER);
		// Back leads from register to login, and later from about to settings, and from settings
		// to the main page.
		back();
		waitForState(ZhaoYouMain.STATE_USERLOGIN);
		MyLayout.bottombar_setting.performClick();
		waitForState(ZhaoYouMain.STATE_SETTING);
		MyLayout.setting_about.performClick();
		waitForState(ZhaoYouMain.STATE_ABOUT);
		back();
		waitForState(ZhaoYouMain.STATE_SETTING);
		back();
		waitForState(ZhaoYouMain.STATE_MAINPAGE);

		// The first back on the main page only shows a toast asking for another press; the second
		// press finishes the activity.
		back();
		assertTrue(ShadowToast.showedToast("再按一次返回键退出应用。"));
		back();
		waitFor("the app to close", () -> activity.isFinishing());
	}

	private void back() {
		// Both a down and an up event are sent, as a real key press would, whichever of the two
		// the app acts on.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
