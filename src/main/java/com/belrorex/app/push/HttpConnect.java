/*
 * Sends the push request and checks connectivity. sendUrl posts a form built from the device
 * fields that PushService fills in onCreate, plus two fixed values. On HTTP 200 it stores the
 * reply body in the static result field, which PushConnect then reads. netCheckIn reports whether
 * Wi-Fi or mobile data is connected.
 */
package com.belrorex.app.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpConnect {
	/**
	 * Shared by all instances and overwritten only on a 200 reply. A failed call leaves the
	 * previous body in place, so read it only after sendUrl returns true.
	 */
	public static String result="";
	public boolean sendUrl(String Url){   
	    boolean bol = false;   
	    try    
	    {   
	    	HttpPost httpRequest =new HttpPost(Url); 
	    	List <BasicNameValuePair> params=new ArrayList<BasicNameValuePair>(); 
	    	params.add(new BasicNameValuePair("action","push")); 
	    	// The PushService statics must be filled by its onCreate before this runs, or their
	    	// empty defaults are sent.
	    	params.add(new BasicNameValuePair("pimei",PushService.IMEI)); 
	    	params.add(new BasicNameValuePair("vc",PushService.banben)); 
	    	params.add(new BasicNameValuePair("qudao",PushService.qudao)); 
	    	params.add(new BasicNameValuePair("id",PushService.id)); 
	    	params.add(new BasicNameValuePair("x_code","example_user"));
	    	httpRequest.setEntity(new UrlEncodedFormEntity(params,"UTF-8")); 
	    	HttpClient httpClient = new DefaultHttpClient(); 
	    	HttpResponse httpResponse =httpClient.execute(httpRequest); 
	    	
	    // Any status other than 200 counts as failure. The body is consumed so that the connection
	    // can be released.
	    if (httpResponse.getStatusLine().getStatusCode() != 200){    
	      Log.e("info", "can't reach:"+httpResponse.getStatusLine().getStatusCode());   
	      EntityUtils.consume(httpResponse.getEntity());
	      }    
	    else
	      {     
	     result = EntityUtils.toString(httpResponse.getEntity());        
	      bol=true; 
	    } 
	    // A new client is made per call, and its connection manager is shut down after the reply
	    // is handled.
	    httpClient.getConnectionManager().shutdown();
	  }   
	    catch(Exception e)
	    {   
	      // valueOf turns a null message into text. Any exception leaves bol false.
	      Log.e("info",String.valueOf(e.getMessage()));   
	  }   
	    return bol;   
	}
	
	/***
	 * 检查网络连接
	 */
	public static boolean netCheckIn(Context instance){
		boolean Wnet = false;
		boolean Mnet = false;
		ConnectivityManager nw = (ConnectivityManager) instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = nw.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A network counts only in the CONNECTED state, so a network that is still connecting or
		// is suspended is treated as offline.
		if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
			Wnet = true;
		}
		// 无移动网络的设备上可能为null
		NetworkInfo mobileInfo = nw.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
			Mnet = true;
		}
		// Either network alone is enough to return true.
		if (Wnet || Mnet) {
			return true;
		} else {
			return false;
		}
	}
}
