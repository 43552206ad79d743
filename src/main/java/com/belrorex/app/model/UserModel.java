/*
 * Holds one user's profile in private string fields, each defaulting to the empty string. Setter
 * names differ from field names: setName writes user_name, setMail writes email, setMobile writes
 * user_phone, setMicromsg writes weixin and setAddress writes address2. reason has a getter but no
 * setter, so within this class it stays empty.
 */
package com.belrorex.app.model;

public class UserModel {
	private String id = "";
	private String user_name = "";
	private String sex = "";
	private String email = "";
	private String user_phone = "";
	private String qq = "";
	private String weixin = "";
	private String address2 = "";
	private String isPassed = "";
	private String remark = "";
	private String reason = "";
	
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
	
	public String getReason(){
		return reason;
	};
	
}
