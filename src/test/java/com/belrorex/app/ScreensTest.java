/*
 * Checks that each screen binds the views its set* method promises, and that the first row of each
 * list can be built. Each screen is opened by sending its message number to ZhaoYouMain.AppHandler
 * and waiting for the matching state. Each named public static field of MyLayout is then looked up
 * by reflection and must be non-null. clearViews runs first every time, so a field only counts if
 * that screen set it again. The same handler numbers then raise the update, forced-update and
 * loading dialogs.
 */
package com.belrorex.app;

import static org.junit.Assert.assertNotNull;

import android.os.Message;
import android.view.View;

import com.belrorex.app.model.UserLoginParam;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/** Every screen, dialog and list row opens, and every view that its set* method binds is found. */
public class ScreensTest extends JobTestBase {
	/**
	 * BAR and BACK start with a space so they can be appended to a field list that check splits on
	 * single spaces.
	 */
	private static final String BAR = " bottombar_main bottombar_search bottombar_user bottombar_setting";
	private static final String BACK = " imageview_back";

	@Test
	public void everyScreenBindsItsViews() throws Exception {
		startBehindCheck(false);
		check("viewflips teach_finish teach_skip");
		open(3, ZhaoYouMain.STATE_MAINPAGE, "main_buy main_sell main_ssearch main_getzhuyin main_listview_price" + BAR);
		// getView on row 0 builds a real row, so the price row layout is checked as well as the
		// screen.
		assertNotNull(MyLayout.main_listview_price.getAdapter().getView(0, null, MyLayout.main_listview_price));
		for (View dot : MyLayout.dots) {
			assertNotNull(dot);
		}
		open(4, ZhaoYouMain.STATE_OILSHOW, "swip listview_store listviewaddlayout listviewfoot listview_addlayout oilshow_text"
				+ " oilshow_pricepic store_shuliang oilshow_shaixuan oilshow_shaixuan_sure oilshow_shaixuan_exit"
				+ " oilshow_shaixuanbar store_chaiyou store_qiyou store_meiyou store_ranliaoyou store_zshihua store_zshiyou"
				+ " store_zhaiyou store_zhua store_zhuagong store_laiyuanqita store_linghao store_jiushierhao"
				+ " store_jiushisanhao store_jiushiwuhao store_puchai store_guosan store_guosi store_guowu store_quanbu"
				+ " oilshow_temptext" + BAR + BACK);
		assertNotNull(MyLayout.listview_store.getAdapter().getView(0, null, MyLayout.listview_store));
		String info = "info_zhonglei info_laiyuan info_biaohao info_jibie info_jiage info_youkuweizhi info_kuncunliang"
				+ " info_fabushijian info_beizhu info_beizhutext" + BACK;
		// The offer screen binds different views for a guest and for a user, so it is opened twice
		// with setId(USER) in between.
		open(5, ZhaoYouMain.STATE_OILINFO, info + " oilinfo_loginlayout oilinfo_logintext oilinfo_loginalreagy");
		new UserLoginParam().setId(USER);
		open(5, ZhaoYouMain.STATE_OILINFO, info + " oilinfo_edittext button_sendmail button_callphone oilinfo_loginlayout");
		open(6, ZhaoYouMain.STATE_USERLOGIN, "edit_inputid edit_keycode login_autologin login_changekey button_login"
				+ " textview_register textview_back" + BAR + BACK);
		String code = "edit_inputid edit_keycode edit_keycodeverify edit_yzm button_sendsms button_yzmqr" + BAR + BACK;
		open(7, ZhaoYouMain.STATE_USERREGISTER, code);
		open(8, ZhaoYouMain.STATE_USERCHANGEKEYCODE, code);
		open(9, ZhaoYouMain.STATE_USERINFO, "id edit_name edit_sex edit_email edit_phone edit_qq edit_micromsg edit_address"
				+ BAR + BACK);
		open(10, ZhaoYouMain.STATE_ABOUT, "about_tel about_checkupdate" + BACK);
		open(11, ZhaoYouMain.STATE_SETTING, "setting_about setting_suggest screenon xuanfuwinon wifion button_relogin"
				+ " button_callphone" + BAR + BACK);
		open(12, ZhaoYouMain.STATE_OILSELL, "edittext edittel button_sendmsg" + BACK);
		open(14, ZhaoYouMain.STATE_FIND, "edittext edittel button_sendmsg" + BACK);
		open(13, ZhaoYouMain.STATE_SUGGEST, "edittext button_sendmsg" + BACK);

		clearViews();
		// Dialogs are waited for by a field they bind instead of by App_State, and each is
		// preceded by clearViews so the field starts null.
		ZhaoYouMain.AppHandler.sendEmptyMessage(305);
		waitFor("the update dialog", () -> MyLayout.uddl_button_cancel != null);
		check("download_cancelbutton uddl_button_cancel uddl_button_update download_message download_progress"
				+ " uddl_layout_button uddl_layout_updatebar uddl_version uddl_appsize uddl_upinfo");
		ZhaoYouMain.AppHandler.sendEmptyMessage(201);
		ZhaoYouMain.AppHandler.sendEmptyMessage(304);
		waitFor("the forced update dialog", () -> MyLayout.uddl_button_exit != null);
		ZhaoYouMain.AppHandler.sendEmptyMessage(201);
		ZhaoYouMain.AppHandler.sendEmptyMessage(100);
		waitFor("the loading dialog", () -> ZhaoYouMain.shipImage != null);
		ZhaoYouMain.AppHandler.sendEmptyMessage(200);
	}

	/**
	 * Order matters: clear, send, then check only after the state is reached and both loads have
	 * ended, so a late bind is not missed.
	 */
	private void open(int what, int state, String fields) throws Exception {
		clearViews();
		ZhaoYouMain.AppHandler.sendMessage(Message.obtain(null, what));
		waitForState(state);
		waitForLoading();
		waitFor("the prices", () -> !loading());
		check(fields);
	}

	private static void check(String fields) throws Exception {
		// The field name is the failure message, and getField throws on a misspelt name, so a typo
		// fails the test instead of passing it.
		for (String name : fields.split(" ")) {
			assertNotNull(name, MyLayout.class.getField(name).get(null));
		}
	}

	/** Forgets the views that the last screen bound, so each screen is seen to bind its own. */
	private static void clearViews() throws Exception {
		for (Field f : MyLayout.class.getFields()) {
			// Only static fields of a View type are reset; dots is not a View and keeps its value.
			if (Modifier.isStatic(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
				f.set(null, null);
			}
		}
	}
}
