/*
 * Holds a response with token, phone, time, update fields and a list of per-source price entries.
 * All fields start as empty strings except the list, and only getters exist, so nothing here
 * changes them.
 */
package com.belrorex.app.model;

import java.util.List;

public class PriceModel {
	private String token = "", tel = "", gettime = "",
			isgengxin = "", fwqv = "", appsize = "", downurl = "",
			upinfo = "";
	/**
	 * Stays null unless filled from outside this class, so getList can return null.
	 */
	private List<MainPrice> MainPrice;

	/**
	 * A non-static inner class, so each MainPrice belongs to an enclosing PriceModel instance.
	 */
	public class MainPrice {
		private String oil_source = "", data = "";

		public String getSource() {
			return oil_source;
		}

		public String getData() {
			return data;
		}
	}

	public List<MainPrice> getList() {
		return MainPrice;
	}

	public String getTel() {
		return tel;
	}

	public String getToken() {
		return token;
	}

	public String getGettime() {
		return gettime;
	}

	public String getIsGengxin() {
		return isgengxin;
	}

	public String getFwqv() {
		return fwqv;
	}

	public String getAppsize() {
		return appsize;
	}

	public String getDownurl() {
		return downurl;
	}

	public String getUpinfo() {
		return upinfo;
	}
}
