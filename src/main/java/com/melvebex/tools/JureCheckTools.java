/*
 * Static helpers for time, network, Wi-Fi, package and device checks. Each one reads the clock or
 * a platform service and keeps no state of its own, so they can be called in any order.
 */
package com.melvebex.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p/>
 * Jure系列开源类 检查工具 <br/>
 * 此类提供的功能主要有: <br/>
 * A. 时间: checkSysTime() checkTimeSecond(long,Long) changeToDateTime(Long)<br/>
 * B. 网络与Wifi: checkNetwork(Activity) checkWifiMode(Context) changeWifi(Context)<br/>
 * C. 应用与设备: getVersionCode(Context,String) getMetaData(Context,String) checkIMEI(Context) isSDCardExsit()<br/>
 */
public class JureCheckTools {

	/** 当前系统时间(毫秒) */
	public static long checkSysTime() {
		return System.currentTimeMillis();
	}

	/** 两个时间(毫秒)之间相差的秒数 */
	public static long checkTimeSecond(long now, Long then) {
		// Integer division truncates toward zero, so 2500 ms apart gives 2 and -2500 gives -2. A
		// null then throws NullPointerException when unboxed.
		return (now - then) / 1000;
	}

	/** 将毫秒时间转换为可读的日期时间 */
	public static String changeToDateTime(Long time) {
		// Formats in the device's default time zone and locale. A new formatter is built on each
		// call, which keeps the method usable from any thread because SimpleDateFormat is not
		// thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	/** 是否有已连接的网络 */
	public static boolean checkNetwork(Activity act) {
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that case counts as not
		// connected.
		return info != null && info.isConnected();
	}

	/** 获取应用的versionCode, 找不到时为0 */
	public static int getVersionCode(Context context, String packageName) {
		try {
			// Looks up any installed package by name, not just this app.
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** 获取application中的meta-data, 没有时为"" */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// The value is converted with toString, so a numeric meta-data value of 5 comes back
			// as "5".
			if (ai.metaData != null && ai.metaData.get(key) != null) {
				return ai.metaData.get(key).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 获取设备号 */
	public static String checkIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs the READ_PHONE_STATE permission, and may return null on a device without
		// telephony.
		return tm.getDeviceId();
	}

	/** SD卡是否已挂载 */
	public static boolean isSDCardExsit() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Wifi是否打开 */
	public static boolean checkWifiMode(Context context) {
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}

	/** 切换Wifi开关 */
	public static void changeWifi(Context context) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Flips the current state: enabled becomes disabled and disabled becomes enabled. Needs
		// the CHANGE_WIFI_STATE permission.
		wm.setWifiEnabled(!wm.isWifiEnabled());
	}
}
