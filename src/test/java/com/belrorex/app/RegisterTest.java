/*
 * Walks the registration screen reached from the login screen's register link. The path runs from
 * asking for an SMS code, through the form and code checks, to the new account. The code the app
 * expects is read back from ZhaoYouMain.yzm, and the three-minute limit is stepped over by moving
 * ZhaoYouMain.timeline back against ZhaoYouMain.num. One test points the code request at a local
 * HttpServer that answers with no body, and another feeds hand-built SMS broadcasts to the app.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Telephony;

import com.belrorex.app.model.UserLoginParam;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class RegisterTest extends JobTestBase {

	/** An SMS code from getcheckcode, then action=reg makes the account and shows its info. */
	@Test
	public void registerWithTheSmsCode() {
		openRegister();
		MyLayout.edit_inputid.setText("13900001111");
		MyLayout.edit_keycode.setText("abcdef");
		MyLayout.edit_keycodeverify.setText("abcdef");
		MyLayout.button_sendsms.performClick();
		waitForToast("验证码已发送");
		// yzm holds the code just sent; typing it back is what lets button_yzmqr go on to
		// action=reg.
		assertEquals(6, ZhaoYouMain.yzm.length());
		MyLayout.edit_yzm.setText(ZhaoYouMain.yzm);
		MyLayout.button_yzmqr.performClick();
		waitForState(ZhaoYouMain.STATE_USERINFO);
		waitFor("the new user's info", () -> MyLayout.id.getText().toString().equals("13900001111"));
		assertEquals("13900001111", MyLayout.edit_phone.getText().toString());
		assertTrue(new UserLoginParam().getIsLogin());
	}

	/** A refused number starts no wait; a code sent starts three minutes in which no other is sent. */
	@Test
	public void oneCodePerThreeMinutes() {
		openRegister();
		MyLayout.button_sendsms.performClick();
		assertEquals("请填写手机号后获取验证码", latestToast());
		MyLayout.edit_inputid.setText("13900002222");
		MyLayout.button_sendsms.performClick();
		waitForToast("验证码已发送");
		assertEquals(6, ZhaoYouMain.yzm.length());

		MyLayout.button_sendsms.performClick();
		// The pattern accepts 160 to 180 seconds left, so up to twenty seconds may pass before the
		// toast is read.
		waitFor("the refusal with its countdown", () -> latestToast().matches("三分钟内只能接收一次验证码,请于(1[67]\\d|180)秒后重试"));

		// Moving timeline 1801 behind num puts the last send past the limit, so the next request
		// is allowed.
		ZhaoYouMain.timeline = ZhaoYouMain.num - 1801;
		MyLayout.button_sendsms.performClick();
		waitFor("a new code", () -> latestToast().equals("验证码已发送"));
	}

	@Test
	public void theInputIsCheckedBeforeAndByTheServer() {
		openRegister();
		MyLayout.edit_inputid.setText("13900003333");
		MyLayout.edit_keycode.setText("abcdef");
		MyLayout.edit_keycodeverify.setText("abcdeg");
		MyLayout.edit_yzm.setText("123456");
		MyLayout.button_yzmqr.performClick();
		assertEquals("两次输入的密码不同,请重新输入", latestToast());
		MyLayout.edit_keycode.setText("abc");
		MyLayout.edit_keycodeverify.setText("abc");
		MyLayout.button_yzmqr.performClick();
		assertEquals("密码位数应大于六位", latestToast());
		// A nine-digit number is refused on its length while the passwords are valid again.
		MyLayout.edit_inputid.setText("139000033");
		MyLayout.button_yzmqr.performClick();
		assertEquals("输入号码位数不对,请重新输入", latestToast());
		MyLayout.edit_inputid.setText("13900003333");
		MyLayout.edit_keycode.setText("abcdef");
		MyLayout.edit_keycodeverify.setText("abcdef");
		MyLayout.button_yzmqr.performClick();
		// With every field valid, a code that was never sent is still refused.
		assertEquals("验证码不正确,请重新输入或再次获取验证码", latestToast());
		MyLayout.button_sendsms.performClick();
		waitForToast("验证码已发送");
		// The code belongs to the previous number, so the server refuses it and the screen must
		// stay on STATE_USERREGISTER.
		MyLayout.edit_inputid.setText("13900004444");
		MyLayout.edit_yzm.setText(ZhaoYouMain.yzm);
		MyLayout.button_yzmqr.performClick();
		waitForToast("验证码不正确,请重新获取");
		assertEquals(ZhaoYouMain.STATE_USERREGISTER, ZhaoYouMain.App_State);
	}

	/** An empty answer is a failure, and the app's requests go on after it. */
	@Test
	public void anEmptyAnswerFailsAndLaterRequestsStillGo() throws Exception {
		// Port 0 takes any free port; sendResponseHeaders with length -1 sends a 200 with no body
		// at all.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", ex -> {
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		empty.start();
		// CON_GETSMS is a static field of HttpConnect, so it is swapped by reflection and put back
		// in finally; otherwise later requests and tests would keep hitting the empty server.
		Field codeAddress = HttpConnect.class.getDeclaredField("CON_GETSMS");
		codeAddress.setAccessible(true);
		Object address = codeAddress.get(null);
		try {
			openRegister();
			codeAddress.set(null, "http://127.0.0.1:" + empty.getAddress().getPort() + "/getcheckcode?");
			MyLayout.edit_inputid.setText("13900005555");
			MyLayout.button_sendsms.performClick();
			waitForToast("获取验证码失败,请重试.");
		} finally {
			codeAddress.set(null, address);
			empty.stop(0);
		}
		// The limit is stepped over so the next request goes out at once; it must reach the
		// restored address and succeed.
		ZhaoYouMain.timeline = ZhaoYouMain.num - 1801;
		MyLayout.button_sendsms.performClick();
		waitForToast("验证码已发送");
	}

	/** While AutoSMS is on, an SMS from the code sender fills the code field; others are left alone. */
	@Test
	public void theCodeSmsFillsTheCodeField() {
		openRegister();
		// A message from another sender must leave the code field empty; only the code sender's
		// message fills in its six digits.
		receiveSms("10086", "您的余额为8888元");
		assertEquals("", MyLayout.edit_yzm.getText().toString());
		receiveSms("1069057059808012", "您的验证码是482915,三分钟内有效");
		assertEquals("482915", MyLayout.edit_yzm.getText().toString());
	}

	/**
	 * Every register test starts here, so ZhaoYouMain is in STATE_USERREGISTER before any field is
	 * touched.
	 */
	private void openRegister() {
		startBehindCheck(true);
		MyLayout.bottombar_user.performClick();
		waitForState(ZhaoYouMain.STATE_USERLOGIN);
		MyLayout.textview_register.performClick();
		waitForState(ZhaoYouMain.STATE_USERREGISTER);
	}

	/** Delivers an SMS as the phone does: a GSM SMS-DELIVER PDU with a UCS-2 body. */
	private void receiveSms(String sender, String body) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		pdu.write(sender.length());
		// 0x81 is the type-of-address byte for an unknown number type on the ISDN telephone plan.
		pdu.write(0x81);
		// Digits go two per byte with the nibbles swapped, padded with F when odd: "10086" becomes
		// "10086F" and is written as 0x01, 0x80, 0xF6.
		String digits = sender.length() % 2 == 0 ? sender : sender + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0); // protocol
		pdu.write(0x08); // UCS-2
		// Seven fixed bytes fill the timestamp field that comes before the user data.
		pdu.writeBytes(new byte[] { 0x62, 0x21, 0x61, 0x10, 0x21, 0x43, 0x00 });
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// With UCS-2 the user-data length is the byte count, two per character of these bodies.
		pdu.write(text.length);
		pdu.writeBytes(text);
		Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// The pdus extra holds one byte array per message part, and format 3gpp says to parse it
		// as a GSM PDU.
		sms.putExtra("pdus", new Object[] { pdu.toByteArray() });
		sms.putExtra("format", "3gpp");
		activity.sendBroadcast(sms);
		waitFor("the SMS", () -> true);
	}
}
