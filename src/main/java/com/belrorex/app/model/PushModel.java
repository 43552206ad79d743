/*
 * Holds one push reply in instance fields that default to empty strings. PushService parses the
 * server's JSON into this class with Gson and hands the result to ModelToParam.PushSet.
 */
package com.belrorex.app.model;

public class PushModel {
	public String ispush="";
	public String title="";
	public String content="";
	public String showway="";
	public String pushurl="";
	public String errorLog="";
	
	public String getIspush(){
		return ispush;
	}
	
	public String getTitle(){
		return title;
	}
	
	public String getContent(){
		return content;
	}
	
	public String getShowway(){
		return showway;
	}

	public String getPushurl(){
		return pushurl;
	}
	
	public String getErrorLog(){
		return errorLog;
	}
	
}
