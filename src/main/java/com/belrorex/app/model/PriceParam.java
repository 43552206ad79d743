/*
 * Holds app-wide price and update state in static fields, so every PriceParam instance reads and
 * writes the same values through its setters and getters. setToken also copies the token into
 * ZhaoYouMain.token, which keeps the two in step. getData turns the static pricelist table into a
 * list of maps keyed by oil_source and data.
 */
package com.belrorex.app.model;

import com.belrorex.app.ZhaoYouMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceParam {
	private static String token = "";
	private static String tel = "000-00000000";
	public static String fwqv ="";
	public static String isgengxin ="";
	public static String appsize ="";
	public static String downurl ="";
	public static String upinfo ="";
	public static String gettime ="";
	/**
	 * Each row is read by getData as source at index 0 and data at index 1. It must be assigned
	 * before getData is called, since it starts out null.
	 */
	public static String[][] pricelist;
	
	/**
	 * Writes both ZhaoYouMain.token and the local copy, while getToken returns only the local one.
	 */
	public void setToken(String Token){
		ZhaoYouMain.token=Token;
		token=Token;
	}
	public String getToken(){
		return token;
	}
	
	public void setTel(String Tel){
		tel=Tel;
	}
	public String getTel(){
		return tel;
	}
	
	public void setFwqv(String Fwqv){
		fwqv=Fwqv;
	}
	public String getFwqv(){
		return fwqv;
	}
	
	public void setIsGengxin(String IsGengxin){
		isgengxin=IsGengxin;
	}
	public String getIsGengxin(){
		return isgengxin;
	}
	
	public void setAppsize(String Appsize){
		appsize=Appsize;
	}
	public String getAppsize(){
		return appsize;
	}
	
	public void setDownurl(String Downurl){
		downurl=Downurl;
	}
	public String getDownurl(){
		return downurl;
	}
	
	public void setUpinfo(String Upinfo){
		upinfo=Upinfo;
	}
	public String getUpinfo(){
		return upinfo;
	}
	
	public void setGettime(String Gettime){
		gettime=Gettime;
	}
	public String getGettime(){
		return gettime;
	}
	/**
	 * A plain holder whose field names match the keys that getData puts into each map.
	 */
	public static class MainPrice{
		public String oil_source="";
		public String data="";
		
		public String getSource(){
			return oil_source;
		}
		
		public String getData(){
			return data;
		}
	}
	
	/**
	 * Builds a fresh list on each call, with one map per row. For example, {{"A","1"},{"B","2"}}
	 * gives two maps, the first holding oil_source A and data 1. Entries past index 1 in a row are
	 * ignored.
	 */
	public static List<Map<String,Object>> getData(){
        List<Map<String,Object>> list= new ArrayList<Map<String, Object>>();
        //新建一个序列（list）用于存放数据
        for(int i=0;i<pricelist.length;i++){
        	//遍历数组
        	Map<String,Object> map= new HashMap<String,Object>();
        	//新建键值为（key-value）的匹配的关联关系
        	map.put("oil_source", pricelist[i][0]);
        	map.put("data", pricelist[i][1]);
        	list.add(map);
        }
        return list;
    }
}
