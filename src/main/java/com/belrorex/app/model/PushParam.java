/*
 * Keeps the latest push settings in static fields, so all instances and static readers share one
 * copy. PushService reads ispush, title, content, showway and pushurl directly to decide whether
 * and how to notify.
 */
package com.belrorex.app.model;

public class PushParam {
	/**
	 * PushService compares this with "true" exactly, so any other value, the empty default
	 * included, means no notification.
	 */
	public static String ispush="";
	public static String title="";
	public static String content="";
	public static String showway="";
	public static String pushurl="";
	public static String errorLog="";
	
	public void setIspush(String Ispush){
		ispush=Ispush;
	}
	public String getIspush(){
		return ispush;
	}
	public void setTitle(String Title){
		title=Title;
	}
	
	public String getTitle(){
		return title;
	}
	
	public void setContent(String Content){
		content=Content;
	}
	
	public String getContent(){
		return content;
	}
	
	public void setShowway(String Showway){
		showway=Showway;
	}
	public String getShowway(){
		return showway;
	}
	
	public void setPushurl(String Pushurl){
		pushurl=Pushurl;
	}
	public String getPushurl(){
		return pushurl;
	}

	public void setErrorLog(String ErrorLog){
		errorLog=ErrorLog;
	}
	public String getErrorLog(){
		return errorLog;
	}
}
