/*
 * Carries the fields of a response to a client request, each defaulting to an empty string and
 * exposed through getters only. The phone number is copied into a static field shared by every
 * instance.
 */
package com.belrorex.app.model;

/**
 * 客户端请求接口返回数据
 */
public class ConnectResultModel {
	private static String telnum = ""; // 手机号码
	private String loginsucced = ""; // 是否登录成功
	private String registersucced = ""; // 是否注册成功
	private String changekeycodesucced = ""; // 更改密码是否成功
	private String status = ""; // 返回状态
	private String num = "";
	private String tel = ""; // 手机号码
	private String reason = ""; // 错误原因

	// 是否登录成功
	public String getLoginsucced() {
		return loginsucced;
	}

	// 是否注册成功
	public String getRegistersucced() {
		return registersucced;
	}

	// 修改密码是否成功
	public String getChangekeycodesucced() {
		return changekeycodesucced;
	}

	public String getStatus() {
		return status;
	}

	public String getNum() {
		return num;
	}

	public String getReason() {
		return reason;
	}

	public String getTel() {
		// Reads the static telnum rather than this instance's tel, so it returns the value from
		// the latest setTel on any instance, or an empty string before that.
		return telnum;
	}

	// 将返回的手机号码保存到静态字段中
	public void setTel() {
		telnum = tel;
	}
}
