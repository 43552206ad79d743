/*
 * Tests login against CompanyServer. It covers what a login stores and how the next run uses it,
 * the input checks that come before the server's refusal, and the user tab after logging in.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrorex.app.model.UserLoginParam;
import com.melvebex.tools.MD5Encoder;
import com.melvebex.tools.RecordData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends JobTestBase {

	/** A login stores the id, the MD5 of the password and the auto-login flag; the next run logs in by itself. */
	@Test
	public void loginRemembersTheUserAndTheNextRunLogsInByItself() throws Exception {
		startBehindCheck(true);
		logIn(true);
		assertTrue(ShadowToast.showedToast("登录成功!"));
		assertEquals(USER, RecordData.getSharedPreferences(activity, "ld", ""));
		// The id is stored under "ld", and the password is stored under "lm" as
		// MD5Encoder.encode32 of its UTF-8 bytes rather than as typed.
		assertEquals(MD5Encoder.encode32(PASSWORD.getBytes("UTF-8")), RecordData.getSharedPreferences(activity, "lm", ""));
		assertTrue(RecordData.getSharedPreferences(activity, "AutoLogin", false));

		// restartApp keeps preferences but resets the statics, so the next login can only come
		// from the stored values.
		restartApp();
		startBehindCheck(true);
		// Opening the user tab triggers the automatic login, and the app then returns to the main
		// page.
		MyLayout.bottombar_user.performClick();
		waitFor("the automatic login", () -> new UserLoginParam().getIsLogin());
		waitForState(ZhaoYouMain.STATE_MAINPAGE);
		assertEquals(USER, new UserLoginParam().getId());
	}

	@Test
	public void theInputIsCheckedBeforeAndByTheServer() {
		startBehindCheck(true);
		MyLayout.bottombar_user.performClick();
		waitForState(ZhaoYouMain.STATE_USERLOGIN);
		// Each local check shows its toast at once: empty fields first, then a 10-digit number,
		// then a five-character password. Only a well-formed pair reaches the server, which here
		// rejects the wrong password.
		MyLayout.button_login.performClick();
		assertEquals("未完成输入,请输入完整", latestToast());
		MyLayout.edit_inputid.setText("1380013800");
		MyLayout.edit_keycode.setText(PASSWORD);
		MyLayout.button_login.performClick();
		assertEquals("输入号码位数不对,请重新输入", latestToast());
		MyLayout.edit_inputid.setText(USER);
		MyLayout.edit_keycode.setText("12345");
		MyLayout.button_login.performClick();
		assertEquals("密码位数应大于六位", latestToast());
		MyLayout.edit_keycode.setText("654321");
		MyLayout.button_login.performClick();
		waitForToast("手机号或密码不正确");
		assertEquals(ZhaoYouMain.STATE_USERLOGIN, ZhaoYouMain.App_State);
		// A refused login leaves the app on the login screen with no one logged in.
		assertEquals(false, new UserLoginParam().getIsLogin());
	}

	/** Logged in, the user tab shows the user's fields from the server. */
	@Test
	public void theUserTabShowsTheUsersInfo() {
		startBehindCheck(true);
		logIn(false);
		MyLayout.bottombar_user.performClick();
		waitForState(ZhaoYouMain.STATE_USERINFO);
		waitFor("the user's info", () -> MyLayout.edit_name.getText().toString().equals("张三"));
		// The fields come from the server's answer for USER, and the id shown is the logged-in
		// number.
		assertEquals(USER, MyLayout.id.getText().toString());
		assertEquals("zhangsan@example.com", MyLayout.edit_email.getText().toString());
		assertEquals("上海市浦东新区", MyLayout.edit_address.getText().toString());
	}
}
