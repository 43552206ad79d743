/*
 * Stand-in for the analytics SDK's MobclickAgent (stubs/): the analytics service cannot be had
 * here, so page and event reports go nowhere; only the members the app calls are kept.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onKillProcess(Context context) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
	}
}
