/*
 * Holds static references to the views of whichever screen the main activity is showing, and swaps
 * that screen on request. getLayout reads ZhaoYouMain.App_State and calls one set* method, which
 * records an "InView" analytics event, calls setContentView, looks up views by id into the shared
 * static fields and registers the activity as their click listener. The clean* methods, chosen by
 * App_State_Old, set a screen's fields back to null. The first main-page build also starts a
 * one-thread scheduler whose ScrollTask advances the banner index every three seconds and posts to
 * a Handler that moves the ViewPager.
 */
package com.belrorex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melvebex.tools.JureCheckTools;
import com.melvebex.tools.JureLog;
import com.melvebex.tools.RecordData;
import com.umeng.analytics.MobclickAgent;
import com.belrorex.app.model.ConnectResultModel;
import com.belrorex.app.model.OilParam;
import com.belrorex.app.model.PriceParam;
import com.belrorex.app.model.UserLoginParam;
import com.belrorex.app.window.TopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * All state is static. The two instances created in setMainPage have no fields of their own and
 * are only handed to the banner adapter and the page-change listener.
 */
public class MyLayout {

	// 是否打印Log
	private static final boolean ISCLASSLOG = true;

	/**
	 * Banner pager. ScrollTask also uses it as its lock object, and setMainPage assigns it before
	 * the scheduler is created.
	 */
	private static ViewPager viewPager;
	/**
	 * Rebuilt on every main-page build with one ImageView per entry of imageResId. Its size is the
	 * modulus ScrollTask uses to wrap the banner index.
	 */
	public static List<ImageView> imageViews;// 滑动的图片集合
	/**
	 * Four indicator views, kept at the same count as imageResId and imageViews.
	 */
	public static List<View> dots; // 图片标题正文的那些点

	/**
	 * Reset to the same four drawables each time setMainPage runs.
	 */
	public static int[] imageResId;// 图片资源的ID

	private static View nowView;
	private static int sh = 0;
	private static int sw = 0;


	
	
	/**
	 * Shared send button of the OilSell, Find and Suggest screens, which all look it up by the
	 * same id, Button_Send.
	 */
	public static Button button_sendmsg;

	/**
	 * Free-text field, bound by OilSell, Find and Suggest, each to its own layout id.
	 */
	public static EditText edittext;// 信息编辑单元
	/**
	 * Phone field bound only by OilSell and Find. setSuggest does not rebind it.
	 */
	public static EditText edittel;


	

	
	// -----------用户操作类---------------
	public static Button button_yzmqr;
	/**
	 * Bound on the register and change-key screens, each to a different id.
	 */
	public static Button button_sendsms;
	/**
	 * Bound only on the settings screen, where it is hidden when no user id is stored.
	 */
	public static Button button_relogin;
	public static Button button_login;
	public static Button button_unlogin;
	public static Button button_back;

	/**
	 * Text back link that exists only on the login screen.
	 */
	public static TextView textview_back;
	/**
	 * Back area with id free1layout. Every screen except logo, guide and main page rebinds it, so
	 * it refers to the last one built.
	 */
	public static RelativeLayout imageview_back;
	public static TextView textview_register;
	/**
	 * Set first from UserLoginParam, then forced on when the stored AutoLogin flag is true.
	 */
	public static CheckBox login_autologin;

	/**
	 * Declared as TextView but holds the EditText from the login, register or change-key screen,
	 * so getText works without a cast.
	 */
	public static TextView edit_inputid;
	public static TextView edit_keycode;
	/**
	 * Code entry field on the register and change-key screens.
	 */
	public static TextView edit_yzm;


	/**
	 * Title view of the user-info screen.
	 */
	public static TextView id;
	public static TextView edit_name;
	public static TextView edit_sex;
	public static TextView edit_email;
	public static TextView edit_phone;
	public static TextView edit_qq;
	public static TextView edit_micromsg;
	public static TextView edit_address;

	public static TextView uddl_appsize;
	public static TextView uddl_version;
	public static Button uddl_button_update;
	public static Button uddl_button_cancel;
	public static TextView uddl_upinfo;
	public static RelativeLayout uddl_layout_updatebar;
	public static RelativeLayout uddl_layout_button;
	
	public static Button uddl_button_exit;

	public static TextView download_message;

	public static ProgressBar download_progress;
	public static Button download_cancelbutton;
	
	/**
	 * Filled on the About screen with PriceParam's tel value.
	 */
	public static TextView about_tel;
	public static RelativeLayout about_checkupdate;
	
	// ------------上层布局--------------
	// 底部导航栏与设置页
	public static ImageView bottombar_main;
	/**
	 * The four bottom-bar icons are looked up again by the main, login, register, change-key,
	 * user-info, oil-show and setting screens, and each rebinding points them at the current
	 * layout.
	 */
	public static ImageView bottombar_search;
	public static ImageView bottombar_user;
	public static ImageView bottombar_setting;
	public static RelativeLayout setting_about;
	public static RelativeLayout setting_suggest;
	/**
	 * The three settings toggles. setSetting gives each the same off/on drawables and its own
	 * click handler.
	 */
	public static MySwitch screenon;
	public static MySwitch xuanfuwinon;
	public static MySwitch wifion;

	

	// 主页
	public static ImageView main_buy;
	public static ImageView main_sell;
	public static RelativeLayout main_ssearch;
	public static TextView main_getzhuyin;
	public static ListView main_listview_price;

	// 信息页登录提示
	public static TextView oilinfo_login;
	public static TextView oilinfo_logintext;
	public static RelativeLayout oilinfo_loginlayout;
	/**
	 * Logged-in block of the oil-info screen, hidden when no user id is stored.
	 */
	public static RelativeLayout oilinfo_loginalreagy;

	// 下拉刷新控件
	public static SwipeRefreshLayout swip;

	// 图片三引导页
	public static ViewFlipper viewflips;
	/**
	 * Reset to 0 every time the guide screen is built.
	 */
	public static int viewflipsex;// 引导页切换位置

	public static LinearLayout teach_finish;
	public static TextView teach_skip;

	// 推荐内容
	public static TextView oilshow_text;
	public static ImageView oilshow_pricepic; // 信息中价格矢量图
	public static TextView oilshow_temptext;

	public static String[] titles;// 图片标题
	private static int num = 0;
	/**
	 * Guards creation of the banner scheduler so it happens only on the first main-page build
	 * while this class stays loaded.
	 */
	private static boolean isfrist = true;

	/**
	 * Clickable header on the oil list screen.
	 */
	public static LinearLayout store_shuliang;
	public static LinearLayout oilshow_shaixuan;
	/**
	 * Filter panel, set to GONE every time the oil list is built.
	 */
	public static RelativeLayout oilshow_shaixuanbar; // 筛选栏
	public static TextView oilshow_shaixuan_sure; // 确定按钮
	public static TextView oilshow_shaixuan_exit; // 退出按钮

	// 筛选栏
	public static Button store_chaiyou;
	/**
	 * Source filter buttons. Like the grade buttons below, they all send clicks to the one
	 * activity listener.
	 */
	public static Button store_qiyou;
	public static Button store_meiyou;
	public static Button store_zshihua;
	public static Button store_zshiyou;
	public static Button store_ranliaoyou;
	public static Button store_zhaiyou;
	public static Button store_zhua;
	public static Button store_zhuagong;
	public static Button store_laiyuanqita;
	// 标号
	public static Button store_quanbu;
	/**
	 * Grade filter buttons. setOilShow binds each one it looks up to the activity listener.
	 */
	public static Button store_linghao;
	public static Button store_jiushierhao;
	public static Button store_jiushisanhao;
	public static Button store_jiushiwuhao;
	public static Button store_wuhao;
	public static Button store_fshihao;
	public static Button store_puchai;
	public static Button store_guosan;
	public static Button store_guosi;
	public static Button store_guowu;

	public static Button Sendbutton;
	public static Button Paybutton;

	
	/**
	 * 获得界面布局
	 * 
	 * @param zy
	 */
	public static void getLayout(ZhaoYouMain zy) {
		// This dispatches on ZhaoYouMain.App_State. Each set* method calls setContentView first
		// and then rebinds the static view fields from the new layout. Looking up ids before
		// setContentView would return views from the previous screen or null. STATE_GETSMS and
		// unknown values leave the current screen unchanged.
		switch (ZhaoYouMain.App_State) {
		// Each state is paired with one set* method. A new screen needs a case here and, if it
		// binds fields, a matching case in cleanLayout.
		case ZhaoYouMain.STATE_GUIDE:
			setTeach(zy);
			break;

		case ZhaoYouMain.STATE_LOGO:
			setLogo(zy);
			break;

		case ZhaoYouMain.STATE_MAINPAGE:
			setMainPage(zy);
			break;
		case ZhaoYouMain.STATE_OILSHOW:
			setOilShow(zy);
			break;
		case ZhaoYouMain.STATE_OILINFO:
			setOilInfo(zy);
			break;
		case ZhaoYouMain.STATE_USERLOGIN:
			setUserLogin(zy);
			break;
		case ZhaoYouMain.STATE_USERREGISTER:
			setUserRegister(zy);
			break;
		case ZhaoYouMain.STATE_USERCHANGEKEYCODE:
			setUserKeyCode(zy);
			break;
		case ZhaoYouMain.STATE_USERINFO:
			setUserInfo(zy);
			break;
		case ZhaoYouMain.STATE_ABOUT:
			setAbout(zy);
			break;
		case ZhaoYouMain.STATE_SETTING:
			setSetting(zy);
			break;
		case ZhaoYouMain.STATE_OILSELL:
			setOilSell(zy);
			break;
		case ZhaoYouMain.STATE_FIND:
			setFind(zy);
			break;
		case ZhaoYouMain.STATE_SUGGEST:
			setSuggest(zy);
			break;
		default:
			break;
		}
	}

	/**
	 * 清空界面内容
	 */
	private static void cleanLayout(ZhaoYouMain zy) {
		// This is keyed on the state being left, App_State_Old. It drops the static references to
		// that screen's views so they do not keep the old layout in memory. STATE_LOGO binds no
		// fields, so it has nothing to clear.
		switch (ZhaoYouMain.App_State_Old) {
		case ZhaoYouMain.STATE_GUIDE:
			cleanTeach();
			break;
		case ZhaoYouMain.STATE_MAINPAGE:
			cleanMainPage();
			break;
		case ZhaoYouMain.STATE_OILSHOW:
			cleanOilShow();
			break;
		case ZhaoYouMain.STATE_OILINFO:
			cleanOilInfo();
			break;
		case ZhaoYouMain.STATE_USERLOGIN:
			cleanUserLogin();
			break;
		case ZhaoYouMain.STATE_USERREGISTER:
			cleanUserRegister();
			break;
		case ZhaoYouMain.STATE_USERCHANGEKEYCODE:
			cleanUserKeyCode();
			break;
		case ZhaoYouMain.STATE_USERINFO:
			cleanUserInfo();
			break;
		case ZhaoYouMain.STATE_ABOUT:
			cleanAbout();
			break;
		case ZhaoYouMain.STATE_SETTING:
			cleanSetting();
			break;
		case ZhaoYouMain.STATE_OILSELL:
			cleanOilSell();
			break;


		// Find, Suggest and OilSell share edittext, button_sendmsg and imageview_back, so each of
		// their clean methods nulls those shared fields.
		case ZhaoYouMain.STATE_FIND:
			cleanFind();
			break;
		case ZhaoYouMain.STATE_SUGGEST:
			cleanSuggest();
			break;
		default:
			break;
		}
	}

	// -- LOGO ------------------------------------------------
	private static void setLogo(ZhaoYouMain zy) {
		// Every set* method starts like this: an analytics event named after the screen, then a
		// log line, then the new layout.
		sendRecode(zy, "Logo");
		JureLog.so(false, "in Set Logo");
		// The logo layout needs no listeners, so no fields are looked up after it.
		zy.setContentView(R.layout.zylogo);
	}

	// 统计界面访问事件
	public static void sendRecode(Activity zy, String name) {
		// Each call replaces youmengmap with a fresh map and sends an "InView" event carrying the
		// screen name and a count of "1". It takes any Activity, so screens outside this class can
		// record visits too.
		youmengmap = new HashMap<String, String>();
		youmengmap.put("name", name);
		youmengmap.put("num", "1");
		MobclickAgent.onEvent(zy, "InView", youmengmap);

	}

	/**
	 * Holds only the attributes of the most recent event, because sendRecode reassigns it on every
	 * call.
	 */
	static HashMap<String, String> youmengmap;

	// -- Teach --------------------------------------------------
	private static void setTeach(ZhaoYouMain zy) {
		sendRecode(zy, "Teach");
		JureLog.so(false, "in Set Teach");
		zy.setContentView(R.layout.zyteach);

		// Must come after setContentView, or the lookup runs against the previous screen's views.
		viewflips = (ViewFlipper) zy.findViewById(R.id.viewflips);
		// Each visit to the guide starts its page position at 0.
		MyLayout.viewflipsex = 0;
		/* 下一步按钮 */
		MyLayout.teach_finish = (LinearLayout) zy.findViewById(R.id.teach_finish);
		// Passing zy here means ZhaoYouMain implements View.OnClickListener. All clicks on the
		// views bound in this class reach that one onClick.
		MyLayout.teach_finish.setOnClickListener(zy);
		/* 跳转按钮 */
		MyLayout.teach_skip = (TextView) zy.findViewById(R.id.teach_skip);
		MyLayout.teach_skip.setOnClickListener(zy);

	}

	private static void cleanTeach() {
		// Clears the guide's references so the flipper and its pages can be released after
		// leaving.
		MyLayout.viewflips = null;
		MyLayout.teach_finish = null;
		MyLayout.teach_skip = null;
	}

	private static void setMainPage(ZhaoYouMain zy) {
		// Builds the main page: listeners, bottom bar, price list, then the banner and its dots.
		sendRecode(zy, "MainPage");
		JureLog.so(false, "in Set MainPage");
		zy.setContentView(R.layout.zymain);

		main_buy = (ImageView) zy.findViewById(R.id.main_buy);
		main_buy.setOnClickListener(zy);
		main_sell = (ImageView) zy.findViewById(R.id.main_sell);
		main_sell.setOnClickListener(zy);
		
		main_ssearch = (RelativeLayout) zy.findViewById(R.id.main_ssearch);
		main_ssearch.setOnClickListener(zy);

		bottombar_main = (ImageView) zy.findViewById(R.id.bottombar_main);
		bottombar_search = (ImageView) zy.findViewById(R.id.bottombar_search);
		bottombar_user = (ImageView) zy.findViewById(R.id.bottombar_user);
		bottombar_setting = (ImageView) zy.findViewById(R.id.bottombar_setting);
		bottombar_main.setOnClickListener(zy);
		bottombar_search.setOnClickListener(zy);
		bottombar_user.setOnClickListener(zy);
		bottombar_setting.setOnClickListener(zy);

		main_getzhuyin = (TextView) zy.findViewById(R.id.main_getzhuyin);
		main_listview_price = (ListView) zy.findViewById(R.id.main_listview_price);
		// Turns off item clicks and selection on the price list, so it only displays rows.
		main_listview_price.setEnabled(false);

		// 广告轮播栏初始化
		imageResId = new int[] { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4 };

		// 初始化广告列表
		imageViews = new ArrayList<ImageView>();
		// 为每张广告图片创建显示控件
		for (int i = 0; i < imageResId.length; i++) {
			// One ImageView per drawable. For example, four ids give four pages, and CENTER_CROP
			// fills each page while cropping the overflow.
			ImageView imageView = new ImageView(zy);
			imageView.setImageResource(imageResId[i]);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);

		}

		// The four dot views must exist in zymain, in order v_dot0 to v_dot3, to stay matched with
		// the four banner pages.
		dots = new ArrayList<View>();
		dots.add(zy.findViewById(R.id.v_dot0));
		dots.add(zy.findViewById(R.id.v_dot1));
		dots.add(zy.findViewById(R.id.v_dot2));
		dots.add(zy.findViewById(R.id.v_dot3));

		viewPager = (ViewPager) zy.findViewById(R.id.vp);
		// The adapter and listener get fresh MyLayout instances, but they share the static lists
		// just built.
		viewPager.setAdapter(new MainPageAdapter(new MyLayout()));
		viewPager.setOnPageChangeListener(new JurePageChangeListener(new MyLayout()));
		// 首次进入时启动广告自动轮播
		if (isfrist) {
			// Runs only on the first visit. The task first runs after 1 second, then every 3
			// seconds at a fixed rate. On later visits the existing task keeps running, and the
			// Handler moves whichever pager the static viewPager field now holds.
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			st = new ScrollTask();
			JureLog.so(false, "NEW SCROLLTASK!!!");
			scheduledExecutorService.scheduleAtFixedRate(st, 1, 3, TimeUnit.SECONDS);
			// Cleared after scheduling so a later main-page build does not start a second
			// scheduler.
			isfrist = false;
		}

	}

	/**
	 * Created once in setMainPage and runs ScrollTask on its single worker thread.
	 */
	public static ScheduledExecutorService scheduledExecutorService;
	// 单线程池
	public static ScrollTask st;

	// 切换当前显示的图片
	public static String msg = "";
	/**
	 * Written by ScrollTask on the scheduler thread and read by the Handler, whose thread is set
	 * when it is created.
	 */
	public static int currentItem = 0;// 当前图片的索引号

	/**
	 * Runs off the UI thread, so it only updates the index and posts a message; the Handler moves
	 * the pager.
	 */
	private static class ScrollTask implements Runnable {

		public void run() {
			// Locks on the current pager. This needs a non-null viewPager, which setMainPage sets
			// before the scheduler exists and no clean method clears.
			synchronized (viewPager) {
				// Indexes above 60000 restart at 0 before the step below.
				currentItem = currentItem > 60000 ? 0 : currentItem;
				// Wraps through the pages. With four images, 3 becomes (3 + 1) % 4 = 0. imageViews
				// always has four entries here, so the modulo never divides by zero.
				currentItem = (currentItem + 1) % imageViews.size();
				// An empty message is enough: handleMessage reads currentItem directly rather than
				// any field of the message.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}

	/**
	 * Created without a Looper argument, so it runs on the thread that first loads MyLayout. That
	 * thread must be the main thread for setCurrentItem on the pager to be allowed.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Skips the update if no pager has been bound yet.
			if (viewPager != null) {
				viewPager.setCurrentItem(currentItem);
			}
		};
	};

	private static void cleanMainPage() {
		// viewPager, imageViews and dots are left in place, so the running ScrollTask and Handler
		// still have a pager to act on after the main page is left.
		main_buy = null;
		main_sell = null;
		main_ssearch = null;
		main_getzhuyin = null;
		main_listview_price = null;
	}

	// -- UserLogin ------------------------------------
	private static void setUserLogin(ZhaoYouMain zy) {
		// Builds the login form, restores the auto-login choice and may start a login right away.
		sendRecode(zy, "UserLogin");
		JureLog.so(false, "in Set UserLogin");
		zy.setContentView(R.layout.zyuserlogin);

		edit_inputid = (EditText) zy.findViewById(R.id.login_inputid);
		edit_keycode = (EditText) zy.findViewById(R.id.login_editkeycode);
		login_autologin = (CheckBox) zy.findViewById(R.id.login_autologin);
		login_autologin.setOnClickListener(zy);
		// Initial checkbox state from UserLoginParam. The stored AutoLogin flag below can override
		// it.
		login_autologin.setChecked(new UserLoginParam().getIsAutoLogin());
		// Link to the change-key screen, also routed to the activity.
		login_changekey = (TextView) zy.findViewById(R.id.login_changekey);
		login_changekey.setOnClickListener(zy);
		button_login = (Button) zy.findViewById(R.id.button_login);
		textview_register = (TextView) zy.findViewById(R.id.textview_register);

		textview_back = (TextView) zy.findViewById(R.id.userlogin_textviewback);
		// The RelativeLayout with id free1layout acts as the back control on most screens.
		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		// ---设置事件监听
		button_login.setOnClickListener(zy);
		textview_register.setOnClickListener(zy);
		textview_back.setOnClickListener(zy);
		imageview_back.setOnClickListener(zy);

		// Bottom bar must be rebound because setContentView replaced the whole view tree.
		bottombar_main = (ImageView) zy.findViewById(R.id.bottombar_main);
		bottombar_search = (ImageView) zy.findViewById(R.id.bottombar_search);
		bottombar_user = (ImageView) zy.findViewById(R.id.bottombar_user);
		bottombar_setting = (ImageView) zy.findViewById(R.id.bottombar_setting);
		bottombar_main.setOnClickListener(zy);
		bottombar_search.setOnClickListener(zy);
		bottombar_user.setOnClickListener(zy);
		bottombar_setting.setOnClickListener(zy);

		// A stored AutoLogin flag overrides the checkbox value set above. Both credential fields
		// are filled before HANDLER_LOADINGDIALOG_USERLOGIN is sent, so its handler sees them
		// already in place.
		if (RecordData.getSharedPreferences(zy, "AutoLogin", false)) {
			login_autologin.setChecked(true);
			edit_inputid.setText(RecordData.getSharedPreferences(zy, "ld", ""));

			edit_keycode.setText(RecordData.getSharedPreferences(zy, "lm", ""));

			ZhaoYouMain.AppHandler.sendEmptyMessage(ZhaoYouMain.HANDLER_LOADINGDIALOG_USERLOGIN);

		}

	}

	/**
	 * Bound only on the login screen and cleared by cleanUserLogin.
	 */
	public static TextView login_changekey;



	private static void cleanUserLogin() {
		// Clears exactly the fields setUserLogin bound. The bottom-bar icons are left as they are.
		edit_inputid = null;// 信息编辑单元
		edit_keycode = null;
		login_autologin = null;
		login_changekey = null;
		button_login = null;
		textview_register = null;
		textview_back = null;
		imageview_back = null;
	}

	// -- UserRegister ------------------------------------
	private static void setUserRegister(ZhaoYouMain zy) {
		// Registration form: account id, key, key confirmation, code field and two buttons.
		sendRecode(zy, "UserRegister");
		JureLog.so(false, "in Set UserRegister");
		zy.setContentView(R.layout.zyuserregister);

		// Reuses the login field names with the register layout's ids, so code that reads
		// edit_inputid and edit_keycode serves both screens.
		edit_inputid = (EditText) zy.findViewById(R.id.register_inputid);
		edit_keycode = (EditText) zy.findViewById(R.id.register_editkeycode);
		edit_keycodeverify = (EditText) zy.findViewById(R.id.register_editverifykeycode);
		edit_yzm = (EditText) zy.findViewById(R.id.register_edityzm);

		button_sendsms = (Button) zy.findViewById(R.id.button_sendsms);
		button_yzmqr = (Button) zy.findViewById(R.id.register_buttonyzmqr);
		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		button_sendsms.setOnClickListener(zy);
		button_yzmqr.setOnClickListener(zy);
		imageview_back.setOnClickListener(zy);

		bottombar_main = (ImageView) zy.findViewById(R.id.bottombar_main);
		bottombar_search = (ImageView) zy.findViewById(R.id.bottombar_search);
		bottombar_user = (ImageView) zy.findViewById(R.id.bottombar_user);
		bottombar_setting = (ImageView) zy.findViewById(R.id.bottombar_setting);
		bottombar_main.setOnClickListener(zy);
		bottombar_search.setOnClickListener(zy);
		bottombar_user.setOnClickListener(zy);
		bottombar_setting.setOnClickListener(zy);
		// Clears the stored code every time this screen is entered, as setUserKeyCode also does.
		ZhaoYouMain.yzm = "";
	}

	/**
	 * Declared as TextView but holds the confirmation EditText on the register and change-key
	 * screens.
	 */
	public static TextView edit_keycodeverify;

	private static void cleanUserRegister() {
		// Nulls the shared form fields and buttons bound by setUserRegister.
		edit_inputid = null;
		edit_keycode = null;
		login_autologin = null;
		edit_yzm = null;

		button_sendsms = null;
		button_yzmqr = null;
		imageview_back = null;
	}

	// --- UserKeyCode ------------------------------------------
	private static void setUserKeyCode(ZhaoYouMain zy) {
		// Same shape as the register screen, bound to the change-key layout's own ids.
		sendRecode(zy, "UserKeyCode");
		JureLog.so(false, "in Set UserKeyCode");
		zy.setContentView(R.layout.zychangekey);

		// Same static fields as registration, so a handler that reads them sees whichever of the
		// two screens is shown.
		edit_inputid = (EditText) zy.findViewById(R.id.changek_editid);
		edit_keycode = (EditText) zy.findViewById(R.id.change_editkeycode);
		edit_keycodeverify = (EditText) zy.findViewById(R.id.changek_editkeycodeverify);
		edit_yzm = (EditText) zy.findViewById(R.id.changek_inputyzmedit);

		button_sendsms = (Button) zy.findViewById(R.id.changek_buttonsendsms);
		button_yzmqr = (Button) zy.findViewById(R.id.changek_buttonyzmqr);
		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		button_sendsms.setOnClickListener(zy);
		button_yzmqr.setOnClickListener(zy);
		imageview_back.setOnClickListener(zy);

		bottombar_main = (ImageView) zy.findViewById(R.id.bottombar_main);
		bottombar_search = (ImageView) zy.findViewById(R.id.bottombar_search);
		bottombar_user = (ImageView) zy.findViewById(R.id.bottombar_user);
		bottombar_setting = (ImageView) zy.findViewById(R.id.bottombar_setting);
		bottombar_main.setOnClickListener(zy);
		bottombar_search.setOnClickListener(zy);
		bottombar_user.setOnClickListener(zy);
		bottombar_setting.setOnClickListener(zy);
		// Clears the stored code on every entry, as setUserRegister does.
		ZhaoYouMain.yzm = "";
	}

	private static void cleanUserKeyCode() {
		// Mirrors cleanUserRegister, since both screens bind the same fields.
		edit_inputid = null;
		edit_keycode = null;
		login_autologin = null;
		edit_yzm = null;

		button_sendsms = null;
		button_yzmqr = null;
		imageview_back = null;
	}

	// ---UserInfo-----------------------------------------------
	private static void setUserInfo(ZhaoYouMain zy) {
		// Binds the user-info labels. This method sets no text on them.
		sendRecode(zy, "UserInfo");
		JureLog.so(false, "in Set UserInfo");
		zy.setContentView(R.layout.zyuserinfo);

		// The field named id holds the title view of this screen.
		id = (TextView) zy.findViewById(R.id.title_id);
		edit_name = (TextView) zy.findViewById(R.id.edit_name);
		edit_sex = (TextView) zy.findViewById(R.id.edit_sex);
		edit_email = (TextView) zy.findViewById(R.id.edit_email);
		edit_phone = (TextView) zy.findViewById(R.id.edit_phone);
		edit_qq = (TextView) zy.findViewById(R.id.edit_qq);
		edit_micromsg = (TextView) zy.findViewById(R.id.edit_micromsg);
		edit_address = (TextView) zy.findViewById(R.id.edit_address);

		bottombar_main = (ImageView) zy.findViewById(R.id.bottombar_main);
		bottombar_search = (ImageView) zy.findViewById(R.id.bottombar_search);
		bottombar_user = (ImageView) zy.findViewById(R.id.bottombar_user);
		bottombar_setting = (ImageView) zy.findViewById(R.id.bottombar_setting);
		bottombar_main.setOnClickListener(zy);
		bottombar_search.setOnClickListener(zy);
		bottombar_user.setOnClickListener(zy);
		bottombar_setting.setOnClickListener(zy);

		// Back control, bound after the bottom bar on this screen.
		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		imageview_back.setOnClickListener(zy);
	}

	private static void cleanUserInfo() {
		// Clears each user-info label and the back control.
		id = null;
		edit_name = null;
		edit_sex = null;
		edit_email = null;
		edit_phone = null;
		edit_qq = null;
		edit_micromsg = null;
		edit_address = null;

		imageview_back = null;
	}

	// ---OilShow------------------------------------------------
	public static ListView listview_store;

	/**
	 * Inflated with a null parent, so the root's layout params are not applied. Only its
	 * listview_foot child is used.
	 */
	public static View listviewaddlayout;

	/**
	 * Footer row of the oil list, routed to the activity's click listener.
	 */
	public static RelativeLayout listviewfoot;

	/**
	 * Text inside the footer row.
	 */
	public static TextView listview_addlayout;

	private static void setOilShow(ZhaoYouMain zy) {
		// Builds the oil list screen: pull-to-refresh, list footer, header and filter panel, then
		// resets the filter state.
		sendRecode(zy, "OilShow");
		JureLog.so(false, "in Set OilShow");
		zy.setContentView(R.layout.zyoilshow);

		swip = (SwipeRefreshLayout) zy.findViewById(R.id.swip);
		// zy serves as the refresh listener, so a pull gesture calls back into the activity.
		swip.setOnRefreshListener(zy);
		// The four colors cycle in the refresh spinner while a refresh runs.
		swip.setColorScheme(android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_blue_light,
				android.R.color.holo_green_light);
		listview_store = (ListView) zy.findViewById(R.id.listview_store);

		listviewaddlayout = zy.getLayoutInflater().inflate(R.layout.listviewaddlayout, null);
		listviewfoot = (RelativeLayout) listviewaddlayout.findViewById(R.id.listview_foot);
		listview_addlayout = (TextView) listviewaddlayout.findViewById(R.id.listview_addlayout);
		listviewfoot.setOnClickListener(zy);
		// Added here during setup, before any adapter is attached in this method; older platform
		// versions require footers to be added before setAdapter.
		listview_store.addFooterView(listviewfoot);

		oilshow_text = (TextView) zy.findViewById(R.id.oilshow_text);
		oilshow_pricepic = (ImageView) zy.findViewById(R.id.oilshow_pricepic);
		store_shuliang = (LinearLayout) zy.findViewById(R.id.store_shuliang);
		// Header on the list, routed to the activity.
		store_shuliang.setOnClickListener(zy);

		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		imageview_back.setOnClickListener(zy);
		bottombar_main = (ImageView) zy.findViewById(R.id.bottombar_main);
		bottombar_search = (ImageView) zy.findViewById(R.id.bottombar_search);
		bottombar_user = (ImageView) zy.findViewById(R.id.bottombar_user);
		bottombar_setting = (ImageView) zy.findViewById(R.id.bottombar_setting);
		bottombar_main.setOnClickListener(zy);
		bottombar_search.setOnClickListener(zy);
		bottombar_user.setOnClickListener(zy);
		bottombar_setting.setOnClickListener(zy);

		oilshow_shaixuan = (LinearLayout) zy.findViewById(R.id.oilshow_shaixuan);
		oilshow_shaixuan.setOnClickListener(zy);
		oilshow_shaixuan_sure = (TextView) zy.findViewById(R.id.oilshow_shaixuan_sure);
		oilshow_shaixuan_sure.setOnClickListener(zy);
		oilshow_shaixuan_exit = (TextView) zy.findViewById(R.id.oilshow_shaixuan_exit);
		oilshow_shaixuan_exit.setOnClickListener(zy);

		oilshow_shaixuanbar = (RelativeLayout) zy.findViewById(R.id.oilshow_shaixuanbar);
		// The filter panel starts hidden each time the screen is built.
		oilshow_shaixuanbar.setVisibility(View.GONE);
		// 筛选栏按钮
		store_chaiyou = (Button) zy.findViewById(R.id.store_chaiyou);
		store_chaiyou.setOnClickListener(zy);
		store_qiyou = (Button) zy.findViewById(R.id.store_qiyou);
		store_qiyou.setOnClickListener(zy);
		store_meiyou = (Button) zy.findViewById(R.id.store_meiyou);
		store_meiyou.setOnClickListener(zy);
		store_ranliaoyou = (Button) zy.findViewById(R.id.store_ranliaoyou);
		store_ranliaoyou.setOnClickListener(zy);
		store_zshihua = (Button) zy.findViewById(R.id.store_zshihua);
		store_zshihua.setOnClickListener(zy);
		store_zshiyou = (Button) zy.findViewById(R.id.store_zshiyou);
		store_zshiyou.setOnClickListener(zy);
		store_zhaiyou = (Button) zy.findViewById(R.id.store_zhaiyou);
		store_zhaiyou.setOnClickListener(zy);
		store_zhua = (Button) zy.findViewById(R.id.store_zhua);
		store_zhua.setOnClickListener(zy);
		store_zhuagong = (Button) zy.findViewById(R.id.store_zhuagong);
		store_zhuagong.setOnClickListener(zy);
		store_laiyuanqita = (Button) zy.findViewById(R.id.store_laiyuanqita);
		store_laiyuanqita.setOnClickListener(zy);
		// --------------------------------------------
		store_linghao = (Button) zy.findViewById(R.id.store_linghao);
		store_linghao.setOnClickListener(zy);
		store_jiushierhao = (Button) zy.findViewById(R.id.store_jiushierhao);
		store_jiushierhao.setOnClickListener(zy);
		store_jiushisanhao = (Button) zy.findViewById(R.id.store_jiushisanhao);
		store_jiushisanhao.setOnClickListener(zy);
		store_jiushiwuhao = (Button) zy.findViewById(R.id.store_jiushiwuhao);
		store_jiushiwuhao.setOnClickListener(zy);
		store_puchai = (Button) zy.findViewById(R.id.store_puchai);
		store_puchai.setOnClickListener(zy);
		store_guosan = (Button) zy.findViewById(R.id.store_guosan);
		store_guosan.setOnClickListener(zy);
		store_guosi = (Button) zy.findViewById(R.id.store_guosi);
		store_guosi.setOnClickListener(zy);
		store_guowu = (Button) zy.findViewById(R.id.store_guowu);
		store_guowu.setOnClickListener(zy);
		store_quanbu = (Button) zy.findViewById(R.id.store_quanbu);
		store_quanbu.setOnClickListener(zy);
		// Text view for temporary display on the oil list screen.
		oilshow_temptext = (TextView) zy.findViewById(R.id.oilshow_temptext);

		// 置空选择变量
		OilParam.frlineNum = 0;
		OilParam.selineNum = 0;
		OilParam.thlineNum = 0;
		OilParam.filineNum = 0;
		OilParam.priceAsc = 0;
	}

	private static void cleanOilShow() {
		// Also nulls imageview_back. The bottom-bar icons are left set.
		swip=null;
		listview_store = null; //列表
		listviewaddlayout = null;  //添加布局
		listviewfoot = null;  // 脚步布局
		listview_addlayout = null;  //页脚显示
		oilshow_text = null;  //列表上方显示标题
		oilshow_pricepic = null; //矢量图            
		store_shuliang = null; 
	    imageview_back = null;
		oilshow_shaixuan = null; 
		oilshow_shaixuan_sure =null;
		oilshow_shaixuan_exit = null;
		oilshow_shaixuanbar = null;
		store_chaiyou = null; 
		store_qiyou = null;
		store_meiyou = null;
		store_shuliang = null;
		store_ranliaoyou = null;
		store_zshihua = null;
		store_zshiyou = null;
		store_zhaiyou = null;
		store_zhua = null;
		store_zhuagong = null;
		store_laiyuanqita = null;
		// --------------------------------------------
		store_linghao = null;
		store_jiushierhao = null;
		store_jiushisanhao = null;
		store_jiushiwuhao = null;
		store_puchai = null;
		store_guosan = null;
		store_guosi = null;
		store_guowu = null;
		store_quanbu = null;
		oilshow_temptext = null;  //临时显示

	}

	// ---OilInfo inputinfo------------------------------------------------
	public static TextView inputinfo;
	public static TextView info_laiyuan;
	public static TextView info_biaohao;
	public static TextView info_jibie;
	public static TextView info_jiage;
	public static TextView info_youkuweizhi;
	public static TextView info_kuncunliang;
	public static TextView info_fabushijian;
	public static TextView info_beizhu;
	public static TextView info_zhonglei;

	/**
	 * Label beside the remark. The layout listener in setOilInfo gives it the remark's height.
	 */
	public static TextView info_beizhutext;
	/**
	 * Bound only when a user id is stored.
	 */
	public static EditText oilinfo_edittext;

	public static Button button_sendmail;
	public static Button button_callphone;

	private static void setOilInfo(ZhaoYouMain zy) {
		// Builds the detail view of one oil entry, splitting on whether a user id is stored.
		sendRecode(zy, "OilInfo");
		JureLog.so(false, "in Set OilInfo");
		zy.setContentView(R.layout.zyoilinfo);


		info_zhonglei = (TextView) zy.findViewById(R.id.info_zhonglei);
		info_laiyuan = (TextView) zy.findViewById(R.id.info_laiyuan);
		info_biaohao = (TextView) zy.findViewById(R.id.info_biaohao);
		info_jibie = (TextView) zy.findViewById(R.id.info_jibie);
		info_jiage = (TextView) zy.findViewById(R.id.info_jiage);
		info_youkuweizhi = (TextView) zy.findViewById(R.id.info_youkuweizhi);
		info_kuncunliang = (TextView) zy.findViewById(R.id.info_kuncunliang);
		info_fabushijian = (TextView) zy.findViewById(R.id.info_fabushijian);
		info_beizhu = (TextView) zy.findViewById(R.id.info_beizhu);
		info_beizhutext = (TextView) zy.findViewById(R.id.info_beizhutext);

		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		imageview_back.setOnClickListener(zy);

		// An empty id from UserLoginParam means no user is logged in. A logged-in user gets the
		// message field and the mail and call buttons, and the login prompt is hidden.
		if (!new UserLoginParam().getId().equals("")) {
			oilinfo_edittext = (EditText) zy.findViewById(R.id.oilinfo_edittext);
			button_sendmail = (Button) zy.findViewById(R.id.button_sendmail);
			button_sendmail.setOnClickListener(zy);
			button_callphone = (Button) zy.findViewById(R.id.button_callphone);
			button_callphone.setOnClickListener(zy);
			oilinfo_loginlayout = (RelativeLayout) zy.findViewById(R.id.oilinfo_loginlayout);
			oilinfo_loginlayout.setVisibility(View.GONE);

		} else {
			// Guest branch: the login prompt becomes clickable and the logged-in block is hidden.
			// The message field and the mail and call buttons are not looked up here.
			oilinfo_loginlayout = (RelativeLayout) zy.findViewById(R.id.oilinfo_loginlayout);
			oilinfo_loginlayout.setOnClickListener(zy);

			oilinfo_logintext = (TextView) zy.findViewById(R.id.oilinfo_logintext);
			// Html.fromHtml turns the u tags into an underline span, so the prompt reads as a
			// link.
			oilinfo_logintext.setText(Html.fromHtml("<u>登录</u>"));

			oilinfo_loginalreagy = (RelativeLayout) zy.findViewById(R.id.oilinfo_loginalreagy);
			oilinfo_loginalreagy.setVisibility(View.GONE);
		}

		// 对单元格填充信息
		// 单独获取单元

		OilParam oil = new OilParam();
		// Each label gets the matching field of a fresh OilParam.
		info_zhonglei.setText(oil.oil_type); // 可选种类
		info_laiyuan.setText(oil.oil_source); // 可选来源
		info_biaohao.setText(oil.oil_level); // 可选标号
		info_jibie.setText(oil.oil_rank); // 可选级别
		info_jiage.setText(oil.oil_price); // 价格
		info_youkuweizhi.setText(oil.oil_location); // 油库位置
		info_kuncunliang.setText(oil.oil_stock); // 库存量-
		info_fabushijian.setText(oil.time); // 发布时间
		info_beizhu.setText(oil.oil_remark); // 备注
		// View heights are not known until the first layout pass, so this waits for it. Removing
		// itself first makes it run once, then it copies the remark's height to its label so a
		// multi-line remark keeps the label column aligned.
		info_beizhu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				info_beizhu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				info_beizhutext.setHeight(info_beizhu.getHeight());
			}
		});
	}

	private static void cleanOilInfo() {
		// Clears both branches' fields, whichever branch setOilInfo took.
		info_zhonglei = null;
		info_laiyuan = null;
		info_biaohao = null;
		info_jibie = null;
		info_jiage = null;
		info_youkuweizhi = null;
		info_kuncunliang = null;
		info_fabushijian = null;
		info_beizhu = null;
		info_beizhutext = null;
		imageview_back = null;
		oilinfo_edittext = null;
		button_sendmail = null;
		button_callphone = null;
		oilinfo_loginlayout = null;
		oilinfo_logintext = null;
		oilinfo_loginalreagy = null;
	}

	// ---SellInfo--------------------------------------------
	private static void setOilSell(ZhaoYouMain zy) {
		// Sell form: text field, phone field and the shared send button.
		sendRecode(zy, "OilSell");
		JureLog.so(false, "in Set OilSell");
		zy.setContentView(R.layout.zyoilsell);
		// Shares edittext and edittel with the Find screen, bound here to the oilsell ids.
		edittext = (EditText) zy.findViewById(R.id.oilsell_edituserinput);
		edittel = (EditText) zy.findViewById(R.id.oilsell_editusertel);

		button_sendmsg = (Button) zy.findViewById(R.id.Button_Send);
		button_sendmsg.setOnClickListener(zy);
		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		imageview_back.setOnClickListener(zy);

	}

	private static void cleanOilSell() {
		// Nulls the shared form fields so the Find or Suggest screen rebinds them.
		edittext = null;
		edittel = null;
		button_sendmsg = null;

		imageview_back = null;
	}

	// ---Find--------------------------------------------
	private static void setFind(ZhaoYouMain zy) {
		// Same structure as setOilSell, bound to the oilfind ids.
		sendRecode(zy, "Find");
		JureLog.so(false, "in Set Find");
		zy.setContentView(R.layout.zyoilfind);
		edittext = (EditText) zy.findViewById(R.id.oilfind_edituserinput);
		edittel = (EditText) zy.findViewById(R.id.oilfind_editusertel);

		button_sendmsg = (Button) zy.findViewById(R.id.Button_Send);
		button_sendmsg.setOnClickListener(zy);
		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		imageview_back.setOnClickListener(zy);

	}

	private static void cleanFind() {
		// Same cleanup as cleanOilSell, since the fields are shared.
		edittext = null;
		edittel = null;
		button_sendmsg = null;

		imageview_back = null;
	}

	// ---Suggest-------------------------------------------
	private static void setSuggest(ZhaoYouMain zy) {
		// Like Find but with no phone field, so edittel is not bound here.
		sendRecode(zy, "Suggest");
		JureLog.so(false, "in Set Suggest");
		zy.setContentView(R.layout.zyoilsuggest);
		edittext = (EditText) zy.findViewById(R.id.oilsuggest_edituserinput);

		button_sendmsg = (Button) zy.findViewById(R.id.Button_Send);
		button_sendmsg.setOnClickListener(zy);
		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		imageview_back.setOnClickListener(zy);

	}

	private static void cleanSuggest() {
		// Leaves edittel untouched, since setSuggest never binds it.
		edittext = null;
		button_sendmsg = null;
		imageview_back = null;
	}

	// ---About--------------------------------------------
	private static void setAbout(ZhaoYouMain zy) {
		// About screen: phone label, check-update row and back control.
		sendRecode(zy, "About");
		JureLog.so(false, "in Set About");
		zy.setContentView(R.layout.zyabout);

		about_tel = (TextView) zy.findViewById(R.id.about_tel);

		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		imageview_back.setOnClickListener(zy);
		about_checkupdate = (RelativeLayout) zy.findViewById(R.id.about_checkupdate);
		about_checkupdate.setOnClickListener(zy);
		// The phone label shows PriceParam's tel value.
		about_tel.setText(new PriceParam().getTel());
	}

	private static void cleanAbout() {
		// Clears the three About fields.
		about_tel = null;
		about_checkupdate = null;
		imageview_back = null;
	}

	// ---Setting--------------------------------------------
	private static void setSetting(ZhaoYouMain zy) {
		// Settings screen: About and Suggest rows, three toggles, a phone label and the relogin
		// and call buttons.
		sendRecode(zy, "Setting");
		JureLog.so(false, "in Set Setting");
		zy.setContentView(R.layout.zysetting);
		setting_about = (RelativeLayout) zy.findViewById(R.id.setting_about);
		setting_suggest = (RelativeLayout) zy.findViewById(R.id.setting_suggest);
		setting_about.setOnClickListener(zy);
		setting_suggest.setOnClickListener(zy);
		imageview_back = (RelativeLayout) zy.findViewById(R.id.free1layout);
		imageview_back.setOnClickListener(zy);

		screenon = (MySwitch) zy.findViewById(R.id.setting_keep);// 屏幕一直亮着
		xuanfuwinon = (MySwitch) zy.findViewById(R.id.setting_xuanfuwin);// 悬浮窗
		wifion = (MySwitch) zy.findViewById(R.id.setting_openwifi);// 打开wifi

		// Each MySwitch gets the same pair of drawables: sz_an when unchecked, sz_an1 when
		// checked.
		screenon.setBg_unchecked(R.drawable.sz_an);
		screenon.setBg_checked(R.drawable.sz_an1);
		xuanfuwinon.setBg_unchecked(R.drawable.sz_an);
		xuanfuwinon.setBg_checked(R.drawable.sz_an1);
		wifion.setBg_unchecked(R.drawable.sz_an);
		wifion.setBg_checked(R.drawable.sz_an1);

		bottombar_main = (ImageView) zy.findViewById(R.id.bottombar_main);
		bottombar_search = (ImageView) zy.findViewById(R.id.bottombar_search);
		bottombar_user = (ImageView) zy.findViewById(R.id.bottombar_user);
		bottombar_setting = (ImageView) zy.findViewById(R.id.bottombar_setting);
		bottombar_main.setOnClickListener(zy);
		bottombar_search.setOnClickListener(zy);
		bottombar_user.setOnClickListener(zy);
		bottombar_setting.setOnClickListener(zy);

		// Kept in a local rather than a static field, so no clean method has to clear it.
		TextView setting_tel = (TextView) zy.findViewById(R.id.setting_tel);
		// Prefers ConnectResultModel's tel. When that is "", PriceParam's tel is shown instead.
		if (new ConnectResultModel().getTel().equals("")) {
			setting_tel.setText(new PriceParam().getTel());
		} else {
			setting_tel.setText(new ConnectResultModel().getTel());
		}
		// ------用SharedPreferences的XML文件读取记录------------
		screenon.setChecked(RecordData.getSharedPreferences(zy, "screenon", false));
		// Both flags come from shared preferences and default to false when no value has been
		// saved.
		xuanfuwinon.setChecked(RecordData.getSharedPreferences(zy, "xuanfuwinon", false));
		// The wifi switch reflects the live setting from checkWifiMode rather than a saved
		// preference.
		wifion.setChecked(JureCheckTools.checkWifiMode(zy));

		button_relogin = (Button) zy.findViewById(R.id.button_relogin);
		button_relogin.setOnClickListener(zy);
		// Hides relogin when no user id is stored, using the same empty-id test as setOilInfo.
		if (new UserLoginParam().getId().equals("")) {
			button_relogin.setVisibility(View.GONE);
		}
		// Reuses the button_callphone field also used by the oil-info screen, bound here to a
		// different id.
		button_callphone = (Button) zy.findViewById(R.id.button_settingcallphone);
		button_callphone.setOnClickListener(zy);
		// ------人为设定触发事件-------------
		screenon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener flips the switch itself, then the new state picks the action.
				screenon.setChecked(!screenon.isChecked());
				if (screenon.isChecked()) {
					// Writes the system screen-off timeout: -1 when on, 60000 ms (one minute) when
					// off. Writing system settings needs the WRITE_SETTINGS permission.
					Settings.System.putInt(ZhaoYouMain.zy.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
				} else {
					Settings.System.putInt(ZhaoYouMain.zy.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
				}
				// Saved after the change so the next setSetting restores the switch.
				RecordData.setSharedPreferences(ZhaoYouMain.zy, "screenon", screenon.isChecked());
			}
		});
		xuanfuwinon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips first, then starts the TopWindow service when checked and stops it when
				// unchecked.
				xuanfuwinon.setChecked(!xuanfuwinon.isChecked());
				if (xuanfuwinon.isChecked()) {
					Intent intent = new Intent(ZhaoYouMain.zy, TopWindow.class);
					ZhaoYouMain.zy.startService(intent);
				} else {
					Intent intent = new Intent(ZhaoYouMain.zy, TopWindow.class);
					ZhaoYouMain.zy.stopService(intent);
				}
				// Saved so the next settings visit shows the switch in the same state.
				RecordData.setSharedPreferences(ZhaoYouMain.zy, "xuanfuwinon", xuanfuwinon.isChecked());
			}
		});
		wifion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Changes wifi first, then flips the switch locally instead of reading
				// checkWifiMode again. Nothing is saved, so the next visit shows the live state.
				JureCheckTools.changeWifi(ZhaoYouMain.zy);
				wifion.setChecked(!wifion.isChecked());
			}
		});

	}

	private static void cleanSetting() {
		// Clears the settings fields, including the shared imageview_back and button_callphone.
		setting_about = null;
		setting_suggest = null;
		imageview_back = null;
		screenon = null;// 屏幕一直亮着
		xuanfuwinon = null;// 悬浮窗
		wifion = null;// 打开wifi
		button_relogin = null;
		button_callphone = null;
	}

}
