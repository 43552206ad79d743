/*
 * Tests the change-password screen against CompanyServer. One test makes a full change and then
 * logs in with the new password. The other walks through each local input check and ends with the
 * server refusing a code.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChangePasswordTest extends JobTestBase {

	/**
	 * A second account, separate from USER, whose password the first test changes.
	 */
	private static final String OTHER_USER = "13700000000";

	/** An SMS code, then action=forget sets the new password and shows the user's info. */
	@Test
	public void changeThePasswordWithTheSmsCode() {
		openChangeKey();
		MyLayout.edit_inputid.setText(OTHER_USER);
		MyLayout.edit_keycode.setText("new-secret");
		MyLayout.edit_keycodeverify.setText("new-secret");
		MyLayout.button_sendsms.performClick();
		waitForToast("验证码已发送");
		// ZhaoYouMain.yzm holds the code the app obtained when sending the SMS, so typing it in
		// takes the place of reading the message.
		MyLayout.edit_yzm.setText(ZhaoYouMain.yzm);
		MyLayout.button_yzmqr.performClick();
		waitForState(ZhaoYouMain.STATE_USERINFO);
		waitFor("the user's info", () -> MyLayout.edit_name.getText().toString().equals("李四"));

		// Logging out through settings and logging in again proves that the server stored the new
		// password.
		MyLayout.bottombar_setting.performClick();
		waitForState(ZhaoYouMain.STATE_SETTING);
		MyLayout.button_relogin.performClick();
		waitForState(ZhaoYouMain.STATE_MAINPAGE);
		logIn(OTHER_USER, "new-secret", false);
		waitForToast("登录成功!");
	}

	@Test
	public void theInputIsCheckedBeforeAndByTheServer() {
		openChangeKey();
		// The checks fire in this order, each showing its toast at once and before any request:
		// empty fields, then a 10-digit number, then differing passwords, then a three-character
		// password, then a code that does not match yzm.
		MyLayout.button_yzmqr.performClick();
		assertEquals("还有未输入的内容,请完成输入...", latestToast());
		MyLayout.edit_inputid.setText("1370000000");
		MyLayout.edit_keycode.setText("abcdef");
		MyLayout.edit_keycodeverify.setText("abcdef");
		MyLayout.button_yzmqr.performClick();
		assertEquals("输入号码位数不对,请重新输入", latestToast());
		MyLayout.edit_inputid.setText(OTHER_USER);
		MyLayout.edit_keycodeverify.setText("abcdeg");
		MyLayout.button_yzmqr.performClick();
		assertEquals("两次输入的密码不同,请重新输入", latestToast());
		MyLayout.edit_keycode.setText("abc");
		MyLayout.edit_keycodeverify.setText("abc");
		MyLayout.button_yzmqr.performClick();
		assertEquals("密码位数应大于六位", latestToast());
		MyLayout.edit_keycode.setText("abcdef");
		MyLayout.edit_keycodeverify.setText("abcdef");
		MyLayout.edit_yzm.setText("000000");
		MyLayout.button_yzmqr.performClick();
		assertEquals("验证码不同步或不正确,请尝试再次获取验证码", latestToast());
		// A code sent for OTHER_USER is then used with USER's number, so the server refuses it and
		// the app stays on the change-password screen.
		MyLayout.button_sendsms.performClick();
		waitForToast("验证码已发送");
		MyLayout.edit_inputid.setText(USER);
		MyLayout.edit_yzm.setText(ZhaoYouMain.yzm);
		MyLayout.button_yzmqr.performClick();
		waitForToast("验证码不正确,请重新获取");
		assertEquals(ZhaoYouMain.STATE_USERCHANGEKEYCODE, ZhaoYouMain.App_State);
	}

	private void openChangeKey() {
		// The change-password screen is reached from the login screen, which the user tab shows
		// when no one is logged in.
		startBehindCheck(true);
		MyLayout.bottombar_user.performClick();
		waitForState(ZhaoYouMain.STATE_USERLOGIN);
		MyLayout.login_changekey.performClick();
		waitForState(ZhaoYouMain.STATE_USERCHANGEKEYCODE);
	}
}
