/*
 * Tests the helper classes on their own, outside JobTestBase, each against a known result.
 * MD5Encoder is compared with MessageDigest and the JureWordTools string helpers with fixed text.
 * RecordData must restore stored lists and preferences and JureLog must write its file log.
 * PostConnect and HttpConnect run against a local HttpServer that records each request's cookie
 * and body.
 */
package com.belrorex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.belrorex.app.model.OilParam;
import com.belrorex.app.model.PriceParam;
import com.melvebex.tools.JureLog;
import com.melvebex.tools.JureWordTools;
import com.melvebex.tools.MD5Encoder;
import com.melvebex.tools.RecordData;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The tools beside the app. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	@Test
	public void md5EncoderGivesTrueMd5() throws Exception {
		// The lengths sit on MD5 padding edges: at 55 bytes the length still fits in the last
		// 64-byte block, at 56 it spills into a new one, and 119 and 120 repeat that edge a block
		// later.
		for (int length : new int[] { 0, 1, 55, 56, 63, 64, 65, 119, 120, 1000 }) {
			byte[] data = new byte[length];
			for (int i = 0; i < length; i++) {
				// i * 7 + 3 wraps when cast, so the data includes negative bytes as well as small
				// ones.
				data[i] = (byte) (i * 7 + 3);
			}
			String expected = hex(MessageDigest.getInstance("MD5").digest(data));
			assertEquals("length " + length, expected, MD5Encoder.encode32(data));
			// The 16-character form must be characters 8 to 23 of the 32-character hex.
			assertEquals("length " + length, expected.substring(8, 24), MD5Encoder.encode16(data));
		}
		byte[] text = "密码123456".getBytes("UTF-8");
		// Only the given range is hashed: "密码" is 6 bytes in UTF-8, so offset 6 and length 6 pick
		// out "123456".
		assertEquals(hex(MessageDigest.getInstance("MD5").digest("123456".getBytes("UTF-8"))),
				MD5Encoder.encode32(text, 6, 6));
	}

	@Test
	public void wordToolsReadKeysCountAndSplit() {
		// Keys are unquoted, a missing key gives "", and a key inside a nested object is still
		// found.
		assertEquals("30", JureWordTools.AnalyticalJson("{name:zhang,age:30}", "age"));
		assertEquals("zhang", JureWordTools.AnalyticalJson("{name:zhang,age:30}", "name"));
		assertEquals("", JureWordTools.AnalyticalJson("{name:zhang}", "tel"));
		assertEquals("30", JureWordTools.AnalyticalJson("{user:{name:zhang,age:30},tel:110}", "age"));
		// Separators are counted, empty fields included: "a,b,,c" has three commas.
		assertEquals(3, JureWordTools.getInclusionTimes("a,b,,c", ","));
		assertArrayEquals(new String[] { "0#", "92#", "95#" }, JureWordTools.setDivisionArray("0#,92#,95#", ","));
		// The same result for "||" shows a multi-character separator is matched as plain text.
		assertArrayEquals(new String[] { "0#", "92#", "95#" }, JureWordTools.setDivisionArray("0#||92#||95#", "||"));
	}

	@Test
	public void recordDataKeepsListsAndPreferences() {
		Activity act = Robolectric.setupActivity(Activity.class);
		new RecordData(act);
		String[][] prices = { { "中国石化 0#柴油", "7150元/吨" } };
		String[][] offers = { { "柴油", "国五", "0#", "上海", "2026-12-01", "中国石化", "200吨", "7000", "", "0.84", "1001" } };
		PriceParam.pricelist = prices;
		OilParam.oillist = offers;
		// Nulling both arrays between save and load proves the restored values come from storage
		// and not from the fields.
		RecordData.save();
		PriceParam.pricelist = null;
		OilParam.oillist = null;
		RecordData.load();
		assertArrayEquals(prices, PriceParam.pricelist);
		assertArrayEquals(offers, OilParam.oillist);

		RecordData.setSharedPreferences(act, "ld", "13800138000");
		RecordData.setSharedPreferences(act, "AutoLogin", true);
		RecordData.setSharedPreferences(act, "pdbtime", 42L);
		assertEquals("13800138000", RecordData.getSharedPreferences(act, "ld", ""));
		assertTrue(RecordData.getSharedPreferences(act, "AutoLogin", false));
		assertEquals(Long.valueOf(42), RecordData.getSharedPreferences(act, "pdbtime", 0L));
	}

	@Test
	public void jureLogAppendsToItsFileOnlyWhenAsked() throws Exception {
		Activity act = Robolectric.setupActivity(Activity.class);
		// The expected file holds only "first" and "second", each ending in a newline, so neither
		// the removed-card call nor the false call may add anything.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		JureLog.writeFileData(true, act, "no card");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		JureLog.writeFileData(true, act, "first");
		JureLog.writeFileData(false, act, "not written");
		JureLog.writeFileData(true, act, "second");
		assertEquals("first\nsecond\n", new String(act.openFileInput("jure.txt").readAllBytes(), StandardCharsets.UTF_8));
		JureLog.context = act;
		try {
			// so must return without throwing while a context is set; finally resets the static
			// context so it does not reach other tests.
			JureLog.so(false, null);
		} finally {
			JureLog.context = null;
		}
	}

	@Test
	public void postConnectSendsAndTakesTheSessionCookie() throws Exception {
		List<String> cookies = Collections.synchronizedList(new ArrayList<String>());
		List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			cookies.add(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
			bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII));
			// Every response sets the session cookie, so the first PostConnect can pick it up.
			ex.getResponseHeaders().add("Set-Cookie", "ASP.NET_SessionId=abc123; Path=/");
			ex.sendResponseHeaders(200, 2);
			ex.getResponseBody().write("ok".getBytes());
			ex.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api?";
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			form.add(new BasicNameValuePair("action", "price"));
			form.add(new BasicNameValuePair("b3", "柴油"));
			PostConnect first = new PostConnect(url, form);
			assertEquals(200, first.executePost().getStatusLine().getStatusCode());
			// getAppCookie stays null until getCookie reads the cookie from the response.
			assertNull(first.getAppCookie());
			first.getCookie();
			assertEquals("abc123", first.getAppCookie().getValue());

			new PostConnect(url, form, first.getAppCookie()).executePost();
			// Index 1 is the second request, which must send the stored cookie back as name=value.
			assertEquals("ASP.NET_SessionId=abc123", cookies.get(1));
			// An explicit cookie string replaces the session cookie in the header, and the form is
			// posted URL-encoded as UTF-8, turning 柴油 into %E6%9F%B4%E6%B2%B9.
			assertTrue(HttpConnect.myConnect(url, form, first.getAppCookie(), "lang=zh"));
			assertEquals("lang=zh", cookies.get(2));
			assertEquals("action=price&b3=%E6%9F%B4%E6%B2%B9", bodies.get(2));
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Formats each byte as two lower-case hex digits; %02x prints a negative byte unsigned, so -1
	 * gives ff.
	 */
	private static String hex(byte[] digest) {
		StringBuilder s = new StringBuilder();
		for (byte b : digest) {
			s.append(String.format("%02x", b));
		}
		return s.toString();
	}
}
