/*
 * Holds one page of oil price data as a list of GoodsList rows plus a publish time and paging
 * counts, all kept as strings. ModelToParam.OilSet reads the list into row arrays and converts the
 * three counts with Integer.parseInt. The outer class has getters only.
 */
package com.belrorex.app.model;

import java.util.List;

/**
 * 
 * 油品价格信息类
 * 
 */
public class OilModel {
	/**
	 * Has no default and no setter in this class, so getList returns null unless the field is
	 * filled some other way. OilSet calls size() on it without a null check.
	 */
	private List<GoodsList> GoodsList;
	private String gettime = ""; // 服务器最新数据的发布时间
	private String listnum = ""; // 本接口中全部数据总数
	private String partnum = ""; // 之前已显示到第几条
	private String startposition = "";// 本次从第几条开始

	public List<GoodsList> getList() {
		return GoodsList;
	}

	public String getGettime() {
		return gettime;
	}

	public String getListnum() {
		return listnum;
	}

	public String getPartnum() {
		return partnum;
	}

	public String getStartposition() {
		return startposition;
	}

	// 此处为传回数组内的对象model
	public static class GoodsList {
		/**
		 * Every field defaults to an empty string, so a value that is never set reads as "" rather
		 * than null.
		 */
		private String id = ""; // 编号 唯一标示
		private String oil_type = ""; // 油品类别
		private String oil_source = ""; // 信息来源
		private String oil_level = ""; // 油品标号
		private String oil_rank = ""; // 油品销售企业
		private String oil_location = ""; // 油品所在地区
		private String oil_price = ""; // 油品价格
		private String oil_stock = ""; // 库存
		private String oil_dens = ""; // 油品密度
		/**
		 * Backs setOil_time and getOil_time despite lacking the oil_ prefix. OilSet stores it in
		 * column 4 of each row.
		 */
		private String time = ""; // 发布时间
		private String oil_remark = ""; // 备注

		/**
		 * The only way to assign id; OilSet copies it into column 10 of each row.
		 */
		public void SetId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		// 设置油品类别
		public void setOil_type(String Type) {
			oil_type = Type;
		}

		// 获取油品类别
		public String getOil_type() {
			return oil_type;
		}

		// 设置信息来源
		public void setOil_source(String oil_source) {
			this.oil_source = oil_source;
		}

		// 获取信息来源
		public String getOil_source() {
			return oil_source;
		}

		// 设置油品标号
		public void setOil_level(String Level) {
			oil_level = Level;
		}

		// 获取油品标号
		public String getOil_level() {
			return oil_level;
		}

		// 设置油品销售企业
		public void setOil_rank(String oil_rank) {
			this.oil_rank = oil_rank;
		}

		// 获取油品销售企业
		public String getOil_rank() {
			return oil_rank;
		}

		// 设置油品所在地区
		public void setOil_location(String oil_location) {
			this.oil_location = oil_location;
		}

		// 获取对应销售企业的油品所在地区
		public String getOil_location() {
			return oil_location;
		}

		// 设置油品所对应的价格
		public void setOil_price(String oil_price) {
			this.oil_price = oil_price;
		}

		// 获取油品所对应的价格
		public String getOil_price() {
			return oil_price;
		}

		// 设置某地区油品的库存信息
		public void setOil_stock(String oil_stock) {
			this.oil_stock = oil_stock;
		}

		// 获取某地区油品的库存信息
		public String getOil_stock() {
			return oil_stock;
		}

		// 设置某地区油品的密度
		public void setOil_dens(String oil_dens) {
			this.oil_dens = oil_dens;
		}

		// 获取某地区油品的密度
		public String getOil_dens() {
			return oil_dens;
		}

		// 设置更新油品信息的时间
		public void setOil_time(String time) {
			this.time = time;
		}

		// 获取更新油品信息的时间
		public String getOil_time() {
			return time;
		}

		// 设置备注
		public void setOil_remark(String Remark) {
			oil_remark = Remark;
		}

		// 获取备注
		public String getOil_remark() {
			return oil_remark;
		}
	}
}
