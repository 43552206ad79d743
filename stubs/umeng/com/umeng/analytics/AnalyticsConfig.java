/*
 * Stand-in for the analytics SDK's AnalyticsConfig (stubs/): the analytics service cannot be had
 * here, so this keeps only the member the app calls and sends nothing anywhere.
 */
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
	}
}
