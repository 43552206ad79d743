/*
 * Sends one form-encoded POST to a fixed URL through the Apache HttpClient. Each instance has its
 * own client and cookie store, and the store is bound to a context so that cookies set by the
 * server are captured. A caller builds the instance with the URL, the form pairs and an optional
 * session cookie, then calls executePost. After that, getCookie can pull the session cookie out of
 * the store, and syncCookie can copy it into the WebView CookieManager. The same HttpPost is
 * reused, so each call resets its entity and may replace its Cookie header.
 */
package com.belrorex.app;

import android.app.Activity;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class PostConnect {

	private HttpClient httpclient;
	private HttpContext context;
	private CookieStore cookieStore;
	// 设置请求的服务器地址
	private String mPostUrl;
	private HttpPost httpPost;
	private List<NameValuePair> nameValuePairs;
	/**
	 * Session cookie used by executePost() and syncCookie. It is set by the constructor, by
	 * setAppCookie or by getCookie.
	 */
	private Cookie appCookie;

	public Cookie getAppCookie() {
		return appCookie;
	}

	public void setAppCookie(Cookie appCookie) {
		this.appCookie = appCookie;
	}

	/**
	 * cookie设置
	 * @param PostUrl
	 * @param nameValuePairs
	 * @param appCookie
	 */
	public PostConnect(String PostUrl, List<NameValuePair> nameValuePairs,
			Cookie appCookie) {
		this.mPostUrl = PostUrl;
		httpclient = new DefaultHttpClient();
		httpPost = new HttpPost(mPostUrl);
		context = new BasicHttpContext();
		this.nameValuePairs = nameValuePairs;
		// The store goes into the context, so execute(httpPost, context) records the response
		// cookies in it for getCookie to read.
		cookieStore = new BasicCookieStore();
		// 设置到本地上下文
		context.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		this.appCookie = appCookie;
	}

	/**
	 * 没有cookie的设置
	 * @param PostUrl
	 * @param nameValuePairs
	 */
	public PostConnect(String PostUrl, List<NameValuePair> nameValuePairs) {
		this.mPostUrl = PostUrl;
		httpclient = new DefaultHttpClient();
		httpPost = new HttpPost(mPostUrl);
		context = new BasicHttpContext();
		this.nameValuePairs = nameValuePairs;
		cookieStore = new BasicCookieStore();
		// 设置到本地上下文
		context.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

	}

	/**
	 * 发送post请求
	 * @return
	 * @throws IOException
	 */
	public HttpResponse executePost() throws IOException {
		// 设置编码参数
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
		// Only the value of appCookie is sent; the cookie name is always written as
		// ASP.NET_SessionId.
		if (appCookie != null) {
			Log.d("WebviewPost", "设置cookie");
			httpPost.setHeader("Cookie", "ASP.NET_SessionId="
					+ appCookie.getValue().toString());
		}
		return httpclient.execute(httpPost, context);
	}
	
	/**
	 * Like executePost(), the form body is UTF-8; unlike it, the Cookie header is sent verbatim.
	 */
	public HttpResponse executePost(String CookieStr) throws IOException {
		// 设置编码参数
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
		// A null argument leaves in place any Cookie header that an earlier call set on this same
		// HttpPost.
		if (CookieStr != null) {
			Log.d("DEBUG", "设置cookie");
			httpPost.setHeader("Cookie", CookieStr);
		}
		Log.d("DEBUG", "开始发送");
		Log.e("JURE NET POST2", httpPost.getURI().toString());
		return httpclient.execute(httpPost, context);
	}

	/**
	 * 获取请求返回到的cookie
	 */
	public void getCookie() {

		List<Cookie> cookies = cookieStore.getCookies();
		// An empty store leaves appCookie unchanged.
		if (!cookies.isEmpty()) {
			// The loop runs from last to first and never breaks, so the earliest match in list
			// order wins. For example, with [session A, other, session C], i=3 picks C and then
			// i=1 overwrites it with A.
			for (int i = cookies.size(); i > 0; i--) {
				Cookie cookie = cookies.get(i - 1);
				if (cookie.getName().equalsIgnoreCase("ASP.NET_SessionId")) {
					appCookie = cookie;
					Log.d("PostConnect", "获取cookie");
				}
			}

		}
	}

	/**
	 * 解释成webview可接受形式
	 * @param activity
	 * @param url
	 */
	public void syncCookie(Activity activity, String url) {

		// createInstance must run before CookieSyncManager.getInstance() below.
		CookieSyncManager.createInstance(activity);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		Cookie sessionCookie = appCookie;
		if (sessionCookie != null) {
			// Builds a string of the form "name=value; domain=d" from the stored cookie.
			String cookieString = sessionCookie.getName() + "="
					+ sessionCookie.getValue() + "; domain="
					+ sessionCookie.getDomain();
			cookieManager.setCookie(url, cookieString);
			// Calls sync so the WebView can use the cookie, which is only set when appCookie is
			// non-null.
			CookieSyncManager.getInstance().sync();
		}
	}

}
