/*
 * Checks the offer detail screen that a tap on a row of listview_store opens. Its text views must
 * show columns of the matching OilParam.oillist row. A guest goes through the login screen and
 * must land back on the same offer. A logged-in buyer's message must reach CompanyServer.kept
 * carrying the offer's column 10, and the call button must start an ACTION_CALL intent.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrorex.app.model.OilParam;

import java.util.Map;

import org.junit.Test;

import stubserver.CompanyServer;

public class OilDetailTest extends JobTestBase {

	/** A row tap shows that offer; a guest is asked to log in, and the login comes back to it. */
	@Test
	public void aRowTapShowsTheOfferAndLoginComesBackToIt() {
		openList();
		shadowOf(MyLayout.listview_store).performItemClick(2);
		waitForState(ZhaoYouMain.STATE_OILINFO);
		// The detail views are compared with columns 0, 5, 7 and 8 of the row at the tapped
		// position, so list position and array index must agree.
		String[] row = OilParam.oillist[2];
		assertEquals(row[0], MyLayout.info_zhonglei.getText().toString());
		assertEquals(row[5], MyLayout.info_laiyuan.getText().toString());
		assertEquals(row[7], MyLayout.info_jiage.getText().toString());
		assertEquals(row[8], MyLayout.info_beizhu.getText().toString());
		assertEquals(View.GONE, MyLayout.oilinfo_loginalreagy.getVisibility());

		MyLayout.oilinfo_loginlayout.performClick();
		waitForState(ZhaoYouMain.STATE_USERLOGIN);
		MyLayout.edit_inputid.setText(USER);
		MyLayout.edit_keycode.setText(PASSWORD);
		MyLayout.button_login.performClick();
		waitForToast("登录成功!");
		waitForState(ZhaoYouMain.STATE_OILINFO);
		assertEquals(row[7], MyLayout.info_jiage.getText().toString());
		// After login the price still matches and the login prompt is hidden, which shows the same
		// offer came back rather than a fresh screen.
		assertEquals(View.GONE, MyLayout.oilinfo_loginlayout.getVisibility());
	}

	@Test
	public void loggedInTheBuyerSendsAMessageOnThatOfferAndCalls() {
		startBehindCheck(true);
		logIn(false);
		MyLayout.bottombar_search.performClick();
		waitForState(ZhaoYouMain.STATE_OILSHOW);
		waitForLoading();
		shadowOf(MyLayout.listview_store).performItemClick(4);
		waitForState(ZhaoYouMain.STATE_OILINFO);

		MyLayout.oilinfo_edittext.setText("询价: 100吨");
		MyLayout.button_sendmail.performClick();
		waitForToast("信息提交成功.");
		// The last entry of CompanyServer.kept is the request just sent: e2 must carry column 10
		// of the tapped offer and a2 the logged-in user.
		Map<String, String> sent = CompanyServer.kept.get(CompanyServer.kept.size() - 1);
		assertEquals("find", sent.get("action"));
		assertEquals("询价: 100吨", sent.get("b2"));
		assertEquals(OilParam.oillist[4][10], sent.get("e2"));
		assertEquals(USER, sent.get("a2"));

		waitForLoading();
		MyLayout.button_callphone.performClick();
		// peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
		// still take it once the click has started it.
		waitFor("the call", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-0000", call.getDataString());
	}
}
