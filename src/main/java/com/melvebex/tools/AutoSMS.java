/*
 * Fills the verification-code box MyLayout.edit_yzm from incoming SMS. setAcquireKey sets the
 * sender numbers to watch, and initSMSserver registers a receiver on an activity. For each message
 * from a listed number, the receiver puts the first run of four or more digits into the box and,
 * if asked, stops the broadcast. finishSMSserver unregisters that receiver, and the state between
 * these calls is static.
 */
package com.melvebex.tools;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.belrorex.app.MyLayout;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p/>
 * Jure系列开源类 自动填写验证码 <br/>
 * 收到指定号码发来的短信时, 取出其中的验证码填入验证码输入框 MyLayout.edit_yzm
 */
public class AutoSMS {

	/**
	 * True between initSMSserver and finishSMSserver; nothing shown here reads it.
	 */
	public static boolean isInserver = false;

	private static String[] acquireKey = new String[0];
	private static boolean isAbort = false;
	private static BroadcastReceiver receiver;

	/**
	 * @param keys 发送验证码的号码
	 * @param abort 是否在取出验证码后拦截该短信
	 */
	public static void setAcquireKey(String[] keys, boolean abort) {
		acquireKey = keys;
		isAbort = abort;
	}

	public static void initSMSserver(Activity act) {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
					// The sender must equal a listed number exactly, so "+8613800138000" does not
					// match "13800138000".
					if (Arrays.asList(acquireKey).contains(sms.getOriginatingAddress())) {
						// A body such as "Code 123456, valid 5 min" yields "123456", because only
						// the first match is used.
						Matcher m = Pattern.compile("\\d{4,}").matcher(sms.getMessageBody());
						if (m.find() && MyLayout.edit_yzm != null) {
							MyLayout.edit_yzm.setText(m.group());
						}
						if (isAbort) {
							// abortBroadcast only works on an ordered broadcast, and the high
							// priority set below puts this receiver ahead of most others.
							abortBroadcast();
						}
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
		act.registerReceiver(receiver, filter);
		isInserver = true;
	}

	public static void finishSMSserver(Activity act) {
		// Call only after initSMSserver on the same activity; Android throws
		// IllegalArgumentException when unregistering a receiver that is not registered there.
		act.unregisterReceiver(receiver);
		isInserver = false;
	}
}
