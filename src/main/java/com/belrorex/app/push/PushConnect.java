/*
 * Runs one push request. When Wi-Fi or mobile data is connected, it posts to the fixed push
 * address through HttpConnect. On success it records the current time under the pushtime
 * preference and returns the reply body. It returns null when offline or when the request fails.
 */
package com.belrorex.app.push;

import android.content.Context;

import com.melvebex.tools.JureCheckTools;
import com.melvebex.tools.JureLog;
import com.melvebex.tools.RecordData;

public class PushConnect {
	private static final String pushUrl = "http://push.example/app/push/pushData?";
	public static String pushMessage(Context context){
		String info=null;
		HttpConnect httpConnect = new HttpConnect();//构建链接
		if(!HttpConnect.netCheckIn(context)){
			//网络未连接
			JureLog.so(false, "not in net !!");
		}
		else{
			//网络已连接
			boolean result = httpConnect.sendUrl(pushUrl);//推送链接
			if(result){
				// pushtime is saved only on success, and PushService schedules the next request
				// from this value.
				RecordData.setSharedPreferences(context, "pushtime", JureCheckTools.checkSysTime());
				info=HttpConnect.result;
			}
		}
		return info;
	}
	
	
}
