/*
 * Tests the three message forms (sell, find and suggest) by checking the parameters CompanyServer
 * records for each request.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.CompanyServer;

public class MessagesTest extends JobTestBase {

	/** A sell offer needs a login; empty text is refused; the text goes out with action=sell. */
	@Test
	public void aSellOfferNeedsLoginAndText() {
		startBehindCheck(true);
		// The refusal also switches to the login screen, so the test returns to the main page
		// before logging in.
		MyLayout.main_sell.performClick();
		waitForToast("您还未登录,请登入后进行该操作,已为您切换到登录页面");
		waitForState(ZhaoYouMain.STATE_USERLOGIN);
		MyLayout.bottombar_main.performClick();
		waitForState(ZhaoYouMain.STATE_MAINPAGE);
		logIn(false);
		MyLayout.main_sell.performClick();
		waitForState(ZhaoYouMain.STATE_OILSELL);
		MyLayout.button_sendmsg.performClick();
		waitForToast("还未输入内容,无法提交.");
		MyLayout.edittext.setText("出售0#柴油 500吨");
		MyLayout.edittel.setText("021-5555");
		send();
		Map<String, String> sent = lastSent();
		assertEquals("sell", sent.get("action"));
		// For sell, the form's text and phone go out under b4 and a4; find uses b2 and suggest
		// uses b3 with a3, so each form has its own keys.
		assertEquals("出售0#柴油 500吨", sent.get("b4"));
		assertEquals("021-5555", sent.get("a4"));
	}

	/** A find request goes out with action=find. */
	@Test
	public void aFindRequestGoesToTheServer() {
		startBehindCheck(true);
		logIn(false);
		MyLayout.main_ssearch.performClick();
		waitForState(ZhaoYouMain.STATE_FIND);
		MyLayout.edittext.setText("求购92#汽油");
		MyLayout.edittel.setText("13800138000");
		send();
		assertEquals("find", lastSent().get("action"));
		assertEquals("求购92#汽油", lastSent().get("b2"));
	}

	/** A suggestion from the settings goes out with action=suggest under the user's id. */
	@Test
	public void aSuggestionGoesToTheServer() {
		startBehindCheck(true);
		logIn(false);
		MyLayout.bottombar_setting.performClick();
		waitForState(ZhaoYouMain.STATE_SETTING);
		MyLayout.setting_suggest.performClick();
		waitForState(ZhaoYouMain.STATE_SUGGEST);
		MyLayout.edittext.setText("希望增加价格走势");
		send();
		assertEquals("suggest", lastSent().get("action"));
		assertEquals("希望增加价格走势", lastSent().get("b3"));
		// A suggestion carries the logged-in id in a3 in place of a typed phone number.
		assertEquals(USER, lastSent().get("a3"));
	}

	private void send() {
		// Every request stays in CompanyServer.kept, so the count taken before the click lets the
		// wait tell this request apart from earlier ones.
		int before = CompanyServer.kept.size();
		MyLayout.button_sendmsg.performClick();
		waitFor("the answer", () -> ShadowToast.showedToast("信息提交成功.") && CompanyServer.kept.size() > before);
		// Waiting for the loading dialog to close keeps it from covering the next step.
		waitForLoading();
	}

	private static Map<String, String> lastSent() {
		// The newest request is the last one in the list.
		return CompanyServer.kept.get(CompanyServer.kept.size() - 1);
	}
}
