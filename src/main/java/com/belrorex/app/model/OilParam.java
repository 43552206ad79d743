/*
 * Keeps the oil listing table, the detail fields of one chosen row and the filter-bar selection in
 * static fields, and repaints the filter and sort widgets held by MyLayout from that state. The
 * table oillist feeds two paths: getData turns every row into a map for list display, and
 * setParams copies a single row into the detail fields that the instance getters and setters then
 * read and write. Because every field is static, all OilParam instances share the same values, so
 * a setter called on one instance changes what every other instance returns. setViewColor and
 * setPriceAsc only read the counters, isClean and priceAsc, then dereference MyLayout view fields,
 * so those views must be assigned before either method runs.
 */
package com.belrorex.app.model;

import com.belrorex.app.JureContant;
import com.belrorex.app.MyLayout;
import com.belrorex.app.R;
import com.belrorex.app.ZhaoYouMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilParam {

	/**
	 * Each row of oillist is read by column position: 0 type, 1 rank, 2 level, 3 location, 4 time,
	 * 5 source, 6 stock, 7 price, 8 remark, 9 dens, 10 id. getData needs at least 9 columns per
	 * row and setParams needs 11, or the read throws ArrayIndexOutOfBoundsException.
	 */
	public static String[][] oillist, oillist1;
	/**
	 * Detail fields of the row last loaded by setParams, all starting as empty strings; setParams
	 * writes id and nowid together from column 10, while SetId later changes only id, so nowid
	 * keeps the id of the last row loaded.
	 */
	public static String id = "", oil_type = "", oil_source = "",
			oil_level = "", oil_rank = "", oil_location = "", oil_price = "",
			oil_stock = "", oil_dens = "", time = "", oil_remark = "",
			nowid = "", gettime = "";
	/**
	 * Counters that this class only stores and returns through its accessors; no method here reads
	 * them for any computation.
	 */
	public static int listnum = 0, partnum = 0, startposition = 0;
	public static boolean issave = false;
	/**
	 * One counter per filter row in setViewColor: 0 greys out every button in the row, and 1 to n
	 * highlights the nth button in the order the switch lists them (rows one, three and four have
	 * four buttons, row two has six); any other value leaves that row as it was painted before.
	 */
	public static int frlineNum = 0, selineNum = 0, thlineNum = 0, filineNum = 0;
	/**
	 * One-shot flag: the next setViewColor call zeroes the four row counters and priceAsc, then
	 * sets the flag back to false, so a single clear request is applied once.
	 */
	public static boolean isClean = false;// 是否清除数据
	/**
	 * Sort state read by setPriceAsc: 0, 1 and 2 choose icons ax, cu and cx; other values keep the
	 * current icon.
	 */
	public static int priceAsc = 0;

	/**
	 * Repaints the four filter rows from the selection counters. The selected button gets text
	 * colour COLOR_ORANGE and background sx_an1, and every other button in that row gets COLOR_HUI
	 * and sx_an.
	 */
	public static void setViewColor() {
		// The reset runs before the four switches, so the same call repaints every row with
		// counter 0, giving all buttons the grey sx_an look at once.
		if (isClean) {
			frlineNum = 0;
			selineNum = 0;
			thlineNum = 0;
			filineNum = 0;
			priceAsc = 0;
			isClean = false;
			// Only the icon is reset here; unlike setPriceAsc, this path does not send
			// HANDLER_LOADINGDIALOG_OILSHOW.
			MyLayout.oilshow_pricepic.setImageResource(R.drawable.ax);
		}
		// First row, buttons in order store_chaiyou, store_qiyou, store_meiyou, store_ranliaoyou.
		// Each case sets all four buttons, not just the chosen one, so the previous highlight is
		// cleared without tracking it; for example frlineNum 3 makes store_meiyou orange on sx_an1
		// and the other three grey on sx_an.
		switch (frlineNum) {
		case 0:
			MyLayout.store_chaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_qiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_meiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_ranliaoyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_chaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_qiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_meiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_ranliaoyou.setBackgroundResource(R.drawable.sx_an);
			break;
		case 1:
			MyLayout.store_chaiyou.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_qiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_meiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_ranliaoyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_chaiyou.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_qiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_meiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_ranliaoyou.setBackgroundResource(R.drawable.sx_an);
			break;
		case 2:
			MyLayout.store_chaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_qiyou.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_meiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_ranliaoyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_chaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_qiyou.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_meiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_ranliaoyou.setBackgroundResource(R.drawable.sx_an);
			break;
		case 3:
			MyLayout.store_chaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_qiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_meiyou.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_ranliaoyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_chaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_qiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_meiyou.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_ranliaoyou.setBackgroundResource(R.drawable.sx_an);
			break;
		case 4:
			MyLayout.store_chaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_qiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_meiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_ranliaoyou.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_chaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_qiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_meiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_ranliaoyou.setBackgroundResource(R.drawable.sx_an1);
			break;
		default:
			break;
		}
		// Second row, six buttons: store_zshihua, store_zshiyou, store_zhaiyou, store_zhua,
		// store_zhuagong, store_laiyuanqita, so valid counters run 0 to 6; for example selineNum 6
		// highlights only store_laiyuanqita.
		switch (selineNum) {
		case 0:
			MyLayout.store_zshihua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhuagong.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_laiyuanqita.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshihua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zshiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhuagong.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_laiyuanqita.setBackgroundResource(R.drawable.sx_an);
			break;
		case 1:
			MyLayout.store_zshihua.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_zshiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhuagong.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_laiyuanqita.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshihua.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_zshiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhuagong.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_laiyuanqita.setBackgroundResource(R.drawable.sx_an);
			break;
		case 2:
			MyLayout.store_zshihua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshiyou.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_zhaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhuagong.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_laiyuanqita.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshihua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zshiyou.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_zhaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhuagong.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_laiyuanqita.setBackgroundResource(R.drawable.sx_an);
			break;
		case 3:
			MyLayout.store_zshihua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhaiyou.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_zhua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhuagong.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_laiyuanqita.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshihua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zshiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhaiyou.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_zhua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhuagong.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_laiyuanqita.setBackgroundResource(R.drawable.sx_an);
			break;
		case 4:
			MyLayout.store_zshihua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhua.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_zhuagong.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_laiyuanqita.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshihua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zshiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhua.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_zhuagong.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_laiyuanqita.setBackgroundResource(R.drawable.sx_an);
			break;
		case 5:
			MyLayout.store_zshihua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhuagong.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_laiyuanqita.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshihua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zshiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhuagong.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_laiyuanqita.setBackgroundResource(R.drawable.sx_an);
			break;
		case 6:
			MyLayout.store_zshihua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zshiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhaiyou.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhua.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_zhuagong.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_laiyuanqita.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_zshihua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zshiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhaiyou.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhua.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_zhuagong.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_laiyuanqita.setBackgroundResource(R.drawable.sx_an1);
			break;
		default:
			break;
		}
		// Third row, four buttons: store_linghao, store_jiushierhao, store_jiushisanhao,
		// store_jiushiwuhao; thlineNum 2 highlights store_jiushierhao and greys the rest.
		switch (thlineNum) {
		case 0:
			MyLayout.store_linghao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushierhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushisanhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushiwuhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_linghao.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushierhao
					.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushisanhao
					.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushiwuhao.setBackgroundResource(R.drawable.sx_an);
			break;
		case 1:
			MyLayout.store_linghao.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_jiushierhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushisanhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushiwuhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_linghao.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_jiushierhao
					.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushisanhao
					.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushiwuhao.setBackgroundResource(R.drawable.sx_an);
			break;
		case 2:
			MyLayout.store_linghao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushierhao.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_jiushisanhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushiwuhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_linghao.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushierhao.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_jiushisanhao
					.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushiwuhao.setBackgroundResource(R.drawable.sx_an);
			break;
		case 3:
			MyLayout.store_linghao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushierhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushisanhao.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_jiushiwuhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_linghao.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushierhao
					.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushisanhao
					.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_jiushiwuhao.setBackgroundResource(R.drawable.sx_an);
			break;
		case 4:
			MyLayout.store_linghao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushierhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushisanhao.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_jiushiwuhao.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_linghao.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushierhao
					.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushisanhao
					.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_jiushiwuhao.setBackgroundResource(R.drawable.sx_an1);
			break;
		default:
			break;
		}
		// Fourth row, four buttons: store_puchai, store_guosan, store_guosi, store_guowu;
		// filineNum 4 highlights store_guowu.
		switch (filineNum) {
		case 0:
			MyLayout.store_puchai.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guosan.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guosi.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guowu.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_puchai.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guosan.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guosi.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guowu.setBackgroundResource(R.drawable.sx_an);
			break;
		case 1:
			MyLayout.store_puchai.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_guosan.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guosi.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guowu.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_puchai.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_guosan.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guosi.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guowu.setBackgroundResource(R.drawable.sx_an);
			break;
		case 2:
			MyLayout.store_puchai.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guosan.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_guosi.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guowu.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_puchai.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guosan.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_guosi.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guowu.setBackgroundResource(R.drawable.sx_an);
			break;
		case 3:
			MyLayout.store_puchai.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guosan.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guosi.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_guowu.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_puchai.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guosan.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guosi.setBackgroundResource(R.drawable.sx_an1);
			MyLayout.store_guowu.setBackgroundResource(R.drawable.sx_an);
			break;
		case 4:
			MyLayout.store_puchai.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guosan.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guosi.setTextColor(JureContant.COLOR_HUI);
			MyLayout.store_guowu.setTextColor(JureContant.COLOR_ORANGE);
			MyLayout.store_puchai.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guosan.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guosi.setBackgroundResource(R.drawable.sx_an);
			MyLayout.store_guowu.setBackgroundResource(R.drawable.sx_an1);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the sort icon from priceAsc, then always posts HANDLER_LOADINGDIALOG_OILSHOW to the main
	 * handler. It posts even when priceAsc is outside 0 to 2 and the icon stays unchanged.
	 */
	public static void setPriceAsc() {

		switch (priceAsc) {
		case 0:
			MyLayout.oilshow_pricepic.setImageResource(R.drawable.ax);
			break;
		case 1:
			MyLayout.oilshow_pricepic.setImageResource(R.drawable.cu);
			break;
		case 2:
			MyLayout.oilshow_pricepic.setImageResource(R.drawable.cx);
			break;
		default:
			break;
		}
		// sendEmptyMessage only queues the message, so the handler's work runs after this method
		// returns, on the thread that handler belongs to.
		ZhaoYouMain.AppHandler.sendEmptyMessage(ZhaoYouMain.HANDLER_LOADINGDIALOG_OILSHOW);
	}

	/**
	 * Builds a new list with one HashMap per oillist row, in row order, keyed by the same names as
	 * the detail fields; columns 9 and 10 (density and id) are not copied, so list rows carry no
	 * id. An empty oillist gives an empty list, and a null oillist throws NullPointerException at
	 * oillist.length. The maps hold the same String references as the table.
	 */
	public static List<Map<String, Object>> getData() {

		List<Map<String, Object>> listPrice = new ArrayList<Map<String, Object>>();
		for (int q = 0; q < oillist.length; q++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("oil_type", oillist[q][0]);
			map.put("oil_rank", oillist[q][1]);
			map.put("oil_level", oillist[q][2]);
			map.put("oil_location", oillist[q][3]);
			map.put("time", oillist[q][4]);
			map.put("oil_source", oillist[q][5]);
			map.put("oil_stock", oillist[q][6]);
			map.put("oil_price",oillist[q][7]);
			map.put("oil_remark",oillist[q][8]);
			listPrice.add(map);
		}
		return listPrice;
	}

	/**
	 * Loads row i into the static detail fields and returns whether that row existed; on false
	 * nothing is changed, so the fields keep the previously loaded row.
	 */
	public boolean setParams(int i) {

		boolean result = false;
		// Only the upper bound is tested, so callers must pass i of 0 or more. Example: with 3
		// rows, i = 2 gives 3 >= 3 and loads the last row, while i = 3 gives 3 >= 4 and returns
		// false.
		if (oillist.length >= (i + 1)) {
			result = true;
			oil_type = oillist[i][0];
			oil_rank = oillist[i][1];
			oil_level = oillist[i][2];
			oil_location = oillist[i][3];
			time = oillist[i][4];
			oil_source = oillist[i][5];
			oil_stock = oillist[i][6];
			oil_price = oillist[i][7];
			oil_remark = oillist[i][8];
			oil_dens = oillist[i][9];
			nowid = id = oillist[i][10];
		}
		return result;
	}

	/**
	 * An instance holds no state of its own; it only gives accessor access to the shared static
	 * fields.
	 */
	public OilParam() {
	}

	/**
	 * Changes id but not nowid, so the two can differ after this call.
	 */
	public void SetId(String it) {
		id = it;
	}

	public String getId() {
		return id;
	}

	/**
	 * The setters assign through the class name because the parameter shadows the static field; a
	 * bare oil_type = oil_type would only assign the parameter to itself and leave the field
	 * unchanged.
	 */
	public void setOil_type(String oil_type) {
		OilParam.oil_type = oil_type;
	}

	public String getOil_type() {
		return OilParam.oil_type;
	}

	public void setOil_source(String oil_source) {
		OilParam.oil_source = oil_source;
	}

	public String getOil_source() {
		return oil_source;
	}

	public void setOil_level(String oil_level) {
		OilParam.oil_level = oil_level;
	}

	public String getOil_level() {
		return oil_level;
	}

	public void setOil_rank(String oil_rank) {
		OilParam.oil_rank = oil_rank;
	}

	public String getOil_rank() {
		return oil_rank;
	}

	public void setOil_location(String oil_location) {
		OilParam.oil_location = oil_location;
	}

	public String getOil_location() {
		return oil_location;
	}

	public void setOil_price(String oil_price) {
		OilParam.oil_price = oil_price;
	}

	public String getOil_price() {
		return oil_price;
	}

	public void setOil_stock(String oil_stock) {
		OilParam.oil_stock = oil_stock;
	}

	public String getOil_stock() {
		return oil_stock;
	}

	public void setOil_dens(String oil_dens) {
		OilParam.oil_dens = oil_dens;
	}

	public String getOil_dens() {
		return oil_dens;
	}

	/**
	 * The time accessors map to the field named time, which setParams fills from column 4.
	 */
	public void setOil_time(String time) {
		OilParam.time = time;
	}

	public String getOil_time() {
		return time;
	}

	public void setOil_remark(String oil_remark) {
		OilParam.oil_remark = oil_remark;
	}

	public String getOil_remark() {
		return oil_remark;
	}

	/**
	 * gettime is never set by setParams; it changes only through this setter.
	 */
	public void setGettime(String gettime) {
		OilParam.gettime = gettime;
	}

	public String getGettime() {
		return gettime;
	}

	/**
	 * These three setters only store the value; nothing in this class checks ranges, so negative
	 * or oversized numbers are kept as given.
	 */
	public void setListnum(int listnum) {
		OilParam.listnum = listnum;
	}

	public int getListnum() {
		return listnum;
	}

	public void setPartnum(int partnum) {
		OilParam.partnum = partnum;
	}

	public int getPartnum() {
		return partnum;
	}

	public void setStartposition(int startposition) {
		OilParam.startposition = startposition;
	}

	public int getStartposition() {
		return startposition;
	}

}
