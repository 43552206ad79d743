/*
 * Keeps the current user's profile in static fields, so every UserParam instance sees the same
 * data, with accessor names matching UserModel. cleanInfo resets every field to empty, and setInfo
 * copies the profile into the MyLayout edit fields. getUIC joins the fields into one string.
 */
package com.belrorex.app.model;

import com.belrorex.app.MyLayout;

public class UserParam {
	private static String id = "";
	private static String user_name = "";
	private static String sex = "";
	private static String email = "";
	private static String user_phone = "";
	private static String qq = "";
	private static String weixin = "";
	private static String address2 = "";
	private static String isPassed = "";
	private static String remark = "";
	private static String reason = "";
	
	public void setId(String Id){
		id=Id;
	};
	public String getId(){
		return id;
	};
	
	public void setName(String Name){
		user_name=Name;
	};
	public String getName(){
		return user_name;
	};
	
	public void setSex(String Sex){
		sex=Sex;
	};
	public String getSex(){
		return sex;
	};
	
	public void setMail(String Mail){
		email=Mail;
	};
	public String getMail(){
		return email;
	};
	
	public void setMobile(String Mobile){
		user_phone=Mobile;
	};
	public String getMobile(){
		return user_phone;
	};
	
	public void setQq(String Qq){
		qq=Qq;
	};
	public String getQq(){
		return qq;
	};
	
	public void setMicromsg(String Micromsg){
		weixin=Micromsg;
	};
	public String getMicromsg(){
		return weixin;
	};
	
	public void setAddress(String Address){
		address2=Address;
	};
	public String getAddress(){
		return address2;
	};
	
	public void setIsPassed(String IsPassed){
		isPassed=IsPassed;
	};
	public String getIsPassed(){
		return isPassed;
	};
	
	public void setRemark(String Remark){
		remark=Remark;
	};
	public String getRemark(){
		return remark;
	};
	
	public void setReason(String Reason){
		reason=Reason;
	};
	public String getReason(){
		return reason;
	};
	
	/**
	 * 清空用户信息
	 */
	public void cleanInfo(){
		// Goes through the setters so every field, reason included, ends up empty. Afterwards
		// getUIC returns the empty string.
		setId("");
		setName("");
		setSex("");
		setMail("");
		setMobile("");
		setQq("");
		setMicromsg("");
		setAddress("");
		setIsPassed("");
		setRemark("");
		setReason("");
	}
	
	public void setInfo(){
		// Only MyLayout.id is checked, and the other edit fields are written whenever it exists.
		// isPassed, remark and reason are not copied to the screen.
		if(MyLayout.id!=null){
			MyLayout.id.setText(getId());
			MyLayout.edit_name.setText(getName());
			MyLayout.edit_sex.setText(getSex());
			MyLayout.edit_email.setText(getMail());
			MyLayout.edit_phone.setText(getMobile());
			MyLayout.edit_qq.setText(getQq());
			MyLayout.edit_micromsg.setText(getMicromsg());
			MyLayout.edit_address.setText(getAddress());
		}
	}
	
	public String getUIC(){
		// An empty id returns the empty string whatever the other fields hold. Otherwise the
		// fields are joined with no separator and reason is left out. For example, id "7", name
		// "a" and all else empty give "7a".
		if(getId().equals("")){
			return "";
		}
		else{
			return getId()+getName()+getSex()+getMail()+getMobile()+getQq()+getMicromsg()+getAddress()+getIsPassed()+getRemark();
		}
	}
}
