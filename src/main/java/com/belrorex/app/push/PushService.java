/*
 * A background service that polls the push server and shows notifications. onCreate gathers device
 * details into static fields used by HttpConnect and starts a worker thread. That thread loops,
 * sleeping for minutes at a time. When the stored nextpushtime has passed, it calls PushConnect,
 * parses the reply into PushModel, copies it into PushParam through ModelToParam, and calls
 * createNotification if ispush is "true". onDestroy clears pushThread, which ends the loop, and
 * interrupts the sleep.
 */
package com.belrorex.app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.google.gson.Gson;
import com.melvebex.tools.JureCheckTools;
import com.melvebex.tools.JureLog;
import com.melvebex.tools.RecordData;
import com.belrorex.app.R;
import com.belrorex.app.ZhaoYouMain;
import com.belrorex.app.model.ModelToParam;
import com.belrorex.app.model.PushModel;
import com.belrorex.app.model.PushParam;

import java.util.Random;

public class PushService extends Service {

	public static final String ACTION = "push";
	public static Context context; // 上下文

	// 时间单位均为分钟
	private static int connecttime = 60;
	/**
	 * Sleep between checks while no network is active.
	 */
	private static int onnetsleeptime = 10;
	/**
	 * Sleep after each online pass, so a push can fire up to this many minutes after nextpushtime.
	 */
	private static int connectsleeptime = 10;
	private static boolean isradom = true;
	/**
	 * The largest random delay added to the schedule: nextInt(radomtime + 1) picks from 0 to 60
	 * minutes inclusive.
	 */
	private static int radomtime = 60;
	
	public static String Model = "";
	/**
	 * HttpConnect.sendUrl reads these as form values, so they are filled in onCreate before the
	 * worker thread starts.
	 */
	public static String IMEI = "";
	public static String banben = "";
	public static String qudao = "";
	public static String id = "";
	private Thread pushThread;

	public IBinder onBind(Intent arg0) {
		return null;
	}

	public void onCreate() {
		// Falls back to ZhaoYouMain.zy only when the application context is null. The code below
		// relies on context being non-null.
		context = getApplicationContext(); // 上下文赋值
		if (context == null) {
			if (ZhaoYouMain.zy != null) {
				context = ZhaoYouMain.zy;
			}
		}
		JureLog.context = context;
		IMEI = JureCheckTools.checkIMEI(context); // 获取IMEI
		banben = Integer.toString(JureCheckTools.getVersionCode(context,
				context.getPackageName())); // 获取版本号
		qudao = JureCheckTools.getMetaData(context, "UMENG_CHANNEL"); // 当前的渠道
		// The stored id from the ld preference, or empty if none is stored.
		id = RecordData.getSharedPreferences(context, "ld", "");
		Model = Build.MODEL; // 获取当前手机的型号

		pushThread = new Thread(new PushMessageRunnable());
		pushThread.start();

		super.onCreate();
	}

	private class PushMessageRunnable implements Runnable {
		public void run() {
			// Looping only while pushThread still refers to this thread lets onDestroy stop the
			// loop by setting the field to null.
			while (pushThread == Thread.currentThread()) {
				if (checkNetWorkStatus(context)) {
					// 网络连接正常
					PushModel pm;
					JureLog.so(false,
							"nextpushtime : " + RecordData.getSharedPreferences(context, "nextpushtime", 0L)/1000);
					JureLog.so(false,
							"pushtime : " + RecordData.getSharedPreferences(context, "pushtime", 0L)/1000);
					// When the scheduled time is not after the last success, a new nextpushtime is
					// set to 60 minutes past pushtime plus the random extra. With nothing stored,
					// both values read 0, so nextpushtime becomes 3,600,000 to 7,200,000 ms. That
					// is long past, so the first pass pushes at once.
					if (RecordData.getSharedPreferences(context,
							"nextpushtime", 0L) <= RecordData
							.getSharedPreferences(context, "pushtime",0L)) {
						long newconnecttime = RecordData
								.getSharedPreferences(context, "pushtime",0L)
								+ connecttime * 60 * 1000;
						if (isradom) {
							newconnecttime = newconnecttime
									+ new Random()
											.nextInt(radomtime + 1)
									* 60 * 1000;
						}
						RecordData.setSharedPreferences(context, "nextpushtime",newconnecttime);
						JureLog.so(false, "nextpushtimechange : " + newconnecttime/1000);
						JureLog.so(false, "nowtime : " + JureCheckTools.checkSysTime()/1000);
					}
					// If the request fails, pushtime is not updated and nextpushtime stays in the
					// past. The request is then retried on every online pass.
					if (JureCheckTools.checkSysTime() >= RecordData.getSharedPreferences(context, "nextpushtime",0L)) {
						// 时间到达发送时间
						String result = PushConnect.pushMessage(context);
						JureLog.so(false, "result  :" + result);
						// A null result, from being offline or a failed request, makes fromJson
						// return null, and that null is what is passed to PushSet.
						pm = new Gson().fromJson(result, PushModel.class);
						ModelToParam.PushSet(pm);
						if (PushParam.ispush.equals("true")) {
							// 构建推送的通知
							createNotification(PushParam.title,
									PushParam.content, PushParam.showway,
									PushParam.pushurl);
						}
					}
					try {
						Thread.sleep(connectsleeptime * 60 * 1000); // 线程暂停X分钟
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					try {
						Thread.sleep(onnetsleeptime * 60 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void onDestroy() {
		Thread stopped = pushThread;
		// Cleared before the interrupt so that the woken thread fails its loop check.
		pushThread = null;
		stopped.interrupt();
		super.onDestroy();
	}

	// 判断当前网络状态
	private static boolean checkNetWorkStatus(Context context) {
		boolean netstatus = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Unlike HttpConnect.netCheckIn, this accepts any active connected network, not only Wi-Fi
		// or mobile.
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isConnected()) {
			netstatus = true;
		}
		return netstatus;
	}

	// 创建推送的通知，Intent将参数传送到对应的条件中
	private static int requestCode = 10000;

	public static void createNotification(String title, String content,
			String showway, String downloadurl) {
		JureLog.so(false, "in  notification !!!");
		String ns = Context.NOTIFICATION_SERVICE;
		JureLog.so(false, "context :" + context);
		// Falls back to ZhaoYouMain.zy when the service never set context.
		if(context==null){
			context=ZhaoYouMain.zy;
		}
		JureLog.so(false, "context :" + context);
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(ns);
		int icon = R.drawable.jureicon;
		CharSequence tickerText = title;
		long when = JureCheckTools.checkSysTime();
		if (requestCode > 20000) {
			requestCode = 10000;
		}
		Notification notification = new Notification(icon, tickerText, when);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		CharSequence contentText = content;
		Intent notificationIntent = null;
		// "0" opens ZhaoYouMain, and "1" views PushParam.pushurl, which the only caller here also
		// passes as downloadurl. Any other value falls back to ZhaoYouMain.
		if (showway.equals("0")) {
			notificationIntent = new Intent(context, ZhaoYouMain.class);
		} else if (showway.equals("1")) {
			notificationIntent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(PushParam.pushurl);
			notificationIntent.setData(uri);
		}
		if (notificationIntent == null) {
			notificationIntent = new Intent(context, ZhaoYouMain.class);
		}
		// A distinct request code per notification keeps each PendingIntent separate, so tapping
		// one opens its own intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				requestCode, notificationIntent, 0);
		notification.setLatestEventInfo(context, tickerText, contentText,
				contentIntent);
		// Post-increment: this notification takes the current code, and the next one gets the
		// following number.
		mNotificationManager.notify(requestCode++, notification);
	}

}
