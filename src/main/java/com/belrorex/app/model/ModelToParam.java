/*
 * Copies response models into their parameter objects: user, oil, price and push data. Oil and
 * price rows go into static two-dimensional string arrays on OilParam and PriceParam. Whether oil
 * rows are appended or replace the old ones depends on the static flag ZhaoYouMain.isgetmore,
 * which OilSet clears after appending. Each method returns nothing and logs the copied values
 * through JureLog.
 */
package com.belrorex.app.model;

import com.melvebex.tools.JureLog;
import com.belrorex.app.ZhaoYouMain;

import java.util.Arrays;

public class ModelToParam {
	/**
	 * Passed as the first argument to every JureLog.so call in this class, so this one constant
	 * controls the logging of all four methods.
	 */
	private static final boolean isClasslog = false;

	// 返回的完整个人信息存放在UserParam 的用户基础模型里面
	public void UserSet(UserModel um) {
		UserParam up = new UserParam();
		up.setId(um.getId()); // 编号
		up.setName(um.getName()); // 用户名
		up.setSex(um.getSex()); // 性别
		up.setMail(um.getMail()); // 邮箱地址
		up.setMobile(um.getMobile()); // 手机号
		up.setQq(um.getQq()); // QQ
		up.setMicromsg(um.getMicromsg()); // MicroMessage
		up.setAddress(um.getAddress()); // 地址
		up.setIsPassed(um.getIsPassed()); // 是否通过验证
		up.setRemark(um.getRemark()); // 备注
		up.setReason(um.getReason()); // 原因
		JureLog.so(isClasslog, up.getId());
		JureLog.so(isClasslog, up.getName());
		JureLog.so(isClasslog, up.getSex());
		JureLog.so(isClasslog, up.getMail());
		JureLog.so(isClasslog, up.getMobile());
		JureLog.so(isClasslog, up.getQq());
		JureLog.so(isClasslog, up.getMicromsg());
		JureLog.so(isClasslog, up.getAddress());
		JureLog.so(isClasslog, up.getIsPassed());
		JureLog.so(isClasslog, up.getRemark());
	}

	// 返回获取的油品信息存放在OilParam的油品基础模型里面
	public void OilSet(OilModel om) {
		OilParam op = new OilParam();
		JureLog.so(isClasslog, "ZhaoYouMain.isgetmore : " + ZhaoYouMain.isgetmore); // 当前是否属于加载更多模式
		// 加载更多模式
		if (ZhaoYouMain.isgetmore) {
			// Append mode grows a copy of the current rows by the number of new items.
			// Arrays.copyOf keeps the existing row references and fills the new slots with null.
			// For example, 20 old rows and 10 new items give length 30, with indices 20 to 29
			// null. OilParam.oillist must be non-null here, or copyOf throws.
			OilParam.oillist1 = Arrays.copyOf(OilParam.oillist, OilParam.oillist.length + om.getList().size());
			// Gives each new null slot its own 11-column row before the fill loop below writes
			// into it.
			for (int p = OilParam.oillist.length; p < OilParam.oillist.length + om.getList().size(); p++) {
				OilParam.oillist1[p] = new String[11];
			}
			// OilParam.oillist still refers to the old array here, so its length is the offset.
			// Row j takes list item j minus the old length. With 20 old rows, row 20 gets item 0.
			for (int j = OilParam.oillist.length; j < om.getList().size() + OilParam.oillist.length; j++) {
				OilParam.oillist1[j][0] = om.getList().get(j - OilParam.oillist.length).getOil_type(); // 油品类别
				OilParam.oillist1[j][1] = om.getList().get(j - OilParam.oillist.length).getOil_rank(); // 油品销售企业
				OilParam.oillist1[j][2] = om.getList().get(j - OilParam.oillist.length).getOil_level(); // 油品标号
				OilParam.oillist1[j][3] = om.getList().get(j - OilParam.oillist.length).getOil_location(); // 油品所在地区
				OilParam.oillist1[j][4] = om.getList().get(j - OilParam.oillist.length).getOil_time(); // 信息更新时间
				OilParam.oillist1[j][5] = om.getList().get(j - OilParam.oillist.length).getOil_source(); // 信息来源
				OilParam.oillist1[j][6] = om.getList().get(j - OilParam.oillist.length).getOil_stock(); // 库存
				OilParam.oillist1[j][7] = om.getList().get(j - OilParam.oillist.length).getOil_price(); // 价格
				OilParam.oillist1[j][8] = om.getList().get(j - OilParam.oillist.length).getOil_remark(); // 备注
				OilParam.oillist1[j][9] = om.getList().get(j - OilParam.oillist.length).getOil_dens(); // 油品密度
				OilParam.oillist1[j][10] = om.getList().get(j - OilParam.oillist.length).getId(); // 编号
			}
			// The old array must stay in oillist until both loops finish, because its length is
			// their offset. After the swap the temporary reference is dropped.
			OilParam.oillist = OilParam.oillist1;
			OilParam.oillist1 = null;
			// Cleared so that the next call replaces the rows unless the flag is set again.
			ZhaoYouMain.isgetmore = false;
		}
		// 普通获取模式
		else {
			// Replace mode discards all earlier rows. It uses the same 11-column layout as the
			// append branch, with the id last, in column 10.
			OilParam.oillist = new String[om.getList().size()][11];
			for (int j = 0; j < om.getList().size(); j++) {
				OilParam.oillist[j][0] = om.getList().get(j).getOil_type(); // 油品类别
				OilParam.oillist[j][1] = om.getList().get(j).getOil_rank(); // 油品销售企业
				OilParam.oillist[j][2] = om.getList().get(j).getOil_level(); // 油品标号
				OilParam.oillist[j][3] = om.getList().get(j).getOil_location(); // 油品所在地区
				OilParam.oillist[j][4] = om.getList().get(j).getOil_time(); // 信息更新时间
				OilParam.oillist[j][5] = om.getList().get(j).getOil_source(); // 信息来源
				OilParam.oillist[j][6] = om.getList().get(j).getOil_stock(); // 库存
				OilParam.oillist[j][7] = om.getList().get(j).getOil_price(); // 价格
				OilParam.oillist[j][8] = om.getList().get(j).getOil_remark(); // 备注
				OilParam.oillist[j][9] = om.getList().get(j).getOil_dens(); // 油品密度
				OilParam.oillist[j][10] = om.getList().get(j).getId(); // 编号
			}

		}
		op.setGettime(om.getGettime());
		// An empty or non-numeric string throws NumberFormatException. The setters after the
		// failing parse are skipped, but the earlier ones stay set. For example, if partnum is
		// empty, listnum is set while partnum and startposition are not.
		try {
			op.setListnum(Integer.parseInt(om.getListnum())); // 设置数据总条数
			op.setPartnum(Integer.parseInt(om.getPartnum())); // 设置先前显示到第几条位置
			op.setStartposition(Integer.parseInt(om.getStartposition())); // 设置本次更新从第几条处开始
		} catch (Exception e) {
			e.printStackTrace();
		}

		JureLog.so(isClasslog, op.getGettime());
		JureLog.so(isClasslog, op.getListnum());
		JureLog.so(isClasslog, op.getPartnum());
		JureLog.so(isClasslog, op.getStartposition());
	}

	// 获得主界面的价格及更新信息
	public void PriceSet(PriceModel pm) {
		PriceParam pp = new PriceParam();
		pp.setToken(pm.getToken());
		pp.setTel(pm.getTel());
		pp.setFwqv(pm.getFwqv());
		pp.setIsGengxin(pm.getIsGengxin());
		pp.setDownurl(pm.getDownurl());
		pp.setAppsize(pm.getAppsize());
		pp.setUpinfo(pm.getUpinfo());
		pp.setGettime(pm.getGettime());

		JureLog.so(isClasslog, "TEL" + " : " + pp.getTel());
		JureLog.so(isClasslog, "getFwqv" + " : " + pp.getFwqv());
		JureLog.so(isClasslog, "getIsGengxin" + " : " + pp.getIsGengxin());
		JureLog.so(isClasslog, "getAppsize" + " : " + pp.getAppsize());
		JureLog.so(isClasslog, "getDownurl" + " : " + pp.getDownurl());
		JureLog.so(isClasslog, "setUpinfo" + " : " + pp.getUpinfo());
		JureLog.so(isClasslog, "getGettime" + " : " + pp.getGettime());
		try {
			// Two columns per row: the source in column 0 and the data in column 1. If getList()
			// returns null, the exception is raised before the assignment, so pricelist keeps its
			// previous array and the catch prints the trace.
			PriceParam.pricelist = new String[pm.getList().size()][2];
			for (int q = 0; q < pm.getList().size(); q++) {
				PriceParam.pricelist[q][0] = pm.getList().get(q).getSource();
				PriceParam.pricelist[q][1] = pm.getList().get(q).getData();
			}

			JureLog.so(isClasslog, pp.getToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other methods this one is static. The try covers only the copying, so the logging
	 * below still runs after a failure.
	 */
	public static void PushSet(PushModel pm) {
		PushParam pp = new PushParam();
		try {
			pp.setIspush(pm.getIspush()); // 是否推送
			pp.setTitle(pm.getTitle()); // 最新活动消息标题
			pp.setContent(pm.getContent()); // 最新活动消息内容
			pp.setShowway(pm.getShowway()); // 最新活动展示方式
			pp.setPushurl(pm.getPushurl()); // 最新活动推送链接
			pp.setErrorLog(pm.getErrorLog());
		} catch (Exception e) {
			e.printStackTrace();
		}

		JureLog.so(isClasslog, "getIspush" + " : " + pp.getIspush());
		JureLog.so(isClasslog, "getTitle" + " : " + pp.getTitle());
		JureLog.so(isClasslog, "getContent" + " : " + pp.getContent());
		JureLog.so(isClasslog, "getShowway" + " : " + pp.getShowway());
		JureLog.so(isClasslog, "getPushurl" + " : " + pp.getPushurl());
		JureLog.so(isClasslog, "getErrorLog" + " : " + pp.getErrorLog());
	}
}
