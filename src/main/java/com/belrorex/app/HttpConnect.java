/*
 * Sends form-encoded POST requests to a remote member API and hands back the response text,
 * choosing the request by the app's current screen state. startConnect reads ZhaoYouMain.App_State
 * and builds a name/value list from edit fields, shared preferences and model objects. It then
 * calls myConnect, which posts the list through PostConnect and, on status 200, stores the body in
 * the static result field. Most successful branches pass result to ZhaoYouMain.zy.setResult, but
 * the oil-list branch parses it with Gson into OilModel and copies that into OilParam.
 * nameValuePairs, result and act are static, so every instance shares them and each call
 * overwrites them.
 */
package com.belrorex.app;

import android.app.Activity;

import com.google.gson.Gson;
import com.melvebex.tools.JureCheckTools;
import com.melvebex.tools.JureLog;
import com.melvebex.tools.JureSet;
import com.melvebex.tools.MD5Encoder;
import com.melvebex.tools.RecordData;
import com.belrorex.app.model.ModelToParam;
import com.belrorex.app.model.OilModel;
import com.belrorex.app.model.OilParam;
import com.belrorex.app.model.UserLoginParam;
import com.belrorex.app.model.UserParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.cookie.Cookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Instances hold only sendTimes of their own; startConnect writes the static act field, so
 * separate instances do not keep separate request state.
 */
public class HttpConnect {

	/**
	 * Request body of the latest call; every branch of startConnect rebuilds it from an empty list
	 * before myConnect reads it.
	 */
	private static List<NameValuePair> nameValuePairs;
	/**
	 * Body text of the last response that came back with status 200; a failed request leaves it
	 * unchanged, so it may still hold an earlier reply.
	 */
	private static String result;

	/**
	 * Endpoint for every request that carries an action parameter; not final, because
	 * changeConnect replaces it at run time.
	 */
	private static String CON_ADDRESS = "http://www.oilprice.example/51/member/api?";
	/**
	 * Endpoint used only by the verification-code step of registration and password change.
	 */
	private static String CON_GETSMS = "http://www.oilprice.example/51/member/getcheckcode?";

	/**
	 * Returns true only when the request for the current state got a 200 reply and, for the oil
	 * list, that reply also parsed. It returns false when there is no network, when the state
	 * matches no case, or when the request fails. No case retries the request.
	 */
	public boolean startConnect(Activity act) {
		
		// Stored in the static act field, so the latest caller's activity replaces any earlier
		// one.
		this.act = act;

		// Checked before any request is built, so with no network the only effect of the call is
		// the act update above.
		if (!JureCheckTools.checkNetwork(act)) {
			JureLog.log(false, 4, "in  startConnect  NOT NET exit ... ");
			return false;
		}

		switch (ZhaoYouMain.App_State) {

		case ZhaoYouMain.STATE_USERLOGIN:

			JureLog.log(false, 4, "in  startConnect  STATE_USERLOGIN... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERLOGIN... 5555555555555");

			String pwd = "";
			// With the AutoLogin preference false, the typed text is hashed by MD5Encoder.encode32
			// over its UTF-8 bytes; with it true, the field text is sent unchanged. If hashing
			// throws, pwd stays empty and is sent empty.
			if (!RecordData.getSharedPreferences(act, "AutoLogin", false)) {
				System.out.println("change keycode ");
				try {
					pwd = MD5Encoder.encode32(MyLayout.edit_keycode.getText().toString().getBytes("UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				System.out.println("no change  ");
				pwd = MyLayout.edit_keycode.getText().toString();
			}

			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("action", "login"));
			nameValuePairs.add(new BasicNameValuePair("id", MyLayout.edit_inputid.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("pwd", pwd));
			// Login sends ZhaoYouMain.token as x_code, while the main-page price request sends
			// ZhaoYouMain.x_code instead.
			nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
			nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));

			JureLog.so(false, nameValuePairs.toString());

			if (myConnect(CON_ADDRESS, nameValuePairs)) {
				JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERLOGIN... 5555555555555");
				// The raw response text is handed on unparsed; only the oil-list branch parses a
				// reply in this method.
				ZhaoYouMain.zy.setResult(result);
				JureLog.writeFileData(JureSet.isWriteLog, act, result);
				return true;
			}

			// This second network check only chooses the log text; in either case the switch
			// breaks and the method returns false.
			if (!JureCheckTools.checkNetwork(act)) {
				JureLog.log(false, 4, "in  NOT NET!!!  STATE_USERLOGIN... 5555555555555");
			} else {
				JureLog.log(false, 4, "in  CAN NET!!!  STATE_USERLOGIN... 5555555555555");
			}

			break;

		case ZhaoYouMain.STATE_ABOUT:
			JureLog.log(false, 4, "in  startConnect  STATE_ABOUT... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_ABOUT... 5555555555555");

			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("action", "update"));
			nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
			nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));
			// vc is this package's version code as a decimal string, and qudao is whatever
			// JureCheckTools.getMetaData returns for the UMENG_CHANNEL key.
			nameValuePairs.add(new BasicNameValuePair("vc", Integer.toString(JureCheckTools.getVersionCode(act, act.getPackageName()))));
			nameValuePairs.add(new BasicNameValuePair("qudao", JureCheckTools.getMetaData(act, "UMENG_CHANNEL")));
			// id is read from the "ld" shared preference, with an empty string passed as the
			// default.
			nameValuePairs.add(new BasicNameValuePair("id", RecordData.getSharedPreferences(ZhaoYouMain.zy, "ld", "")));

			JureLog.so(false, nameValuePairs.toString());

			if (myConnect(CON_ADDRESS, nameValuePairs)) {
				JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_ABOUT... 5555555555555");
				ZhaoYouMain.zy.setResult(result);
				JureLog.writeFileData(JureSet.isWriteLog, act, result);
				return true;
			}
			if (!JureCheckTools.checkNetwork(act)) {
				JureLog.log(false, 4, "in  NOT NET!!!  STATE_MAINPAGE... 5555555555555");
			} else {
				JureLog.log(false, 4, "in  CAN NET!!!  STATE_MAINPAGE... 5555555555555");
			}
			break;
		case ZhaoYouMain.STATE_OILSHOW:
			JureLog.log(false, 4, "in  startConnect  STATE_OILSHOW... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_OILSHOW... 5555555555555");

			String type = "";
			String rank = "";
			String source = "";
			String level = "";
			String priceOrder = "";

			// Each filter index selects a fixed label. Any index outside the listed cases,
			// including 0, leaves that label empty, so the matching parameter is sent as an empty
			// string.
			switch (OilParam.frlineNum) {
			case 1:
				type = "\u67f4\u6cb9";
				break;
			case 2:
				type = "\u6c7d\u6cb9";
				break;
			case 3:
				type = "\u7164\u6cb9";
				break;
			case 4:
				type = "\u71c3\u6599\u6cb9";
				break;
			default:
				break;
			}
			switch (OilParam.filineNum) {
			case 1:
				rank = "\u666e\u67f4";
				break;
			case 2:
				rank = "\u56fd\u4e09";
				break;
			case 3:
				rank = "\u56fd\u56db";
				break;
			case 4:
				rank = "\u56fd\u4e94";
				break;
			default:
				break;
			}
			// The source filter has six choices, one more than the other filters.
			switch (OilParam.selineNum) {
			case 1:
				source = "\u4e2d\u56fd\u77f3\u5316";
				break;
			case 2:
				source = "\u4e2d\u56fd\u77f3\u6cb9";
				break;
			case 3:
				source = "\u4e2d\u6d77\u6cb9";
				break;
			case 4:
				source = "\u4e2d\u5316";
				break;
			case 5:
				source = "\u4e2d\u5316\u5de5";
				break;
			case 6:
				source = "\u5176\u4ed6";
				break;
			default:
				break;
			}
			switch (OilParam.thlineNum) {
			case 1:
				level = "0#";
				break;
			case 2:
				level = "92#";
				break;
			case 3:
				level = "93#";
				break;
			case 4:
				level = "95#";
				break;
			default:
				break;
			}
			// priceAsc 1 gives asc and 2 gives desc; any other value sends an empty f1.
			switch (OilParam.priceAsc) {
			case 1:
				priceOrder = "asc";
				break;
			case 2:
				priceOrder = "desc";
				break;
			default:
				break;
			}

			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("action", "goods_list"));
			nameValuePairs.add(new BasicNameValuePair("a1", type));
			nameValuePairs.add(new BasicNameValuePair("b1", rank));
			nameValuePairs.add(new BasicNameValuePair("c1", source));
			nameValuePairs.add(new BasicNameValuePair("e1", level));
			nameValuePairs.add(new BasicNameValuePair("f1", priceOrder));
			nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
			nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));
			nameValuePairs.add(new BasicNameValuePair("id", RecordData.getSharedPreferences(ZhaoYouMain.zy, "ld", "")));

			JureLog.so(false, nameValuePairs.toString());

			// Request the next page only when loading more with unchanged filters
			if (ZhaoYouMain.isgetmore && ZhaoYouMain.shaixuanpinjie.equals(type + rank + source + level + priceOrder)) {
				// The offset is startposition plus partnum, both read from OilParam. For example,
				// startposition 20 and partnum 20 request the batch that starts at 40. Without
				// this parameter the request carries no offset.
				JureLog.so(false, "get num : " + String.valueOf(new OilParam().getStartposition() + new OilParam().getPartnum()));
				nameValuePairs.add(new BasicNameValuePair("showstartposition", String.valueOf(new OilParam().getStartposition() + new OilParam().getPartnum())));
			}
			JureLog.so(false, "action  " + "goods_list" + "  a1 :" + type + "  b1 : " + rank + "  c1 : " + source + "  e1 : " + level + " f1 : " + priceOrder);

			// The combined filter string is saved after the comparison above, so the next call
			// compares against this request's filters. Changing any filter makes the strings
			// differ, and that call omits the offset.
			ZhaoYouMain.shaixuanpinjie = type + rank + source + level + priceOrder;

			if (myConnect(CON_ADDRESS, nameValuePairs)) {
				JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_OILSHOW... 5555555555555");

				try {
					Gson gson = new Gson();
					// If parsing or copying throws, the method returns false even though the post
					// succeeded, and the shared filter string has already been updated.
					OilModel oilModel = gson.fromJson(result, OilModel.class);
					new ModelToParam().OilSet(oilModel);

					// More items remain when listnum is nonzero and exceeds partnum plus
					// startposition. For example, listnum 45, startposition 20 and partnum 20 give
					// 45 > 40, so ishavemore becomes true; listnum 40 gives false.
					if (new OilParam().getListnum() > new OilParam().getPartnum() + new OilParam().getStartposition() && new OilParam().getListnum() != 0) {
						ZhaoYouMain.ishavemore = true;
					} else {
						ZhaoYouMain.ishavemore = false;
					}

					// issave is true only when all five filter labels are empty, that is, for the
					// unfiltered list.
					if (type.equals("") && rank.equals("") && source.equals("") && level.equals("") && priceOrder.equals("")) {
						OilParam.issave = true;
					} else {
						OilParam.issave = false;
					}
					JureLog.writeFileData(JureSet.isWriteLog, act, result);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
			if (!JureCheckTools.checkNetwork(act)) {
				JureLog.log(false, 4, "in  NOT NET!!!  STATE_OILSHOW... 5555555555555");
			} else {
				JureLog.log(false, 4, "in  CAN NET!!!  STATE_OILSHOW... 5555555555555");
			}
			break;
		case ZhaoYouMain.STATE_MAINPAGE:
			JureLog.log(false, 4, "in  startConnect  STATE_MAINPAGE... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_MAINPAGE... 5555555555555");

			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("action", "price"));
			// Uses ZhaoYouMain.x_code rather than token, unlike the other requests here that carry
			// an action.
			nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.x_code));
			nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));
			nameValuePairs.add(new BasicNameValuePair("vc", Integer.toString(JureCheckTools.getVersionCode(act, act.getPackageName()))));
			nameValuePairs.add(new BasicNameValuePair("qudao", JureCheckTools.getMetaData(act, "UMENG_CHANNEL")));
			nameValuePairs.add(new BasicNameValuePair("id", RecordData.getSharedPreferences(ZhaoYouMain.zy, "ld", "")));

			JureLog.so(false, nameValuePairs.toString());

			if (myConnect(CON_ADDRESS, nameValuePairs)) {
				JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_MAINPAGE... 5555555555555");
				ZhaoYouMain.zy.setResult(result);
				JureLog.writeFileData(JureSet.isWriteLog, act, result);
				return true;
			}
			if (!JureCheckTools.checkNetwork(act)) {
				JureLog.log(false, 4, "in  NOT NET!!!  STATE_MAINPAGE... 5555555555555");
			} else {
				JureLog.log(false, 4, "in  CAN NET!!!  STATE_MAINPAGE... 5555555555555");
			}
			break;

		case ZhaoYouMain.STATE_FIND:
			JureLog.log(false, 4, "in  startConnect  STATE_FIND... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_FIND... 5555555555555");

			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("action", "find"));
			// a2 and b2 come from the edittel and edittext fields. c2 and d2 call toString on the
			// UserParam values, so a null name or sex throws NullPointerException here.
			nameValuePairs.add(new BasicNameValuePair("a2", MyLayout.edittel.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("b2", MyLayout.edittext.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("c2", new UserParam().getName().toString()));
			nameValuePairs.add(new BasicNameValuePair("d2", new UserParam().getSex().toString()));
			nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
			nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));
			nameValuePairs.add(new BasicNameValuePair("id", RecordData.getSharedPreferences(ZhaoYouMain.zy, "ld", "")));

			JureLog.so(false, nameValuePairs.toString());

			if (myConnect(CON_ADDRESS, nameValuePairs)) {
				JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_FIND... 5555555555555");
				ZhaoYouMain.zy.setResult(result);
				JureLog.writeFileData(JureSet.isWriteLog, act, result);
				return true;
			}
			if (!JureCheckTools.checkNetwork(act)) {
				JureLog.log(false, 4, "in  NOT NET!!!  STATE_FIND... 5555555555555");
			} else {
				JureLog.log(false, 4, "in  CAN NET!!!  STATE_FIND... 5555555555555");
			}
			break;

		case ZhaoYouMain.STATE_SUGGEST:
			JureLog.log(false, 4, "in  startConnect  STATE_SUGGEST... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_SUGGEST... 5555555555555");

			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("action", "suggest"));
			// a3 carries the UserLoginParam id, while the message text comes from the same
			// edittext field that the find and sell requests use.
			nameValuePairs.add(new BasicNameValuePair("a3", new UserLoginParam().getId()));
			nameValuePairs.add(new BasicNameValuePair("b3", MyLayout.edittext.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("c3", new UserParam().getName().toString()));
			nameValuePairs.add(new BasicNameValuePair("d3", new UserParam().getSex().toString()));
			nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
			nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));
			nameValuePairs.add(new BasicNameValuePair("id", RecordData.getSharedPreferences(ZhaoYouMain.zy, "ld", "")));

			JureLog.so(false, nameValuePairs.toString());

			if (myConnect(CON_ADDRESS, nameValuePairs)) {
				JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_SUGGEST... 5555555555555");
				ZhaoYouMain.zy.setResult(result);
				JureLog.writeFileData(JureSet.isWriteLog, act, result);
				return true;
			}
			if (!JureCheckTools.checkNetwork(act)) {
				JureLog.log(false, 4, "in  NOT NET!!!  STATE_SUGGEST... 5555555555555");
			} else {
				JureLog.log(false, 4, "in  CAN NET!!!  STATE_SUGGEST... 5555555555555");
			}
			break;

		case ZhaoYouMain.STATE_OILINFO:
			JureLog.log(false, 4, "in  startConnect  STATE_OILINFO... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_OILINFO... 5555555555555");

			nameValuePairs = new ArrayList<NameValuePair>();
			// Posts the same find action as STATE_FIND, but a2 carries the UserLoginParam id
			// instead of the edittel text, and an extra e2 carries the selected OilParam id.
			nameValuePairs.add(new BasicNameValuePair("action", "find"));
			nameValuePairs.add(new BasicNameValuePair("a2", new UserLoginParam().getId()));
			nameValuePairs.add(new BasicNameValuePair("b2", MyLayout.oilinfo_edittext.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("c2", new UserParam().getName().toString()));
			nameValuePairs.add(new BasicNameValuePair("d2", new UserParam().getSex().toString()));
			nameValuePairs.add(new BasicNameValuePair("e2", new OilParam().getId().toString()));
			nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
			nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));
			nameValuePairs.add(new BasicNameValuePair("id", RecordData.getSharedPreferences(ZhaoYouMain.zy, "ld", "")));

			JureLog.so(false, nameValuePairs.toString());

			if (myConnect(CON_ADDRESS, nameValuePairs)) {
				JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_OILINFO... 5555555555555");
				ZhaoYouMain.zy.setResult(result);
				JureLog.writeFileData(JureSet.isWriteLog, act, result);
				return true;
			}
			if (!JureCheckTools.checkNetwork(act)) {
				JureLog.log(false, 4, "in  NOT NET!!!  STATE_OILINFO... 5555555555555");
			} else {
				JureLog.log(false, 4, "in  CAN NET!!!  STATE_OILINFO... 5555555555555");
			}
			break;

		case ZhaoYouMain.STATE_USERREGISTER:
			JureLog.log(false, 4, "in  startConnect  STATE_USERREGISTER... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERREGISTER... 5555555555555");

			// Registration has two request shapes. With isGetSMS true, it posts the edit_inputid
			// text as m to the verification-code endpoint. With isGetSMS false, it posts the reg
			// action with the hashed password and the edit_yzm text.
			if (ZhaoYouMain.isGetSMS) {

				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("m", MyLayout.edit_inputid.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("money", "money"));
				nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));
				nameValuePairs.add(new BasicNameValuePair("id", RecordData.getSharedPreferences(ZhaoYouMain.zy, "ld", "")));

				JureLog.so(false, nameValuePairs.toString());

				if (myConnect(CON_GETSMS, nameValuePairs)) {
					JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERREGISTER... 5555555555555");
					ZhaoYouMain.zy.setResult(result);
					JureLog.writeFileData(JureSet.isWriteLog, act, result);
					return true;
				}
				if (!JureCheckTools.checkNetwork(act)) {
					JureLog.log(false, 4, "in  NOT NET!!!  STATE_USERREGISTER... 5555555555555");
				} else {
					JureLog.log(false, 4, "in  CAN NET!!!  STATE_USERREGISTER... 5555555555555");
				}

			} else {
				// Hashed unconditionally, unlike login; a hashing failure leaves regPwd empty and
				// the request is still sent.
				String regPwd = "";
				try {
					regPwd = MD5Encoder.encode32(MyLayout.edit_keycode.getText().toString().getBytes("UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("action", "reg"));
				nameValuePairs.add(new BasicNameValuePair("id", MyLayout.edit_inputid.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("pwd", regPwd));
				nameValuePairs.add(new BasicNameValuePair("yzm", MyLayout.edit_yzm.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
				nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));

				JureLog.so(false, nameValuePairs.toString());

				if (myConnect(CON_ADDRESS, nameValuePairs)) {
					JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERREGISTER... 5555555555555");
					ZhaoYouMain.zy.setResult(result);
					JureLog.writeFileData(JureSet.isWriteLog, act, result);
					return true;
				}
				if (!JureCheckTools.checkNetwork(act)) {
					JureLog.log(false, 4, "in  NOT NET!!!  STATE_USERREGISTER... 5555555555555");
				} else {
					JureLog.log(false, 4, "in  CAN NET!!!  STATE_USERREGISTER... 5555555555555");
				}
			}
			break;
		case ZhaoYouMain.STATE_OILSELL:
			JureLog.log(false, 4, "in  startConnect  STATE_OILSELL... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_OILSELL... 5555555555555");

			nameValuePairs = new ArrayList<NameValuePair>();
			// The sell action sends the same four sources as STATE_FIND under the keys a4 to d4.
			nameValuePairs.add(new BasicNameValuePair("action", "sell"));
			nameValuePairs.add(new BasicNameValuePair("a4", MyLayout.edittel.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("b4", MyLayout.edittext.getText().toString()));

			nameValuePairs.add(new BasicNameValuePair("c4", new UserParam().getName().toString()));
			nameValuePairs.add(new BasicNameValuePair("d4", new UserParam().getSex().toString()));

			nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
			nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));
			nameValuePairs.add(new BasicNameValuePair("id", RecordData.getSharedPreferences(ZhaoYouMain.zy, "ld", "")));

			JureLog.so(false, nameValuePairs.toString());

			if (myConnect(CON_ADDRESS, nameValuePairs)) {
				JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_OILSELL... 5555555555555");
				ZhaoYouMain.zy.setResult(result);
				JureLog.writeFileData(JureSet.isWriteLog, act, result);
				return true;
			}
			if (!JureCheckTools.checkNetwork(act)) {
				JureLog.log(false, 4, "in  NOT NET!!!  STATE_OILSELL... 5555555555555");
			} else {
				JureLog.log(false, 4, "in  CAN NET!!!  STATE_OILSELL... 5555555555555");
			}
			break;
		case ZhaoYouMain.STATE_USERCHANGEKEYCODE:
			JureLog.log(false, 4, "in  startConnect  STATE_USERCHANGEKEYCODE... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERCHANGEKEYCODE... 5555555555555");
			// Same two-step shape as registration: the isGetSMS branch matches registration's, and
			// the other branch posts the forget action with the newly typed password hashed.
			if (ZhaoYouMain.isGetSMS) {

				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("m", MyLayout.edit_inputid.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("money", "money"));
				nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));
				nameValuePairs.add(new BasicNameValuePair("id", RecordData.getSharedPreferences(ZhaoYouMain.zy, "ld", "")));

				JureLog.so(false, nameValuePairs.toString());

				if (myConnect(CON_GETSMS, nameValuePairs)) {
					JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERCHANGEKEYCODE... 5555555555555");
					ZhaoYouMain.zy.setResult(result);
					JureLog.writeFileData(JureSet.isWriteLog, act, result);
					return true;
				}
				if (!JureCheckTools.checkNetwork(act)) {
					JureLog.log(false, 4, "in  NOT NET!!!  STATE_USERCHANGEKEYCODE... 5555555555555");
				} else {
					JureLog.log(false, 4, "in  CAN NET!!!  STATE_USERCHANGEKEYCODE... 5555555555555");
				}

			} else {
				String newPwd = "";
				try {
					newPwd = MD5Encoder.encode32(MyLayout.edit_keycode.getText().toString().getBytes("UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("action", "forget"));
				nameValuePairs.add(new BasicNameValuePair("id", MyLayout.edit_inputid.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("pwd", newPwd));

				nameValuePairs.add(new BasicNameValuePair("yzm", MyLayout.edit_yzm.getText().toString()));

				nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
				nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));

				JureLog.so(false, nameValuePairs.toString());

				if (myConnect(CON_ADDRESS, nameValuePairs)) {
					JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERCHANGEKEYCODE... 5555555555555");
					ZhaoYouMain.zy.setResult(result);
					JureLog.writeFileData(JureSet.isWriteLog, act, result);
					return true;
				}
				if (!JureCheckTools.checkNetwork(act)) {
					JureLog.log(false, 4, "in  NOT NET!!!  STATE_USERCHANGEKEYCODE... 5555555555555");
				} else {
					JureLog.log(false, 4, "in  CAN NET!!!  STATE_USERCHANGEKEYCODE... 5555555555555");
				}
			}
			break;

		case ZhaoYouMain.STATE_USERINFO:
			JureLog.log(false, 4, "in  startConnect  STATE_USERINFO... 5555555555555");
			JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERINFO... 5555555555555");

			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("action", "user_info"));
			// Sends only the UserLoginParam id, token and ZhaoYouMain.IMEI; this request does not
			// include the ld preference.
			nameValuePairs.add(new BasicNameValuePair("id", new UserLoginParam().getId()));
			nameValuePairs.add(new BasicNameValuePair("x_code", ZhaoYouMain.token));
			nameValuePairs.add(new BasicNameValuePair("pimei", ZhaoYouMain.IMEI));

			JureLog.so(false, nameValuePairs.toString());

			if (myConnect(CON_ADDRESS, nameValuePairs)) {
				JureLog.writeFileData(JureSet.isWriteLog, act, "in  startConnect  STATE_USERINFO... 5555555555555");

				ZhaoYouMain.zy.setResult(result);

				JureLog.writeFileData(JureSet.isWriteLog, act, result);
				return true;
			}
			if (!JureCheckTools.checkNetwork(act)) {
				JureLog.log(false, 4, "in  NOT NET!!!  STATE_USERINFO... 5555555555555");
			} else {
				JureLog.log(false, 4, "in  CAN NET!!!  STATE_USERINFO... 5555555555555");
			}
		}

		// Reached after any failed request, for any state without a case, and when the switch
		// falls through.
		return false;
	}

	/**
	 * Set by startConnect and passed to the logging and network-check calls; being static, it
	 * holds whichever activity called last.
	 */
	private static Activity act;

	private int sendTimes;

	/**
	 * Posts the list through PostConnect.executePost and treats only status 200 as success. On
	 * success the body is read into the static result field, so callers read result rather than a
	 * return value. An IOException while posting or reading, a null response, or any other status
	 * returns false and leaves result as it was.
	 */
	public static boolean myConnect(String PostUrl, List<NameValuePair> nameValuePairs) {

		PostConnect connect = new PostConnect(PostUrl, nameValuePairs);
		HttpResponse res;
		try {
			res = connect.executePost();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		if (res != null && res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				result = EntityUtils.toString(res.getEntity());
				JureLog.so(false, "result:" + result);
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		return false;
	}

	/**
	 * Variant that builds PostConnect with a cookie and, when CookieStr is not null, posts through
	 * executePost(CookieStr). A caught IOException leaves res null, so the status check below
	 * returns false. Success also writes the body through JureLog.log.
	 */
	public static boolean myConnect(String PostUrl, List<NameValuePair> nameValuePairs, Cookie appCookie, String CookieStr) {
		PostConnect pc = new PostConnect(PostUrl, nameValuePairs, appCookie);

		HttpResponse res = null;
		if (CookieStr != null) {
			try {
				res = pc.executePost(CookieStr);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				res = pc.executePost();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (res != null && res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				result = EntityUtils.toString(res.getEntity());
				JureLog.so(false, "result:" + result);
				JureLog.log(false, 4, "result:" + result);

				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Replaces both endpoints with a host made from a fixed prefix followed directly by link,
	 * keeping the same paths. link must carry the rest of the host, with no leading dot. Because
	 * the fields are static, every later request from any instance uses the new host.
	 */
	public void changeConnect(String link) {
		CON_ADDRESS = "http://192.168." + link + "/51/member/api?";
		CON_GETSMS = "http://192.168." + link + "/51/member/getcheckcode?";
	}

}
