/*
 * Runs the whole app from one activity. Screen changes, dialogs and network outcomes are all
 * Messages posted to the static AppHandler. Its branches record the new screen in App_State
 * through changeState and have MyLayout build that screen. Network work happens on one background
 * SendThread that ticks every 100 ms. For the current App_State it runs a single HttpConnect
 * request each time StartThreadAgain resets threadNum to 0 and sets isKEEP, parses the reply
 * stored in result with Gson, and posts the outcome back to AppHandler. A separate UiThread swaps
 * the loading dialog's picture while it is shown. Data and fetch times persist through RecordData
 * shared preferences, which let failed fetches fall back to the last saved list.
 */
package com.belrorex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melvebex.tools.AutoSMS;
import com.melvebex.tools.JureCheckTools;
import com.melvebex.tools.JureDownload;
import com.melvebex.tools.JureLog;
import com.melvebex.tools.JureSet;
import com.melvebex.tools.RecordData;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.belrorex.app.model.ConnectResultModel;
import com.belrorex.app.model.ModelToParam;
import com.belrorex.app.model.OilParam;
import com.belrorex.app.model.PriceModel;
import com.belrorex.app.model.PriceParam;
import com.belrorex.app.model.UserLoginParam;
import com.belrorex.app.model.UserModel;
import com.belrorex.app.model.UserParam;
import com.belrorex.app.push.PushService;
import com.belrorex.app.window.TopWindow;

import java.util.HashMap;

/**
 * Single activity that owns all screens. Most state is static so AppHandler, SendThread and
 * UiThread can reach it without a reference. zy must be set in onCreate before any of them run.
 */
public class ZhaoYouMain extends Activity implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Current activity instance, assigned first in onCreate. The static handler, the dialogs and
	 * both worker threads dereference it, so they must not run before onCreate.
	 */
	public static ZhaoYouMain zy = null;
	/**
	 * Filled in onCreate from the default display's metrics, in pixels.
	 */
	public static int Screen_W;
	public static int Screen_H;
	/**
	 * Expected text form of the package's first signing signature, compared by checkCR. Signing
	 * the build with any other key makes checkCR return false, and onCreate then shows the
	 * blocking notice instead of starting the app.
	 */
	private static final String CODE = "30820243308201aca003020102020453b2e384300d06092a864886f70d01010505003065310b300906035504061302434e310f300d06035504080c06e4b88ae6b5b7310f300d06035504070c06e4b88ae6b5b7310d300b060355040a13046a7572653110300e060355040b1307717a79736f6674311330110603550403130a7169616e7a686979756e3020170d3134303730313136333632305a180f32313134303630373136333632305a3065310b300906035504061302434e310f300d06035504080c06e4b88ae6b5b7310f300d06035504070c06e4b88ae6b5b7310d300b060355040a13046a7572653110300e060355040b1307717a79736f6674311330110603550403130a7169616e7a686979756e30819f300d06092a864886f70d010101050003818d00308189028181008b5ea2632325925c820d67a79e362e6e9c1f20fb108a7c81338e7fe4f80c9185fa01bfe29f88b7548d3bced5939d10005bfd1bbe9c91a03bf2d77103d5ee0c10195a7b34fd8b6d204e01dec076196eee39bf6e7dec0295bc522d37852aa29f0b424fad387607b1915ceea3478cd4dd66801c676d1ce40ae197cdb04f023dd64b0203010001300d06092a864886f70d01010505000381810052f1e8d2885112550621bd872b106f3f778fe9a52e25d210f1320a94dec393dd9e046cc68fc9ac5974d9260dcc91e05aadc6786240587a6305b5174bc6f2fc67b10f75540fa7053ef3ab376869bb1ae53b72042a66e606dee6c429c1261f1e06db8da64aa6197e4c27d5b55103fd426ae9a70d54136ad2b349e9a745b5764d08";
	private final static int HANDLER_COPYRIGHT = -1;
	/** HANDLER TO SHOW UI INIT **/
	private final static int HANDLER_INIT = 0;
	/** HANDLER TO SHOW UI GUIDE **/
	private final static int HANDLER_GUIDE = 1;
	/** HANDLER TO SHOW UI LOGO **/
	private final static int HANDLER_LOGO = 2;
	/** HANDLER TO SHOW UI MAINPAGE **/
	private final static int HANDLER_MAINPAGE = 3;
	/** HANDLER TO SHOW UI OILSHOW **/
	private final static int HANDLER_OILSHOW = 4;
	/** HANDLER TO SHOW UI OILINFO **/
	final static int HANDLER_OILINFO = 5;
	/** HANDLER TO SHOW UI USERLOGIN **/
	private final static int HANDLER_USERLOGIN = 6;
	/** HANDLER TO SHOW UI USERREGISTER **/
	private final static int HANDLER_USERREGISTER = 7;
	/** HANDLER TO SHOW UI USERCHANGEKEYCODE **/
	private final static int HANDLER_USERKEYCODE = 8;
	/** HANDLER TO SHOW UI USERINFO **/
	private final static int HANDLER_USERINFO = 9;
	/**
	 * Screen codes 10 to 14 switch App_State and rebuild the layout like the lower codes. Code 15
	 * changes no state and places a phone call.
	 */
	private final static int HANDLER_ABOUT = 10;
	private final static int HANDLER_SETTING = 11;
	private final static int HANDLER_OILSELL = 12;
	private final static int HANDLER_SUGGEST = 13;
	private final static int HANDLER_FIND = 14;
	private final static int HANDLER_PHONECALL = 15;
	/** HANDLER TO SHOW LOADINGDIALOG USERINFOGET **/
	private final static int HANDLER_LOADINGDIALOG_USERINFOGET = 100;
	/** HANDLER TO SHOW LOADINGDIALOG USERINFOSET **/
	private final static int HANDLER_LOADINGDIALOG_USERINFOSET = 101;
	/** HANDLER TO SHOW LOADINGDIALOG USERLOGIN **/
	final static int HANDLER_LOADINGDIALOG_USERLOGIN = 102;
	/** HANDLER TO SHOW LOADINGDIALOG USERREGISTERGET **/
	private final static int HANDLER_LOADINGDIALOG_USERREGISTERGET = 103;
	/** HANDLER TO SHOW LOADINGDIALOG USERREGISTERSET **/
	private final static int HANDLER_LOADINGDIALOG_USERREGISTERSET = 104;
	/** HANDLER TO SHOW LOADINGDIALOG USERCHANGEKEYCODE **/
	private final static int HANDLER_LOADINGDIALOG_USERCHANGEKEYCODE = 105;
	/** HANDLER TO SHOW LOADINGDIALOG OILSHOW **/
	public final static int HANDLER_LOADINGDIALOG_OILSHOW = 106;
	/** HANDLER TO SHOW LOADINGDIALOG GETSMS **/
	private final static int HANDLER_LOADINGDIALOG_GETSMS = 107;
	/** HANDLER TO SHOW LOADINGDIALOG OILSELL **/
	private final static int HANDLER_LOADINGDIALOG_OILSELL = 108;
	/**
	 * Loading-dialog codes dismiss any current loading dialog and open a new one with their own
	 * text. All of them except USERINFOGET then call StartThreadAgain, so SendThread runs one
	 * request for whatever App_State is current.
	 */
	private final static int HANDLER_LOADINGDIALOG_FIND = 109;
	private final static int HANDLER_LOADINGDIALOG_SUGGEST = 110;
	private final static int HANDLER_LOADINGDIALOG_OILINFO = 111;
	private final static int HANDLER_LOADINGDIALOG_ABOUT = 112;
	private final static int HANDLER_MESSAGEDIALOG_SHOW = 150;
	/**
	 * Dismiss codes close the loading dialog or the update dialog and clear the static reference,
	 * so the next create starts from null.
	 */
	private final static int HANDLER_LOADINGDIALOG_DISMISS = 200;
	private final static int HANDLER_MESSAGEDIALOG_DISMISS = 201;
	private final static int HANDLER_GUANGGAO_VIEWPAGERON = 210;
	private final static int HANDLER_GUANGGAO_VIEWPAGEROFF = 211;
	/**
	 * Picture view inside the current loading dialog. UiThread posts codes 212 and 213 to swap its
	 * image, and AppHandler touches it only while a dialog exists.
	 */
	static ImageView shipImage;
	private final static int HANDLER_CHANGELOADINGPIC1 = 212;
	private final static int HANDLER_CHANGELOADINGPIC2 = 213;
	/**
	 * Failure-text codes carry the TextView to write into in msg.obj, so SendThread never touches
	 * views itself.
	 */
	private final static int HANDLER_TEXTVIEW_OILSHOWFAILED = 214;
	private final static int HANDLER_TEXTVIEW_PRICEFAILED = 215;
	/**
	 * Toast code: the text is in msg.obj and the duration constant in msg.arg1, as set by
	 * ToastMsg.
	 */
	private final static int HANDLER_TOAST_INFO = 998;
	/**
	 * 304 opens the update dialog in forced mode (exit only). 305 opens it with a cancel button,
	 * after a manual version check.
	 */
	private final static int HANDLER_NEEDUPDATE = 304;
	private final static int HANDLER_PRICEREFRESH = 302;
	private final static int HANDLER_OILSHOWREFRESH = 303;
	private final static int HANDLER_ASKUPDATE = 305;
	private final static int HANDLER_USERINFOREFRESH = 300;
	private final static int HANDLER_USERLOGINREFRESH = 301;
	/**
	 * Per-request tick counter for SendThread. 0 means a request is due. The connect branches act
	 * only while it is at most 1, and a value above 1 with isKEEP still true is treated as
	 * failure. During the logo it counts up to APP_TIME_LOGO.
	 */
	private static int threadNum = 0;
	/**
	 * Global tick counter advanced by SendThread every 100 ms and wrapped to 0 past 62000. The SMS
	 * cooldown in onClick measures elapsed time with it.
	 */
	public static int num = 0;
	/**
	 * Tick counter for UiThread, reset each time a loading dialog opens. Its value modulo 6 picks
	 * the loading picture.
	 */
	public static int uinum = 0;
	/**
	 * Keeps SendThread's loop alive. release clears it, so the loop ends after its current tick.
	 */
	private static boolean isConnectThread = false;
	/**
	 * Keeps UiThread's loop alive. It is set when a loading dialog opens and cleared when
	 * HANDLER_LOADINGDIALOG_DISMISS closes it.
	 */
	public static boolean isUiThread = true;
	/**
	 * Request-pending flag. The main thread sets it in StartThreadAgain and SendThread clears it
	 * when a request finishes. It is volatile so the worker loop sees the main thread's write.
	 */
	private static volatile boolean isKEEP = false;
	public static int inStateStep = 0;
	/**
	 * Verification code returned by the server for the last SMS request. The confirm button
	 * compares the user's entry against it.
	 */
	public static String yzm = "";
	/**
	 * Value of num when the last SMS code was requested. 0 means no request yet, which skips the
	 * cooldown.
	 */
	public static int timeline = 0;
	/** INIT STATE (NEVER SHOW) **/
	public final static int STATE_INIT = 0;
	/** GUIDE STATE (GUIDEPAGE) **/
	public final static int STATE_GUIDE = 1;
	/** LOGO STATE (LOGOPAGE) **/
	public final static int STATE_LOGO = 2;
	/**
	 * State codes equal the HANDLER screen codes for 0 through 12 and for 14, but 13 and 15 differ
	 * (GETSMS/SUGGEST against SUGGEST/PHONECALL). The two sets can't be used interchangeably.
	 */
	public final static int STATE_MAINPAGE = 3;
	public final static int STATE_OILSHOW = 4;
	public final static int STATE_OILINFO = 5;
	public final static int STATE_USERLOGIN = 6;
	public final static int STATE_USERREGISTER = 7;
	public final static int STATE_USERCHANGEKEYCODE = 8;
	public final static int STATE_USERINFO = 9;
	public final static int STATE_ABOUT = 10;
	public final static int STATE_SETTING = 11;
	public final static int STATE_OILSELL = 12;
	public final static int STATE_GETSMS = 13;
	public final static int STATE_FIND = 14;
	public final static int STATE_SUGGEST = 15;
	/**
	 * -1 before HANDLER_INIT runs, so no SendThread branch and no state-gated click matches yet.
	 */
	public static int App_State = -1;
	public static int App_State_Old = -1;
	/**
	 * Created lazily by save and load against zy. Both require onCreate to have run.
	 */
	private static RecordData rd;
	float startX;
	public static String IMEI = "";
	private final String[] ArrowIMEI = { "353570053609215", "351565060104103",
			"A1000037D2114E", "866623020184166", "99000629155679",
			"865473021338978", "8654730213389709" };
	public static boolean isneedupdate = false;
	private final static String TEXT_OILSHOWFAILED = "查询内容获取失败,请稍后再试.";
	private final static String TEXT_PRICEFAILED = "获取主营报价失败,请稍候再试.";
	/**
	 * Each flag is set after the first fetch of its screen. Together with the stored fetch time,
	 * it decides whether reopening the screen refetches or reuses data.
	 */
	public static boolean isfristprice = false;
	public static boolean isfristoilshow = false;
	public static String x_code = "zhangsan";
	public static String token = "";
	private final static String DIAMSG_NONETWORK = "您还未打开网络,请打开网络...";
	private final static String DIAMSG_USERLOGIN = "登录中,请稍后...";
	private final static String DIAMSG_GETCODE = "正在获取验证码,请稍候...";
	private final static String DIAMSG_GETSMS = "发送验证码中,请稍候...";
	private final static String DIAMSG_REGISTER = "注册中,请稍候...";
	private final static String DIAMSG_REQUEST = "请求中,请稍候...";
	private final static String DIAMSG_USERINFOGET = "联网获取资料中,请稍候...";
	private final static String DIAMSG_OILINFO = "发送中,请稍候...";
	private final static String DIAMSG_OILSHOW = "联网获取资料中,请稍候...";
	private final static String DIAMSG_FIND = "发送中,请稍候...";
	private final static String DIAMSG_ABOUT = "联网核对版本中,请稍候...";
	private final static String DIAMSG_OILSELL = "发送中,请稍候...";
	private final static String DIAMSG_SUGGEST = "发送中,请稍候...";
	/**
	 * Set to "-1" by SendThread whenever the oil list fetch fails.
	 */
	public static String shaixuanpinjie = "";
	/**
	 * Marks the pending register or change-key request as an SMS-code request rather than the
	 * final submit. It is set by HANDLER_LOADINGDIALOG_GETSMS and cleared once the code arrives.
	 */
	public static boolean isGetSMS = false;
	/**
	 * ishavemore decides whether the list footer offers another page. isgetmore is set when the
	 * footer is tapped, before the oil list fetch runs again.
	 */
	public static boolean isgetmore = false;
	public static boolean ishavemore = false;
	// APP TIME
	/** APP TIME 1/10 SECOND **/
	private final static int APP_TIME_LOGO = 30;// 3S
	private final static int APP_MAINPAGE_TIME = 1;
	private final static int APP_OILSHOW_TIME = 1;
	private final static int APP_OILINFO_TIME = 1;
	private final static int APP_UINFO_GETTIME = 1;
	private final static int APP_UREGISTER_TIME = 1;
	private final static int APP_USERCHANGEKEYCODE_TIME=1;
	private final static int APP_SUGGEST_TIME = 1;
	private final static int APP_ABOUT_TIME = 1;
	private final static int APP_OILSELL_TIME = 1;
	private final static int APP_FIND_TIME = 1;
	private final static int APP_ULOGIN_TIME = 1;
	private final static int APP_GETSMS_TIME = 1;
	/**
	 * The connect branches run only while threadNum is 0 or 1, so threadNum % 40 is zero only at
	 * 0. The request fires on the first tick after StartThreadAgain.
	 */
	private final static int APP_CONNECT_PARTTIME = 40;
	public static String PAYMSG = "";
	HashMap<String, String> youmengmap;
	/**
	 * Back presses counted within the last 3 seconds on the top-level screens. It reaches 2 when a
	 * second press comes in time.
	 */
	private int backRequest = 0;
	/**
	 * Result of the signature check in onCreate.
	 */
	private boolean isAllow;

	/**
	 * Sets up the activity in a fixed order. zy and JureLog's context come first because the
	 * handler and every later step use them. The signature check then decides whether the app
	 * starts at all.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		zy = this;
		JureLog.context = ZhaoYouMain.this;
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Device id from TelephonyManager, kept in a public static field.
		IMEI = tm.getDeviceId();
		isAllow = checkCR(getPackageName(), ZhaoYouMain.this);
		// Only a passing check posts HANDLER_INIT. Otherwise the activity stays on a
		// non-cancelable notice whose button ends the process.
		if (isAllow) {
			AppHandler.sendEmptyMessage(HANDLER_INIT);
		} else {
			MsgDialog dialog = new MsgDialog(ZhaoYouMain.this, "注意!", "此版本为修改版或盗版,请到www.app-download.example下载正版");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
			dialog.show();
		}
		// Screen size is read after the check either way, so Screen_W and Screen_H are set even
		// when the notice is showing.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Screen_W = dm.widthPixels;
		Screen_H = dm.heightPixels;
		// Resets the state before HANDLER_INIT runs. That message is queued, so it is handled
		// after onCreate returns.
		App_State = -1;
		AnalyticsConfig.enableEncrypt(true);
		JureLog.delFile(JureSet.isWriteLog);
		// When the "screenon" preference is set, the system screen-off timeout is written as -1.
		if (RecordData.getSharedPreferences(zy, "screenon", false)) {
			Settings.System.putInt(zy.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, -1);
		}

		// The TopWindow service follows the "xuanfuwinon" preference: started when it is true,
		// stopped otherwise.
		if (RecordData.getSharedPreferences(zy, "xuanfuwinon", false)) {
			Intent intent = new Intent(zy, TopWindow.class);
			zy.startService(intent);
		} else {
			Intent intent = new Intent(zy, TopWindow.class);
			zy.stopService(intent);
		}
		Intent intent = new Intent(zy, PushService.class);
		zy.startService(intent);
		// Registers the sender numbers in yzmhm with AutoSMS before starting its listener.
		AutoSMS.setAcquireKey(yzmhm, false);
		AutoSMS.initSMSserver(this);
		// Loads saved data into memory, so cached prices and lists are available before the first
		// fetch.
		load();
	}
	/**
	 * Returns true only when the first signature of PackageName, in text form, equals CODE. A
	 * missing package or any lookup error returns false.
	 */
	public static boolean checkCR(String PackageName,Activity activity){
		 String Sign;
		 try {
			  PackageManager pm = activity.getPackageManager();
			  PackageInfo pi = pm.getPackageInfo(PackageName, PackageManager.GET_SIGNATURES);
			  // Only element 0 is compared, so a package signed with several certificates passes
			  // or fails on the first one alone.
			  Sign = pi.signatures[0].toCharsString();
		} catch (Exception e) {
			  e.printStackTrace();
			  return false;
		}
		 if(CODE.equals(Sign)){
		  return true;
		 }else{
		  return false;
		 }
		}
	/**
	 * Saves the outgoing state in App_State_Old before switching. The login flow uses it to return
	 * to the oil detail screen after a successful login.
	 */
	public static void changeState(int state) {
		App_State_Old = App_State;
		App_State = state;
	}

	/**
	 * Restores only one step back, because App_State_Old holds a single previous value.
	 */
	public static void rechangeState() {
		App_State = App_State_Old;
	}

	/**
	 * At most one loading dialog and one update dialog exist at a time. Each create call replaces
	 * the static reference.
	 */
	private static Dialog loadingDialog;
	private static Dialog messageDialog;
	/**
	 * Current loading animation thread. Replacing it makes the older thread's loop condition
	 * false.
	 */
	private UiThread ut;

	/**
	 * Sets the ListView's height to the sum of its rows so it shows every row without scrolling
	 * itself. Example: three rows of 100 px and a 2 px divider give 300 + 2 × 2 = 304 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// listAdapter.getCount()返回数据项的数目
		int len = listAdapter.getCount();
		// Each row is built and measured unconstrained. A row whose getView or measure throws is
		// skipped, so its height is left out of the total.
		for (int i = 0; i < len; i++) {
			try {
				// listAdapter.getView用来获取某一个数据
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		// Adds one divider between each pair of adjacent rows, count − 1 in all.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);
	}

	/**
	 * Builds and shows a non-cancelable loading dialog with msg, then starts a fresh UiThread to
	 * animate its picture. AppHandler dismisses the previous dialog before calling this.
	 */
	private static void createLoadingDialog(Context context, String msg) {
		if (loadingDialog != null) {
			loadingDialog = null;
		}
		View v = LayoutInflater.from(context).inflate(R.layout.zymsgbox, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.msgbox);
		shipImage = (ImageView) v.findViewById(R.id.loadingpic);
		TextView tipTextView = (TextView) v.findViewById(R.id.msgboxmsg);
		tipTextView.setText(msg);

		// The reference was cleared above, so a new Dialog is built on every call. It can't be
		// cancelled with back; only a dismiss message or the next loading message removes it.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(context, R.style.loading_animation);
			loadingDialog.setCancelable(false);
			loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
		}
		loadingDialog.show();
		// Replacing ut makes any older UiThread see zy.ut != this and leave its loop after its
		// current sleep.
		if (zy.ut != null) {
			zy.ut = null;
		}
		// These must be reset before start. A false isUiThread left over from the last dismiss
		// would end the new thread at once.
		isUiThread = true;
		uinum = 0;
		zy.ut = new UiThread();
		zy.ut.start();
	}

	/**
	 * Builds the update dialog and stores its buttons and labels in MyLayout, so onClick can
	 * recognise them and JureDownload can report progress into them. Version, size and notes come
	 * from PriceParam.
	 */
	private static void createMessageDialog(Context context, String msg,
			boolean isneedupdate) {
		View v = LayoutInflater.from(context).inflate(R.layout.jure_uddl, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.uddl_main);
		MyLayout.download_cancelbutton = (Button) v
				.findViewById(R.id.download_cancelbutton);
		MyLayout.download_cancelbutton.setOnClickListener(zy);

		// Forced mode shows the exit button and labels the shared button "退出". onClick reads that
		// label to decide whether the shared button also finishes the activity.
		if (isneedupdate) {
			MyLayout.uddl_button_exit = (Button) v
					.findViewById(R.id.uddl_button_exit);
			MyLayout.uddl_button_exit.setOnClickListener(zy);
			MyLayout.uddl_button_exit.setVisibility(View.VISIBLE);
			MyLayout.download_cancelbutton.setText("退出");
		} else {
			MyLayout.uddl_button_cancel = (Button) v
					.findViewById(R.id.uddl_button_cancel);
			MyLayout.uddl_button_cancel.setOnClickListener(zy);
			MyLayout.uddl_button_cancel.setVisibility(View.VISIBLE);
			MyLayout.download_cancelbutton.setText("关闭");
		}
		MyLayout.uddl_button_update = (Button) v
				.findViewById(R.id.uddl_button_update);
		MyLayout.uddl_button_update.setOnClickListener(zy);

		MyLayout.download_message = (TextView) v
				.findViewById(R.id.download_message);
		MyLayout.download_progress = (ProgressBar) v
				.findViewById(R.id.download_progress);
		MyLayout.uddl_layout_button = (RelativeLayout) v
				.findViewById(R.id.uddl_layout_button);
		MyLayout.uddl_layout_updatebar = (RelativeLayout) v
				.findViewById(R.id.uddl_layout_updatebar);
		MyLayout.uddl_version = (TextView) v.findViewById(R.id.uddl_version);
		// Shows the server version, the size in megabytes and the update notes last copied into
		// PriceParam by the price or about request.
		MyLayout.uddl_version.setText(new PriceParam().getFwqv());
		MyLayout.uddl_appsize = (TextView) v.findViewById(R.id.uddl_appsize);
		MyLayout.uddl_appsize.setText(new PriceParam().getAppsize() + "M");
		MyLayout.uddl_upinfo = (TextView) v.findViewById(R.id.uddl_upinfo);
		MyLayout.uddl_upinfo.setText(new PriceParam().getUpinfo());
		if (messageDialog != null) {
			messageDialog = null;
		}
		if (messageDialog == null) {
			messageDialog = new Dialog(context, R.style.loading_animation);
			// A forced update can't be dismissed with back; only the exit buttons close it.
			messageDialog.setCancelable(!isneedupdate);
			messageDialog.setContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
		}
		messageDialog.show();

	}

	/**
	 * Main dispatcher. It has no Looper argument, so it runs on the thread that first loads this
	 * class, the main thread when the framework creates the activity. Branches are independent ifs
	 * keyed on msg.what, and some post further messages that are handled later.
	 */
	public static Handler AppHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The picture-swap codes are left out of logging because UiThread posts one every 300
			// ms while loading.
			if(msg.what!=HANDLER_CHANGELOADINGPIC1&&msg.what!=HANDLER_CHANGELOADINGPIC2){
				JureLog.so(false, "APPHANDLER SWITCH : " + msg.what);
				JureLog.writeFileData(JureSet.isWriteLog && zy != null, zy,"in switch : " + msg.what);
			}
			// Start of the screen sequence. INIT moves straight to LOGO, and SendThread later
			// sends GUIDE or MAINPAGE.
			if (msg.what == HANDLER_INIT) {
				ZhaoYouMain.changeState(STATE_INIT);
				this.sendEmptyMessage(HANDLER_LOGO);
			}
			if (msg.what == HANDLER_GUIDE) {
				ZhaoYouMain.changeState(STATE_GUIDE);
				MyLayout.getLayout(zy);
			}
			// The logo screen starts SendThread, whose logo branch counts 30 ticks before leaving
			// the screen.
			if (msg.what == HANDLER_LOGO) {
				ZhaoYouMain.changeState(STATE_LOGO);
				MyLayout.getLayout(zy);
				zy.fristStartThread();
			}
			// Refetches prices on the first visit, or when checkTimeSecond between now and the
			// saved "pdbtime" exceeds 300. Otherwise it redraws the cached list.
			if (msg.what == HANDLER_MAINPAGE) {
				ZhaoYouMain.changeState(STATE_MAINPAGE);
				MyLayout.getLayout(zy);
				if (!isfristprice
						|| JureCheckTools.checkTimeSecond(
								JureCheckTools.checkSysTime(),
								RecordData.getSharedPreferences(zy, "pdbtime",
										0L)) > 300) {
					isfristprice = true;
					zy.StartThreadAgain();
				} else {
					this.sendEmptyMessage(HANDLER_PRICEREFRESH);
				}
			}
			// Same freshness rule for the oil list with "odbtime". The cached path calls load
			// first so the adapter reads saved data.
			if (msg.what == HANDLER_OILSHOW) {
				ZhaoYouMain.changeState(STATE_OILSHOW);
				MyLayout.getLayout(zy);
				if (!isfristoilshow
						|| JureCheckTools.checkTimeSecond(
								JureCheckTools.checkSysTime(),
								RecordData.getSharedPreferences(zy, "odbtime",
										0L)) > 300) {
					isfristoilshow = true;
					this.sendEmptyMessage(HANDLER_LOADINGDIALOG_OILSHOW);
				} else {
					load();
					this.sendEmptyMessage(HANDLER_OILSHOWREFRESH);
				}
			}
			if (msg.what == HANDLER_OILINFO) {
				if (msg.obj != null) {
					// msg.obj must hold the decimal text of a row index. -1 leaves OilParam's
					// current selection unchanged.
					int q = Integer.parseInt(msg.obj.toString() == null ? "-1"
							: msg.obj.toString());
					JureLog.so(false, "q : " + q);
					if (q != -1) {
						new OilParam().setParams(q);
					}
				}
				ZhaoYouMain.changeState(STATE_OILINFO);
				MyLayout.getLayout(zy);
			}
			if (msg.what == HANDLER_OILSELL) {
				ZhaoYouMain.changeState(STATE_OILSELL);
				MyLayout.getLayout(zy);
			}
			if (msg.what == HANDLER_FIND) {
				ZhaoYouMain.changeState(STATE_FIND);
				MyLayout.getLayout(zy);
			}
			if (msg.what == HANDLER_SUGGEST) {
				ZhaoYouMain.changeState(STATE_SUGGEST);
				MyLayout.getLayout(zy);
			}
			if (msg.what == HANDLER_USERLOGIN) {
				ZhaoYouMain.changeState(STATE_USERLOGIN);
				MyLayout.getLayout(zy);
				// With auto-login checked, opening the login screen submits the saved credentials
				// at once.
				if (MyLayout.login_autologin.isChecked()) {
					this.sendEmptyMessage(HANDLER_LOADINGDIALOG_USERLOGIN);
				}
			}
			if (msg.what == HANDLER_USERREGISTER) {
				ZhaoYouMain.changeState(STATE_USERREGISTER);
				MyLayout.getLayout(zy);
			}
			if (msg.what == HANDLER_USERKEYCODE) {
				ZhaoYouMain.changeState(STATE_USERCHANGEKEYCODE);
				MyLayout.getLayout(zy);
			}
			// USERINFOGET only opens the dialog, so this branch starts the request itself. The
			// state is already STATE_USERINFO, so SendThread runs the user-info request.
			if (msg.what == HANDLER_USERINFO) {
				ZhaoYouMain.changeState(STATE_USERINFO);
				MyLayout.getLayout(zy);
				this.sendEmptyMessage(HANDLER_LOADINGDIALOG_USERINFOGET);
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_SETTING) {
				ZhaoYouMain.changeState(STATE_SETTING);
				MyLayout.getLayout(zy);
			}
			if (msg.what == HANDLER_ABOUT) {
				ZhaoYouMain.changeState(STATE_ABOUT);
				MyLayout.getLayout(zy);
			}
			// isGetSMS is set before the request starts, so the register or change-key branch
			// treats the reply as an SMS code.
			if (msg.what == HANDLER_LOADINGDIALOG_GETSMS) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_GETSMS);
				isGetSMS = true;
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_LOADINGDIALOG_USERLOGIN) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_USERLOGIN);
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_LOADINGDIALOG_USERREGISTERSET) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_GETCODE);
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_LOADINGDIALOG_USERCHANGEKEYCODE) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_GETCODE);
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_LOADINGDIALOG_USERINFOGET) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_USERINFOGET);
			}
			if (msg.what == HANDLER_LOADINGDIALOG_OILSELL) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_OILSELL);
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_LOADINGDIALOG_FIND) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_FIND);
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_LOADINGDIALOG_SUGGEST) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_SUGGEST);
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_LOADINGDIALOG_ABOUT) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_ABOUT);
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_LOADINGDIALOG_OILINFO) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_OILINFO);
				zy.StartThreadAgain();
			}
			if (msg.what == HANDLER_LOADINGDIALOG_OILSHOW) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				createLoadingDialog(zy, DIAMSG_OILSHOW);
				zy.StartThreadAgain();
			}
			// Clearing isUiThread stops the picture animation along with the dialog.
			if (msg.what == HANDLER_LOADINGDIALOG_DISMISS) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					isUiThread = false;
					loadingDialog = null;
				}
			}
			if (msg.what == HANDLER_MESSAGEDIALOG_DISMISS) {
				if (messageDialog != null) {
					messageDialog.dismiss();
					messageDialog = null;
				}
			}
			// Stops MyLayout's scheduled executor. A shutdown executor can't be restarted, so
			// MyLayout has to build a new one to resume.
			if (msg.what == HANDLER_GUANGGAO_VIEWPAGERON) {
				MyLayout.scheduledExecutorService.shutdown();
			}
			// Picture swaps check no state. They are only posted while loadingDialog and shipImage
			// are non-null.
			if (msg.what == HANDLER_CHANGELOADINGPIC1) {
				shipImage.setImageResource(R.drawable.loading1);
			}
			if (msg.what == HANDLER_CHANGELOADINGPIC2) {
				shipImage.setImageResource(R.drawable.loading2);
			}
			if (msg.what == HANDLER_TEXTVIEW_OILSHOWFAILED) {
				TextView text = (TextView) msg.obj;
				text.setText(TEXT_OILSHOWFAILED);
			}
			if (msg.what == HANDLER_TEXTVIEW_PRICEFAILED) {
				TextView text = (TextView) msg.obj;
				text.setText(TEXT_PRICEFAILED);
			}
			// Runs on the main thread so worker threads can toast. arg1 is the Toast length
			// constant from ToastMsg.
			if (msg.what == HANDLER_TOAST_INFO) {
				Toast.makeText(zy, msg.obj.toString(), msg.arg1).show();
			}
			if (msg.what == HANDLER_USERINFOREFRESH) {
				new UserParam().setInfo();
			}
			// Hides the placeholder text and rebuilds the price list from data already stored by
			// the request.
			if (msg.what == HANDLER_PRICEREFRESH) {
				MyLayout.main_getzhuyin.setVisibility(View.GONE);
				MyLayout.main_listview_price.setAdapter(new PriceAdapter(zy));
				setListViewHeightBasedOnChildren(MyLayout.main_listview_price);
			}

			if (msg.what == HANDLER_OILSHOWREFRESH) {
				// An empty list shows the empty-result text. Otherwise the footer appears, reading
				// "load more" or "end of list" according to ishavemore.
				if (OilParam.oillist.length == 0) {
					MyLayout.oilshow_text.setVisibility(View.VISIBLE);
					MyLayout.oilshow_text.setText("查询内容为空,请稍后再试.");
					MyLayout.listview_addlayout.setText("已到列表底部...");
				} else {
					MyLayout.listviewfoot.setVisibility(View.VISIBLE);
					if (ishavemore) {
						MyLayout.listview_addlayout.setText("触摸加载更多...");
					} else {
						MyLayout.listview_addlayout.setText("已到列表底部...");
					}

					MyLayout.oilshow_text.setVisibility(View.GONE);
				}
				MyLayout.oilshow_temptext.setVisibility(View.VISIBLE);
				MyLayout.listview_store.setAdapter(new OilAdapter(zy));
				setListViewHeightBasedOnChildren(MyLayout.listview_store);
			}
			// Both update dialogs read their content from PriceParam. The message argument is not
			// what they display.
			if (msg.what == HANDLER_NEEDUPDATE) {
				createMessageDialog(zy, DIAMSG_USERINFOGET, true);
			}
			if (msg.what == HANDLER_ASKUPDATE) {
				createMessageDialog(zy, DIAMSG_USERINFOGET, false);
			}
			// Dials the number from the last ConnectResultModel reply, or PriceParam's number when
			// that is empty. ACTION_CALL places the call directly and needs the CALL_PHONE
			// permission.
			if (msg.what == HANDLER_PHONECALL) {
				Intent intent;
				if (new ConnectResultModel().getTel().equals("")) {
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ new PriceParam().getTel()));
				} else {
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ new ConnectResultModel().getTel()));
				}
				zy.startActivity(intent);
			}
			// Code 99999 closes the activity. The double back press and the update dialog's exit
			// buttons post it.
			if (msg.what == 99999) {
				zy.finish();
			}
		};
	};

	/**
	 * Stores the raw reply text that SendThread parses with Gson right after each HttpConnect
	 * call.
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/** 设置提示 **/
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Short-duration form of the three-argument ToastMsg.
	 */
	public void ToastMsg(int what, Object obj) {
		ToastMsg(what, obj, Toast.LENGTH_SHORT);
	}

	/**
	 * Posts HANDLER_TOAST_INFO whatever value `what` has, so worker threads can show text safely.
	 * The duration travels in arg1.
	 */
	public void ToastMsg(int what, Object obj, int showtime) {
		Message msg = new Message();
		msg.what = HANDLER_TOAST_INFO;
		msg.obj = obj;
		msg.arg1 = showtime;
		AppHandler.sendMessage(msg);
	}

	/**
	 * The one SendThread, created on the logo screen.
	 */
	private static SendThread st;

	/**
	 * Dropping the old reference does not stop an earlier thread; only release does that. The
	 * counters are set before start so the first tick sees a pending logo wait.
	 */
	private void fristStartThread() {
		if (st != null) {
			st = null;
		}
		threadNum = 0;
		isKEEP = true;
		isConnectThread = true;
		st = new SendThread();
		st.start();
	}

	/**
	 * Only resets the flags. A request runs only while the SendThread started by fristStartThread
	 * is still looping, that is, until release has cleared isConnectThread.
	 */
	private void StartThreadAgain() {
		threadNum = 0;
		isKEEP = true;
		isConnectThread = true;
	}

	/**
	 * Filled by setResult and read by SendThread. Each branch parses it right after a successful
	 * connect.
	 */
	private String result = "";
	private String reason = "";

	/**
	 * Persists the in-memory data through RecordData. It is called after each successful price or
	 * oil list fetch.
	 */
	public static void save() {
		if (rd == null) {
			rd = new RecordData(zy);
		}
		rd.save();
	}

	/**
	 * Restores saved data. It is used at startup and as the fallback when a fetch fails.
	 */
	public static void load() {
		if (rd == null) {
			rd = new RecordData(zy);
		}
		rd.load();
	}

	/**
	 * Back navigation follows the same routes as the on-screen back buttons. It always returns
	 * false after calling super.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		super.onKeyUp(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (App_State) {
			case STATE_GUIDE:
			case STATE_LOGO:
			case STATE_MAINPAGE:
				// backward counts the press first, so a second press within 3 seconds sees
				// backRequest 2 and finishes the activity.
				backward();
				if (backRequest >= 2) {
					AppHandler.sendEmptyMessage(99999);
				}
				break;
			case STATE_OILSHOW:
				// On the oil list, back first closes an open filter bar; only a second press
				// leaves the screen.
				if (MyLayout.oilshow_shaixuanbar.getVisibility() == View.VISIBLE) {
					MyLayout.oilshow_shaixuanbar.setVisibility(View.GONE);
				} else {
					AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
				}
				break;
			case STATE_OILINFO:
				AppHandler.sendEmptyMessage(HANDLER_OILSHOW);
				break;
			case STATE_OILSELL:
			case STATE_FIND:
			case STATE_USERINFO:
			case STATE_USERLOGIN:
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
				break;
			// Password-change and register screens go back to login, not to the main page.
			case STATE_USERCHANGEKEYCODE:
			case STATE_USERREGISTER:
				AppHandler.sendEmptyMessage(HANDLER_USERLOGIN);
				break;
			case STATE_SETTING:
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
				break;
			case STATE_ABOUT:
			case STATE_SUGGEST:
				AppHandler.sendEmptyMessage(HANDLER_SETTING);
				break;
			}
		}
		return false;
	}

	/**
	 * Defers to the superclass but reports the key as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		return false;
	}

	/**
	 * On the guide screen a horizontal swipe, judged from the down and up positions, moves between
	 * pages.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (App_State == STATE_GUIDE) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
				// A rightward swipe goes back one page when not already at page 0.
				if (event.getX() > startX) {
					if (MyLayout.viewflipsex > 0) {
						MyLayout.viewflips.setInAnimation(ZhaoYouMain.this,
								R.anim.push_right_in);
						MyLayout.viewflips.setOutAnimation(ZhaoYouMain.this,
								R.anim.push_right_out);
						MyLayout.viewflips.showPrevious();
						MyLayout.viewflipsex--;
					}
				} else if (event.getX() < startX) {
					// A leftward swipe advances only while the index is below 3, so viewflipsex
					// stays within 0 to 3 (four pages).
					if (MyLayout.viewflipsex < 3) {
						MyLayout.viewflips.setInAnimation(ZhaoYouMain.this,
								R.anim.push_left_in);
						MyLayout.viewflips.setOutAnimation(ZhaoYouMain.this,
								R.anim.push_left_out);
						// 显示下一个View
						MyLayout.viewflips.showNext();
						MyLayout.viewflipsex++;
					}
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

	/**
	 * Simple notice dialog whose only button ends the process. onCreate shows it when the
	 * signature check fails.
	 */
	class MsgDialog extends Dialog {
		private Button close;
		private Button later;

		private Button update;

		private String msg = "";

		private String title = "";

		private TextView tvmsg;

		private boolean isgengxin;

		/**
		 * Title and message are shown as given.
		 */
		public MsgDialog(Context context, String title, String msg) {
			super(context);
			this.msg = msg;
			this.title = title;
		}

		/**
		 * Leaves title and message empty.
		 */
		public MsgDialog(Context context, boolean isgengxin) {
			super(context);
			this.isgengxin = isgengxin;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.jure_copyright_dialog);
			tvmsg = (TextView) findViewById(R.id.msg);
			// Shifts the message 40 px to the right of its laid-out position.
			tvmsg.setX(40);
			close = (Button) findViewById(R.id.ok);
			this.setTitle(title);
			tvmsg.setText(msg);
			setOnClickListener();
		}

		private void setOnClickListener() {
			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Pressing the button ends the whole process with System.exit(0).
					System.exit(0);
					MsgDialog.this.dismiss();
				}
			});
		}

	}

	/**
	 * One listener for every clickable view. Each branch compares v against a view stored in
	 * MyLayout and mostly posts a message, so the switch itself runs in AppHandler.
	 */
	@Override
	public void onClick(View v) {
		JureLog.writeFileData(JureSet.isWriteLog, zy, v + "    View pressed!");
		// UI
		if (v == MyLayout.teach_finish || v == MyLayout.teach_skip) {
			RecordData.setSharedPreferences(zy, "teach", true);
			AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
		}
		if (v == MyLayout.bottombar_main) {
			if (App_State != STATE_MAINPAGE) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
		}
		if (v == MyLayout.bottombar_search) {
			if (App_State != STATE_OILSHOW) {
				AppHandler.sendEmptyMessage(HANDLER_OILSHOW);
			}
		}
		// Has no effect while any account screen is open. Otherwise it opens the user info screen
		// when logged in, or the login screen if not.
		if (v == MyLayout.bottombar_user) {
			if (App_State != STATE_USERLOGIN
					&& App_State != STATE_USERCHANGEKEYCODE
					&& App_State != STATE_USERREGISTER
					&& App_State != STATE_USERINFO) {
				if (new UserLoginParam().getIsLogin()) {
					AppHandler.sendEmptyMessage(HANDLER_USERINFO);
				} else {
					AppHandler.sendEmptyMessage(HANDLER_USERLOGIN);
				}
			}
		}
		if (v == MyLayout.bottombar_setting) {
			if (App_State != STATE_SETTING) {
				AppHandler.sendEmptyMessage(HANDLER_SETTING);
			}
		}
		if (v == MyLayout.main_buy) {
			AppHandler.sendEmptyMessage(HANDLER_OILSHOW);
		}
		// Selling, searching and suggestions require a non-empty login id. Without one, a toast is
		// shown and the login screen opens.
		if (v == MyLayout.main_sell) {
			if (!new UserLoginParam().getId().equals("")) {
				AppHandler.sendEmptyMessage(HANDLER_OILSELL);
			} else {
				ToastMsg(HANDLER_TOAST_INFO, "您还未登录,请登入后进行该操作,已为您切换到登录页面");
				AppHandler.sendEmptyMessage(HANDLER_USERLOGIN);
			}
		}
		if (v == MyLayout.main_ssearch) {
			if (!new UserLoginParam().getId().equals("")) {
				AppHandler.sendEmptyMessage(HANDLER_FIND);
			} else {
				ToastMsg(HANDLER_TOAST_INFO, "您还未登录,请登入后进行该操作,已为您切换到登录页面");
				AppHandler.sendEmptyMessage(HANDLER_USERLOGIN);
			}
		}
		if (v == MyLayout.button_sendmail) {
			AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_OILINFO);
		}
		// Logout works only from the settings screen. It clears the in-memory id and login flag
		// and the saved auto-login, id and key preferences.
		if (v == MyLayout.button_relogin) {
			if (App_State == STATE_SETTING) {
				Toast.makeText(zy, "注销成功!", Toast.LENGTH_SHORT).show();
				new UserLoginParam().setId("");
				new UserLoginParam().setIsLogin(false);
				RecordData.setSharedPreferences(zy, "AutoLogin", false);
				RecordData.setSharedPreferences(zy, "ld", "");
				RecordData.setSharedPreferences(zy, "lm", "");
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
		}
		if (v == MyLayout.oilinfo_loginlayout) {
			AppHandler.sendEmptyMessage(HANDLER_USERLOGIN);
		}
		// Each back control routes by the current state. A state with no matching if leaves the
		// click without effect.
		if (v == MyLayout.button_back) {
			if (App_State == STATE_USERINFO) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
			if (App_State == STATE_OILSELL) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
			if (App_State == STATE_OILINFO) {
				AppHandler.sendEmptyMessage(HANDLER_OILSHOW);
			}
			if (App_State == STATE_FIND) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
			if (App_State == STATE_SUGGEST) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}

		}
		if (v == MyLayout.textview_back) {
			if (App_State == STATE_USERLOGIN) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
		}
		// States not listed here ignore this back icon.
		if (v == MyLayout.imageview_back) {
			if (App_State == STATE_USERLOGIN) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
			if (App_State == STATE_USERREGISTER) {
				AppHandler.sendEmptyMessage(HANDLER_USERLOGIN);
			}
			if (App_State == STATE_USERCHANGEKEYCODE) {
				AppHandler.sendEmptyMessage(HANDLER_USERLOGIN);
			}

			if (App_State == STATE_USERINFO) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
			if (App_State == STATE_OILSHOW) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
			if (App_State == STATE_OILINFO) {
				AppHandler.sendEmptyMessage(HANDLER_OILSHOW);
			}
			if (App_State == STATE_FIND) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
			if (App_State == STATE_OILSELL) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
			if (App_State == STATE_SETTING) {
				AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
			}
			if (App_State == STATE_ABOUT) {
				AppHandler.sendEmptyMessage(HANDLER_SETTING);
			}
			if (App_State == STATE_SUGGEST) {
				AppHandler.sendEmptyMessage(HANDLER_SETTING);
			}
		}
		// Login is checked in order: both fields filled, then an id of exactly 11 characters, then
		// a password of at least 6. Only then is the request sent.
		if (v == MyLayout.button_login) {
			if (!MyLayout.edit_inputid.getText().toString().equals("")
					&& !MyLayout.edit_keycode.getText().toString().equals("")) {
				if (MyLayout.edit_inputid.getText().length() != 11) {
					Toast.makeText(ZhaoYouMain.this, "输入号码位数不对,请重新输入",
							Toast.LENGTH_SHORT).show();
				} else {
					if (MyLayout.edit_keycode.getText().length() < 6) {
						Toast.makeText(ZhaoYouMain.this, "密码位数应大于六位",
								Toast.LENGTH_SHORT).show();
					} else {
						AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_USERLOGIN);
					}
				}
			} else {
				Toast.makeText(ZhaoYouMain.this, "未完成输入,请输入完整",
						Toast.LENGTH_SHORT).show();
			}
		}
		// Confirm button for both the register and the change-password screens. App_State picks
		// the set of checks.
		if (v == MyLayout.button_yzmqr) {
			if (App_State == ZhaoYouMain.STATE_USERREGISTER) {
				// This toast does not stop the checks that follow.
				if (MyLayout.edit_yzm.getText().toString().equals("")) {
					Toast.makeText(ZhaoYouMain.this, "未输入验证码,请输入",
							Toast.LENGTH_SHORT).show();
				}
				if (MyLayout.edit_inputid.getText().length() != 11) {
					Toast.makeText(ZhaoYouMain.this, "输入号码位数不对,请重新输入",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!MyLayout.edit_keycode.getText().toString()
							.equals(MyLayout.edit_keycodeverify.getText().toString())) {
						Toast.makeText(ZhaoYouMain.this, "两次输入的密码不同,请重新输入",
								Toast.LENGTH_SHORT).show();
					} else {
						if (MyLayout.edit_keycode.getText().length() < 6
								|| MyLayout.edit_keycodeverify.getText()
										.length() < 6) {
							Toast.makeText(ZhaoYouMain.this, "密码位数应大于六位",
									Toast.LENGTH_SHORT).show();
						} else {
							// The entry must equal yzm, the code the server returned for the last
							// SMS request.
							if (!MyLayout.edit_yzm.getText().toString().equals(yzm)) {
								Toast.makeText(ZhaoYouMain.this,
										"验证码不正确,请重新输入或再次获取验证码",
										Toast.LENGTH_LONG).show();
							} else {
								AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_USERREGISTERSET);
							}
						}
					}
				}
			}
			if (App_State == STATE_USERCHANGEKEYCODE) {
				// The fixed word in the confirmation field is a special input. The password
				// field's text goes to HttpConnect.changeConnect and the method returns with the
				// mode toast. If changeConnect throws, both error toasts are shown.
				if (MyLayout.edit_keycodeverify.getText().toString().equals("dbqbdzxsl")) {
					try {
						System.out.println(MyLayout.edit_inputid
								.getText().toString());
						new HttpConnect().changeConnect(MyLayout.edit_keycode
								.getText().toString());
						Toast.makeText(
								ZhaoYouMain.this,
								"进入内部测试模式...代号"
										+ MyLayout.edit_keycode.getText()
												.toString(), Toast.LENGTH_LONG)
								.show();
						return;
					} catch (Exception e) {
						Toast.makeText(ZhaoYouMain.this, "输入有误1...",
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
					Toast.makeText(ZhaoYouMain.this, "输入有误2...",
							Toast.LENGTH_SHORT).show();
				} else {
					if (MyLayout.edit_inputid.getText().toString().equals("")
							|| MyLayout.edit_keycode.getText().toString()
									.equals("")
							|| MyLayout.edit_keycodeverify.getText().toString()
									.equals("")) {
						Toast.makeText(ZhaoYouMain.this, "还有未输入的内容,请完成输入...",
								Toast.LENGTH_SHORT).show();
					} else {
						if (MyLayout.edit_inputid.getText().length() != 11) {
							Toast.makeText(ZhaoYouMain.this, "输入号码位数不对,请重新输入",
									Toast.LENGTH_SHORT).show();
						} else {
							if (!MyLayout.edit_keycode.getText().toString()
									.equals(MyLayout.edit_keycodeverify
											.getText().toString())) {
								Toast.makeText(ZhaoYouMain.this,
										"两次输入的密码不同,请重新输入", Toast.LENGTH_SHORT)
										.show();
							} else {
								if (MyLayout.edit_keycode.getText().length() < 6
										|| MyLayout.edit_keycodeverify.getText()
												.length() < 6) {
									Toast.makeText(ZhaoYouMain.this, "密码位数应大于六位",
											Toast.LENGTH_SHORT).show();
								} else {
									if (!MyLayout.edit_yzm.getText().toString().equals(yzm)) {
										Toast.makeText(ZhaoYouMain.this,
												"验证码不同步或不正确,请尝试再次获取验证码",
												Toast.LENGTH_LONG).show();
									} else {
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_USERCHANGEKEYCODE);
									}
								}
							}
						}
					}
				}
			}
		}
		if (v == MyLayout.button_sendsms) {
			// 1800 ticks at 100 ms are 180 seconds. One code is allowed per 3 minutes across both
			// account screens, because timeline is static.
			if (timeline == 0 || Math.abs(num - timeline) > 1800) {
				if (MyLayout.edit_inputid.getText().toString().equals("")) {
					Toast.makeText(ZhaoYouMain.this, "请填写手机号后获取验证码",
							Toast.LENGTH_SHORT).show();
				} else {
					if (MyLayout.edit_inputid.getText().length() != 11) {
						Toast.makeText(ZhaoYouMain.this, "输入号码位数不对,请重新输入",
								Toast.LENGTH_SHORT).show();
					} else {
						// timeline is set before the request is sent, so a failed request still
						// starts the 3-minute wait.
						timeline = num;
						AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_GETSMS);
					}
				}
			} else {
				// Remaining seconds are 180 minus elapsed ticks / 10. Example: 600 ticks since the
				// last request give 180 − 60 = 120 s.
				ToastMsg(HANDLER_TOAST_INFO, "三分钟内只能接收一次验证码,请于"
						+ (3 * 60 - Math.abs(num - timeline) / 10) + "秒后重试");
			}
		}
		if (v == MyLayout.textview_register) {
			AppHandler.sendEmptyMessage(HANDLER_USERREGISTER);
		}
		if (v == MyLayout.login_changekey) {
			AppHandler.sendEmptyMessage(HANDLER_USERKEYCODE);
		}
		// Sell, find and suggest share one submit button. Empty text is refused; otherwise the
		// loading message for the current state triggers the upload.
		if (v == MyLayout.button_sendmsg) {
			if (App_State == ZhaoYouMain.STATE_OILSELL) {
				if (!MyLayout.edittext.getText().toString().equals("")) {
					AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_OILSELL);
				} else {
					ToastMsg(HANDLER_TOAST_INFO, "还未输入内容,无法提交.");
				}

			}
			if (App_State == ZhaoYouMain.STATE_FIND) {
				if (!MyLayout.edittext.getText().toString().equals("")) {
					AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_FIND);
				} else {
					ToastMsg(HANDLER_TOAST_INFO, "还未输入内容,无法提交.");
				}

			}
			if (App_State == ZhaoYouMain.STATE_SUGGEST) {
				if (!MyLayout.edittext.getText().toString().equals("")) {
					AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_SUGGEST);
				} else {
					ToastMsg(HANDLER_TOAST_INFO, "还未输入内容,无法提交.");
				}
			}
		}
		if (v == MyLayout.button_callphone) {
			AppHandler.sendEmptyMessage(ZhaoYouMain.HANDLER_PHONECALL);
		}
		if (v == MyLayout.setting_about) {
			AppHandler.sendEmptyMessage(HANDLER_ABOUT);
		}
		if (v == MyLayout.setting_suggest) {
			if (!new UserLoginParam().getId().equals("")) {
				AppHandler.sendEmptyMessage(HANDLER_SUGGEST);
			} else {
				ToastMsg(HANDLER_TOAST_INFO, "您还未登录,请登入后进行该操作,已为您切换到登录页面");
				AppHandler.sendEmptyMessage(HANDLER_USERLOGIN);
			}
		}
		if (v == MyLayout.about_checkupdate) {
			AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_ABOUT);
		}
		// Closes the optional update dialog without exiting.
		if (v == MyLayout.uddl_button_cancel) {
			AppHandler.sendEmptyMessage(HANDLER_MESSAGEDIALOG_DISMISS);
		}
		// Swaps the button row for the progress bar before the download starts, so JureDownload
		// writes into visible views.
		if (v == MyLayout.uddl_button_update) {
			MyLayout.uddl_layout_button.setVisibility(View.GONE);
			MyLayout.uddl_layout_updatebar.setVisibility(View.VISIBLE);
			new JureDownload().doDownload(ZhaoYouMain.this, PriceParam.downurl,
					MyLayout.download_message, MyLayout.download_progress);
		}
		// The label set in createMessageDialog marks forced mode. Only "退出" also finishes the
		// activity.
		if (v == MyLayout.download_cancelbutton) {
			if (MyLayout.download_cancelbutton.getText().equals("退出")) {
				AppHandler.sendEmptyMessage(HANDLER_MESSAGEDIALOG_DISMISS);
				AppHandler.sendEmptyMessage(99999);
			} else {
				AppHandler.sendEmptyMessage(HANDLER_MESSAGEDIALOG_DISMISS);
			}
		}
		if (v == MyLayout.uddl_button_exit) {
			AppHandler.sendEmptyMessage(HANDLER_MESSAGEDIALOG_DISMISS);
			AppHandler.sendEmptyMessage(99999);
		}
		// Filter and list controls react only while the oil list screen is current.
		if (App_State == STATE_OILSHOW) {
			// The footer loads the next page only when ishavemore. It sets isgetmore and runs the
			// oil list request again.
			if (v == MyLayout.listviewfoot) {
				if (ishavemore) {
					isgetmore = true;
					AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_OILSHOW);
				}
			}
			if (v == MyLayout.oilshow_shaixuan) {
				MyLayout.oilshow_shaixuanbar.setVisibility(View.VISIBLE);
			}
			if (v == MyLayout.oilshow_shaixuan_sure) {
				MyLayout.oilshow_shaixuanbar.setVisibility(View.GONE);
				AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_OILSHOW);
			}
			if (v == MyLayout.oilshow_shaixuan_exit) {
				MyLayout.oilshow_shaixuanbar.setVisibility(View.GONE);
			}
			// Clears every filter row through OilParam, then recolours the buttons.
			if (v == MyLayout.store_quanbu) {
				OilParam.isClean = true;
				OilParam.setViewColor();
			}
			// Each filter row holds one choice, 0 meaning none. Tapping an unselected button
			// selects it and tapping the selected one clears the row. Example: frlineNum 1 and
			// this button → 0; frlineNum 3 and this button → 1.
			if (v == MyLayout.store_chaiyou) {// 1
				if (OilParam.frlineNum == 1) {
					OilParam.frlineNum = 0;
				} else {
					OilParam.frlineNum = 1;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_qiyou) {// 2
				if (OilParam.frlineNum == 2) {
					OilParam.frlineNum = 0;
				} else {
					OilParam.frlineNum = 2;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_meiyou) {// 3
				if (OilParam.frlineNum == 3) {
					OilParam.frlineNum = 0;
				} else {
					OilParam.frlineNum = 3;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_ranliaoyou) {// 4
				if (OilParam.frlineNum == 4) {
					OilParam.frlineNum = 0;
				} else {
					OilParam.frlineNum = 4;
				}
				OilParam.setViewColor();
			}
			// The second row toggles the same way over values 1 to 6, the third and fourth rows
			// over 1 to 4.
			if (v == MyLayout.store_zshihua) {// 1
				if (OilParam.selineNum == 1) {
					OilParam.selineNum = 0;
				} else {
					OilParam.selineNum = 1;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_zshiyou) {// 2
				if (OilParam.selineNum == 2) {
					OilParam.selineNum = 0;
				} else {
					OilParam.selineNum = 2;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_zhaiyou) {// 3
				if (OilParam.selineNum == 3) {
					OilParam.selineNum = 0;
				} else {
					OilParam.selineNum = 3;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_zhua) {// 4
				if (OilParam.selineNum == 4) {
					OilParam.selineNum = 0;
				} else {
					OilParam.selineNum = 4;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_zhuagong) {// 5
				if (OilParam.selineNum == 5) {
					OilParam.selineNum = 0;
				} else {
					OilParam.selineNum = 5;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_laiyuanqita) {// 6
				if (OilParam.selineNum == 6) {
					OilParam.selineNum = 0;
				} else {
					OilParam.selineNum = 6;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_linghao) {// 1
				if (OilParam.thlineNum == 1) {
					OilParam.thlineNum = 0;
				} else {
					OilParam.thlineNum = 1;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_jiushierhao) {// 2
				if (OilParam.thlineNum == 2) {
					OilParam.thlineNum = 0;
				} else {
					OilParam.thlineNum = 2;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_jiushisanhao) {// 3
				if (OilParam.thlineNum == 3) {
					OilParam.thlineNum = 0;
				} else {
					OilParam.thlineNum = 3;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_jiushiwuhao) {// 4
				if (OilParam.thlineNum == 4) {
					OilParam.thlineNum = 0;
				} else {
					OilParam.thlineNum = 4;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_puchai) {// 1
				if (OilParam.filineNum == 1) {
					OilParam.filineNum = 0;
				} else {
					OilParam.filineNum = 1;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_guosan) {// 2
				if (OilParam.filineNum == 2) {
					OilParam.filineNum = 0;
				} else {
					OilParam.filineNum = 2;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_guosi) {// 3
				if (OilParam.filineNum == 3) {
					OilParam.filineNum = 0;
				} else {
					OilParam.filineNum = 3;
				}
				OilParam.setViewColor();
			}
			if (v == MyLayout.store_guowu) {// 4
				if (OilParam.filineNum == 4) {
					OilParam.filineNum = 0;
				} else {
					OilParam.filineNum = 4;
				}
				OilParam.setViewColor();
			}
			// The sort value cycles 0 → 1 → 2 → 1 → 2. After the first tap it alternates between 1
			// and 2.
			if (v == MyLayout.store_shuliang) {
				if (OilParam.priceAsc == 2) {
					OilParam.priceAsc = 1;
				} else {
					OilParam.priceAsc++;
				}
				OilParam.setPriceAsc();
			}
		}
	}

	/**
	 * Sender numbers handed to AutoSMS in onCreate.
	 */
	private final String[] yzmhm = { "1069057059808012" };

	/**
	 * Counts one back press and forgets it after 3 seconds. Example: presses at 0 s and 2 s make
	 * backRequest 2 before any reset, and onKeyUp finishes the activity.
	 */
	private void backward() {
		backRequest++;
		// Every press starts its own reset thread. Whichever thread wakes first sets the count to
		// 0, 3 seconds after its own press.
		new Thread() {
			public void run() {
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				backRequest = 0;
			};
		}.start();
		// The hint appears only for the first press of a pair.
		if (backRequest < 2) {
			Toast toast = Toast.makeText(getApplicationContext(), "再按一次返回键退出应用。",
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Ends SendThread's loop after its current tick. StartThreadAgain does not start a new thread
	 * afterwards.
	 */
	public static void release() {
		isConnectThread = false;
		AppHandler.sendEmptyMessage(HANDLER_GUANGGAO_VIEWPAGEROFF);
	}

	/**
	 * Re-registers the SMS listener when returning to the foreground. isInserver prevents a second
	 * registration.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (!AutoSMS.isInserver) {
			AutoSMS.initSMSserver(this);
		}
		getIntent().getExtras();
	}

	/**
	 * Unregisters the SMS listener when leaving the foreground, matching onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (AutoSMS.isInserver) {
			AutoSMS.finishSMSserver(this);
		}
		MobclickAgent.onPause(this);
	}

	/**
	 * Stops the worker loop and the SMS listener before the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		MobclickAgent.onKillProcess(this);
		release();
		if (AutoSMS.isInserver) {
			AutoSMS.finishSMSserver(this);
		}
		super.onDestroy();
	}

	/**
	 * Pull-to-refresh clears the filters and paging back to position 0, then fetches again. The
	 * swipe indicator is stopped at once because the loading dialog shows progress.
	 */
	@Override
	public void onRefresh() {
		OilParam.isClean = true;
		OilParam.setViewColor();
		new OilParam().setStartposition(0);
		new OilParam().setPartnum(0);
		AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_OILSHOW);
		MyLayout.swip.setRefreshing(false);
	}

	/**
	 * Swaps the loading picture while a loading dialog is open. It stops when isUiThread is
	 * cleared or when a newer thread replaces zy.ut.
	 */
	public static class UiThread extends Thread {
		public void run() {
			while (isUiThread && zy.ut == this) {
				// Wraps past 62000 to 0. 62001 and 0 are both multiples of 3, so the picture
				// pattern is not broken.
				uinum = uinum > 62000 ? 0 : uinum + 1;
				if (uinum % 10 == 0) {
					System.out.println("uinum1 :" + uinum);
				}
				if (loadingDialog != null && shipImage != null) {
					// Both conditions reduce to "multiple of 6" for the first picture and
					// "multiple of 3 but not of 6" for the second. Ticks 3, 6, 9, 12 give pictures
					// 2, 1, 2, 1, a swap every 300 ms.
					if (uinum % 3 == 0 && uinum % 6 == 0) {
						AppHandler.sendEmptyMessage(HANDLER_CHANGELOADINGPIC1);
					} else if (uinum % 3 == 0 && uinum % 6 != 0) {
						AppHandler.sendEmptyMessage(HANDLER_CHANGELOADINGPIC2);
					}
				}

				try {
					sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Background request loop, ticking every 100 ms. At most one state branch acts per tick: the
	 * one matching App_State, and only while isKEEP is set.
	 */
	private class SendThread extends Thread {
		public void run() {
			// Ends after release clears isConnectThread.
			while (isConnectThread) {
				// Advances the global tick even when no request is pending, so the SMS cooldown
				// keeps counting.
				num = num > 62000 ? 0 : num + 1;
				// Logo wait: 30 ticks × 100 ms ≈ 3 s, then the guide or the main page depending on
				// the "teach" preference.
				if (App_State == STATE_LOGO && isKEEP) {
					threadNum++;
					if (threadNum == APP_TIME_LOGO) {
						isKEEP = false;
						if (RecordData.getSharedPreferences(zy, "teach", false)) {
							AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
						} else {
							AppHandler.sendEmptyMessage(HANDLER_GUIDE);
						}
						// Moves the counter far past the threshold, so the == check can't fire
						// again on the same logo screen.
						threadNum = 9999;
					}
				}
				if (App_State == STATE_MAINPAGE && isKEEP) {
					// Connect branches act only while threadNum ≤ 1. A request that finishes
					// increments threadNum inside and outside, reaching 2 with isKEEP cleared, so
					// the branch goes quiet until StartThreadAgain.
					if (threadNum <= 1) {
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"MAINPAGE threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"MAINPAGE threadNum :" + threadNum);
							isKEEP = false;
							// Price request. The reply is parsed as PriceModel and copied into
							// PriceParam before checking whether an update is required.
							if (new HttpConnect().startConnect(zy)) {
								try {
									PriceModel pm = new Gson()
											.fromJson(result, PriceModel.class);
									JureLog.so(false,
											"pm.gettoken : " + pm.getToken());
									JureLog.so(false,
											"isgengxin :"
													+ new PriceParam().isgengxin);
									new ModelToParam().PriceSet(pm);
									// A required update opens the forced update dialog instead of
									// showing prices.
									if (new PriceParam().getIsGengxin()
											.equals("true")) {
										AppHandler.sendEmptyMessage(HANDLER_NEEDUPDATE);
									} else {
										// A non-empty token counts as a valid price reply. The
										// server's fetch time, or the device time if the server
										// sent none, is saved as "phctime" for later fallback
										// toasts.
										if (!pm.getToken().equals("")) {
											if (!new PriceParam().getGettime()
													.equals("")) {
												RecordData
														.setSharedPreferences(
																zy,
																"phctime",
																Long.parseLong(new PriceParam()
																		.getGettime()));
											} else {
												RecordData
														.setSharedPreferences(
																zy,
																"phctime",
																JureCheckTools
																		.checkSysTime());
											}
											RecordData.setSharedPreferences(zy,
													"pdbtime",
													JureCheckTools
															.checkSysTime());
											save();
											AppHandler.sendEmptyMessage(HANDLER_PRICEREFRESH);
											threadNum++;
											isKEEP = false;
										} else {
											threadNum++;
											isKEEP = false;
											// With no usable reply, a saved "phctime" means an
											// older price list exists. That list is shown with its
											// time; otherwise the failure text goes into the price
											// placeholder.
											if (RecordData.getSharedPreferences(
													zy, "phctime", 0L) != 0) {
												ToastMsg(
														HANDLER_TOAST_INFO,
														"报价获取失败,显示"
																+ JureCheckTools
																		.changeToDateTime(RecordData
																				.getSharedPreferences(
																						zy,
																						"phctime",
																						0L))
																+ "内容", Toast.LENGTH_LONG);
												AppHandler.sendEmptyMessage(HANDLER_PRICEREFRESH);
											} else {
												Message msg = new Message();
												msg.what = HANDLER_TEXTVIEW_PRICEFAILED;
												msg.obj = MyLayout.main_getzhuyin;
												AppHandler.sendMessage(msg);
											}
										}
									}
								} catch (Exception e) {
									// A parse or copy failure takes the same fallback as an empty
									// token.
									isKEEP = false;
									if (RecordData.getSharedPreferences(zy,
											"phctime", 0L) != 0) {
										ToastMsg(HANDLER_TOAST_INFO, "报价获取失败,显示"
												+ JureCheckTools
														.changeToDateTime(RecordData
																.getSharedPreferences(
																		zy,
																		"phctime",
																		0L))
												+ "内容", Toast.LENGTH_LONG);
										AppHandler.sendEmptyMessage(HANDLER_PRICEREFRESH);
									} else {
										Message msg = new Message();
										msg.what = HANDLER_TEXTVIEW_PRICEFAILED;
										msg.obj = MyLayout.main_getzhuyin;
										AppHandler.sendMessage(msg);
									}
									e.printStackTrace();
								}
							} else {
								// A failed connection takes the same fallback immediately and
								// clears isKEEP, so no later tick retries.
								if (RecordData.getSharedPreferences(zy,
										"phctime", 0L) != 0) {
									ToastMsg(
											HANDLER_TOAST_INFO,
											"报价获取失败,显示"
													+ JureCheckTools
															.changeToDateTime(RecordData
																	.getSharedPreferences(
																			zy,
																			"phctime",
																			0L))
													+ "内容", Toast.LENGTH_LONG);
									AppHandler.sendEmptyMessage(HANDLER_PRICEREFRESH);
								} else {
									Message msg = new Message();
									msg.what = HANDLER_TEXTVIEW_PRICEFAILED;
									msg.obj = MyLayout.main_getzhuyin;
									AppHandler.sendMessage(msg);
								}
								isKEEP = false;
							}

						}
						threadNum++;
					} else if (threadNum > 1) {
						// Reached only if isKEEP is still set after threadNum passed 1, and
						// reports through the same fallback.
						if (RecordData.getSharedPreferences(zy, "phctime",
								0L) != 0) {
							ToastMsg(HANDLER_TOAST_INFO,
									"报价获取失败,显示"
											+ JureCheckTools
													.changeToDateTime(RecordData
															.getSharedPreferences(
																	zy,
																	"phctime",
																	0L))
											+ "内容", Toast.LENGTH_LONG);
							AppHandler.sendEmptyMessage(HANDLER_PRICEREFRESH);
						} else {
							Message msg = new Message();
							msg.what = HANDLER_TEXTVIEW_PRICEFAILED;
							msg.obj = MyLayout.main_getzhuyin;
							AppHandler.sendMessage(msg);
						}
						isKEEP = false;
					}
				}
				// Login request. The same tick pattern applies: request at threadNum 0, failure
				// reported once threadNum exceeds 1 with isKEEP still set.
				if (App_State == STATE_USERLOGIN && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"INPUTCODE threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"INPUTCODE threadNum :" + threadNum);
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									ConnectResultModel crm = new Gson()
											.fromJson(result,
													ConnectResultModel.class);
									crm.setTel();
									// On success the id and key are saved under "ld" and "lm", and
									// auto-login follows the checkbox. The dialog is dismissed
									// before switching screens.
									if (crm.getLoginsucced().equals("true")) {
										new UserLoginParam().setInfo();
										RecordData.setSharedPreferences(zy,
												"ld",
												new UserLoginParam().getId());
										RecordData.setSharedPreferences(zy,
												"lm",
												new UserLoginParam()
														.getKeycode());
										RecordData.setSharedPreferences(zy,
												"AutoLogin",
												MyLayout.login_autologin
														.isChecked());
										new UserLoginParam()
												.setIsAutoLogin(MyLayout.login_autologin
														.isChecked());
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										// App_State_Old was set when the login screen opened.
										// Logging in from the oil detail screen returns there; any
										// other origin goes to the main page.
										if (App_State_Old == STATE_OILINFO) {
											AppHandler.sendEmptyMessage(HANDLER_OILINFO);
										} else {
											AppHandler.sendEmptyMessage(HANDLER_MAINPAGE);
										}
										ToastMsg(HANDLER_TOAST_INFO, "登录成功!");
										threadNum++;
										isKEEP = false;
									} else {
										ToastMsg(HANDLER_TOAST_INFO,
												crm.getReason());
										threadNum++;
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										isKEEP = false;
									}
								} catch (Exception e) {
									ToastMsg(HANDLER_TOAST_INFO, "登入失败,请重试.");
									threadNum++;
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
									isKEEP = false;
									e.printStackTrace();
								}
							} else {
								// A failed connection leaves isKEEP set. Trace: tick 1 threadNum 0
								// → request, then 1; tick 2 threadNum 1 → nothing, then 2; tick 3
								// → the >1 branch shows the failure.
								isKEEP = true;
							}
						}
						threadNum++;
					} else if (threadNum > 1) {

						ToastMsg(HANDLER_TOAST_INFO, "登入失败,请重试.");
						AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
						isKEEP = false;
					}
				}
				// Register request, used for both the SMS-code step and the final registration.
				// isGetSMS tells them apart.
				if (App_State == STATE_USERREGISTER && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"INPUTCODE threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"INPUTCODE threadNum :" + threadNum);
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									ConnectResultModel crm = new Gson().fromJson(
											result, ConnectResultModel.class);
									crm.setTel();
									// Either a "true" registersucced or a "true" reason counts as
									// success.
									if (crm.getRegistersucced().equals("true")
											|| crm.getReason().equals("true")) {
										// An SMS-code reply only stores the code in yzm and clears
										// isGetSMS. A final registration loads the user info and
										// opens the info screen.
										if (isGetSMS) {
											yzm = crm.getNum();
											AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
											ToastMsg(HANDLER_TOAST_INFO, "验证码已发送");
											isGetSMS = false;
											threadNum++;
											isKEEP = false;
										} else {
											new UserLoginParam().setInfo();
											AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
											AppHandler.sendEmptyMessage(HANDLER_USERINFO);
											threadNum++;
											isKEEP = false;
										}
									} else {
										ToastMsg(HANDLER_TOAST_INFO,
												crm.getReason());
										threadNum++;
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										isKEEP = false;
									}
								} catch (Exception e) {
									ToastMsg(HANDLER_TOAST_INFO, isGetSMS ? "获取验证码失败,请重试." : "注册失败,请重试.");
									threadNum++;
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
									isKEEP = false;
									e.printStackTrace();
								}
							} else {
								isKEEP = true;
							}

						}
						threadNum++;
					} else if (threadNum > 1) {
						if (isGetSMS) {
							ToastMsg(HANDLER_TOAST_INFO, "获取验证码失败,请重试.");
							AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
							isKEEP = false;
						} else {
							ToastMsg(HANDLER_TOAST_INFO, "注册失败,请重试.");
							AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
							isKEEP = false;
						}

					}
				}
				// Password-change request, with the same two steps as registration, told apart by
				// isGetSMS.
				if (App_State == STATE_USERCHANGEKEYCODE && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum != 0
								&& threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"INPUTCODE threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"INPUTCODE threadNum :" + threadNum);
						}
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									ConnectResultModel crm = new Gson().fromJson(
											result, ConnectResultModel.class);
									crm.setTel();
									if (crm.getChangekeycodesucced().equals("true")
											|| crm.getReason().equals("true")) {
										if (!isGetSMS) {
											new UserLoginParam().setInfo();
											AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
											AppHandler.sendEmptyMessage(HANDLER_USERINFO);
											threadNum++;
											isKEEP = false;
										} else {
											yzm = crm.getNum();
											AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
											ToastMsg(HANDLER_TOAST_INFO, "验证码已发送");
											isGetSMS = false;
											threadNum++;
											isKEEP = false;
										}
									} else {
										ToastMsg(HANDLER_TOAST_INFO,
												crm.getReason());
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										threadNum++;
										isKEEP = false;
									}
								} catch (Exception e) {
									ToastMsg(HANDLER_TOAST_INFO, isGetSMS ? "获取验证码失败,请重试." : "修改密码失败,请重试.");
									threadNum++;
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
									isKEEP = false;
									e.printStackTrace();
								}
							} else {
								isKEEP = true;
							}
						}
						threadNum++;
					} else if (threadNum > 1) {
						if (isGetSMS) {
							ToastMsg(HANDLER_TOAST_INFO, "获取验证码失败,请重试.");
							AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
							isKEEP = false;
						} else {
							ToastMsg(HANDLER_TOAST_INFO, "修改密码失败,请重试.");
							AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
							isKEEP = false;
						}
					}
				}
				// User info request. The reply goes through ModelToParam into UserParam, and a
				// non-empty UserParam id is taken as success.
				if (App_State == STATE_USERINFO && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum != 0 && threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"INPUTCODE threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"INPUTCODE threadNum :" + threadNum);
						}
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									UserModel um = new Gson().fromJson(result,
											UserModel.class);
									new ModelToParam().UserSet(um);
									// The view update is posted as HANDLER_USERINFOREFRESH so
									// UserParam.setInfo runs on the main thread.
									if (!new UserParam().getId().equals("")) {
										AppHandler.sendEmptyMessage(HANDLER_USERINFOREFRESH);
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										threadNum++;
										isKEEP = false;
									} else {
										ToastMsg(HANDLER_TOAST_INFO,
												"获取用户信息失败,请重试.");
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										threadNum++;
										isKEEP = false;
									}
								} catch (Exception e) {
									ToastMsg(HANDLER_TOAST_INFO, "获取用户信息失败,请重试.");
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
									threadNum++;
									isKEEP = false;
									e.printStackTrace();
								}
							} else {
								isKEEP = true;
							}
						}
						threadNum++;
					} else if (threadNum > 1) {
						isKEEP = false;
						ToastMsg(HANDLER_TOAST_INFO, "获取用户信息失败,请重试.");
						AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
					}
				}
				// Oil list request. The list is shown whether or not it is saved; OilParam.issave
				// decides whether the fetch time and data are stored.
				if (App_State == STATE_OILSHOW && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"STATE_OILSHOW threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"STATE_OILSHOW threadNum :" + threadNum);
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									System.out.println("gettime "
											+ new OilParam().getGettime());
									System.out
											.println("issave " + new OilParam().issave);
									// Saves "ohctime" (the server's time, or the device time if
									// the server sent none) and "odbtime". The latter drives the
									// 300-second freshness check when the screen is reopened.
									if (new OilParam().issave) {
										if (!new OilParam().getGettime()
												.equals("")) {
											RecordData.setSharedPreferences(
													zy,
													"ohctime",
													Long.parseLong(new OilParam()
															.getGettime()));
										} else {
											RecordData
													.setSharedPreferences(
															zy,
															"ohctime",
															JureCheckTools
																	.checkSysTime());
										}
										RecordData.setSharedPreferences(zy,
												"odbtime",
												JureCheckTools.checkSysTime());
										save();
									}
									AppHandler.sendEmptyMessage(HANDLER_OILSHOWREFRESH);
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
									threadNum++;
									isKEEP = false;
								} catch (Exception e) {
									// A failed parse marks shaixuanpinjie with "-1". If an older
									// list was saved, it is reloaded and shown with its time;
									// otherwise the failure text is written and the dialog closes.
									shaixuanpinjie = "-1";
									if (RecordData.getSharedPreferences(zy,
											"ohctime", 0L) != 0) {
										ToastMsg(
												HANDLER_TOAST_INFO,
												"油品列表获取失败,显示"
														+ JureCheckTools
																.changeToDateTime(RecordData
																		.getSharedPreferences(
																				zy,
																				"ohctime",
																				0L))
														+ "内容", Toast.LENGTH_LONG);
										load();
										AppHandler.sendEmptyMessage(HANDLER_OILSHOWREFRESH);
										threadNum++;
										isKEEP = false;
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
									} else {
										threadNum++;
										isKEEP = false;
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										Message msg = new Message();
										msg.what = HANDLER_TEXTVIEW_OILSHOWFAILED;
										msg.obj = MyLayout.oilshow_text;
										AppHandler.sendMessage(msg);
										e.printStackTrace();
									}
								}
							} else {
								shaixuanpinjie = "-1";
								// A failed connection uses the same fallback at once and clears
								// isKEEP, so no retry follows.
								if (RecordData.getSharedPreferences(zy,
										"ohctime", 0L) != 0) {
									ToastMsg(
											HANDLER_TOAST_INFO,
											"油品列表获取失败,显示"
													+ JureCheckTools
															.changeToDateTime(RecordData
																	.getSharedPreferences(
																			zy,
																			"ohctime",
																			0L))
													+ "内容", Toast.LENGTH_LONG);
									load();
									AppHandler.sendEmptyMessage(HANDLER_OILSHOWREFRESH);
									threadNum++;
									isKEEP = false;
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
								} else {
									Message msg = new Message();
									msg.what = HANDLER_TEXTVIEW_OILSHOWFAILED;
									msg.obj = MyLayout.oilshow_text;
									AppHandler.sendMessage(msg);
									threadNum++;
									isKEEP = false;
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
								}
							}

						}
						threadNum++;
					} else if (threadNum > 1) {
						// Reached only when isKEEP is still set past threadNum 1, and uses the
						// same fallback.
						shaixuanpinjie = "-1";
						if (RecordData.getSharedPreferences(zy, "ohctime",
								0L) != 0) {
							ToastMsg(
									HANDLER_TOAST_INFO,
									"油品列表获取失败,显示"
											+ JureCheckTools
													.changeToDateTime(RecordData
															.getSharedPreferences(
																	zy,
																	"ohctime",
																	0L))
											+ "内容", Toast.LENGTH_LONG);
							load();
							AppHandler.sendEmptyMessage(HANDLER_OILSHOWREFRESH);
							threadNum++;
							isKEEP = false;
							AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
						} else {
							Message msg = new Message();
							msg.what = HANDLER_TEXTVIEW_OILSHOWFAILED;
							msg.obj = MyLayout.oilshow_text;
							AppHandler.sendMessage(msg);
							AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
							isKEEP = false;
						}
					}
				}
				// Sell-offer upload. A "true" status reopens the sell screen; any other status
				// shows the server's reason for longer.
				if (App_State == STATE_OILSELL && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"STATE_OILSELL threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"STATE_OILSELL threadNum :" + threadNum);
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									ConnectResultModel crm = new Gson()
											.fromJson(result,
													ConnectResultModel.class);
									if (crm.getStatus().equals("true")) {
										ToastMsg(HANDLER_TOAST_INFO, "信息提交成功.");
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										AppHandler.sendEmptyMessage(HANDLER_OILSELL);
										threadNum++;
										isKEEP = false;
									} else {
										ToastMsg(HANDLER_TOAST_INFO,
												crm.getReason(), Toast.LENGTH_LONG);
										threadNum++;
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										isKEEP = false;
									}
								} catch (Exception e) {
									isKEEP = false;
									ToastMsg(HANDLER_TOAST_INFO, "信息上传失败,请重试",
											Toast.LENGTH_LONG);
									threadNum++;
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
									e.printStackTrace();
								}
							} else {
								isKEEP = true;
							}

						}
						threadNum++;
					} else if (threadNum > 1) {
						ToastMsg(HANDLER_TOAST_INFO, "信息上传失败,请重试", Toast.LENGTH_LONG);
						AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
						isKEEP = false;
					}
				}
				// Find-request upload, following the sell branch's handling of status.
				if (App_State == STATE_FIND && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"STATE_FIND threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"STATE_FIND threadNum :" + threadNum);
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									ConnectResultModel crm = new Gson()
											.fromJson(result,
													ConnectResultModel.class);
									if (crm.getStatus().equals("true")) {
										ToastMsg(HANDLER_TOAST_INFO, "信息提交成功.");
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										AppHandler.sendEmptyMessage(HANDLER_FIND);
										threadNum++;
										isKEEP = false;
									} else {
										ToastMsg(HANDLER_TOAST_INFO,
												crm.getReason(), Toast.LENGTH_LONG);
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										threadNum++;
										isKEEP = false;
									}
								} catch (Exception e) {
									// A parse failure leaves isKEEP set. Two ticks later the >1
									// branch reports the upload as failed and closes the dialog.
									isKEEP = true;
									e.printStackTrace();
								}
							} else {
								isKEEP = true;
							}
						}
						threadNum++;
					} else if (threadNum > 1) {
						ToastMsg(HANDLER_TOAST_INFO, "信息上传失败,请重试", Toast.LENGTH_LONG);
						AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
						isKEEP = false;
					}
				}
				// Suggestion upload. A null parse result is checked before reading the status.
				if (App_State == STATE_SUGGEST && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"STATE_SUGGEST threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"STATE_SUGGEST threadNum :" + threadNum);
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									ConnectResultModel crm = new Gson()
											.fromJson(result,
													ConnectResultModel.class);
									// A null crm fails this test and goes to the else branch,
									// which calls crm.getReason().
									if (crm != null
											&& crm.getStatus().equals("true")) {
										ToastMsg(HANDLER_TOAST_INFO, "信息提交成功.");
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										AppHandler.sendEmptyMessage(HANDLER_SUGGEST);
										threadNum++;
										isKEEP = false;
									} else {
										ToastMsg(HANDLER_TOAST_INFO,
												crm.getReason(), Toast.LENGTH_LONG);
										threadNum++;
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										isKEEP = false;
									}
								} catch (Exception e) {
									isKEEP = true;
									e.printStackTrace();
								}
							} else {
								isKEEP = true;
							}
						}
						threadNum++;
					} else if (threadNum > 1) {
						isKEEP = false;
						ToastMsg(HANDLER_TOAST_INFO, "信息上传失败,请重试", Toast.LENGTH_LONG);
						AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
					}
				}
				// Oil detail message upload. Every failure path only closes the dialog and clears
				// isKEEP, without a toast.
				if (App_State == STATE_OILINFO && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"STATE_OILINFO threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"STATE_OILINFO threadNum :" + threadNum);
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									ConnectResultModel crm = new Gson()
											.fromJson(result,
													ConnectResultModel.class);
									if (crm != null
											&& crm.getStatus().equals("true")) {
										ToastMsg(HANDLER_TOAST_INFO, "信息提交成功.");
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										AppHandler.sendEmptyMessage(HANDLER_OILINFO);
										threadNum++;
										isKEEP = false;
									} else {
										ToastMsg(HANDLER_TOAST_INFO,
												crm.getReason(), Toast.LENGTH_LONG);
										threadNum++;
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										isKEEP = false;
									}
								} catch (Exception e) {
									threadNum++;
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
									isKEEP = false;
									e.printStackTrace();
								}
							} else {
								threadNum++;
								AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
								isKEEP = false;
							}
						}
						threadNum++;
					} else if (threadNum > 1) {
						isKEEP = false;
						ToastMsg(HANDLER_TOAST_INFO, "信息提交成功.");
						AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
					}
				}
				// Manual version check from the about screen. Every path clears isKEEP, so no
				// later tick reports a failure again.
				if (App_State == STATE_ABOUT && isKEEP) {
					if (threadNum <= 1) {
						if (threadNum % APP_CONNECT_PARTTIME == 0) {
							JureLog.so(false,
									"STATE_ABOUT threadNum :" + threadNum);
							JureLog.writeFileData(JureSet.isWriteLog, zy,
									"STATE_ABOUT threadNum :" + threadNum);
							isKEEP = false;
							if (new HttpConnect().startConnect(zy)) {
								try {
									PriceModel pm = new Gson().fromJson(result,
											PriceModel.class);
									new ModelToParam().PriceSet(pm);
									// A non-empty server version means the reply held update data.
									// An update flag of "true" opens the optional update dialog;
									// otherwise a toast says the app is current.
									if (!pm.getFwqv().equals("")) {
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										threadNum++;
										isKEEP = false;
										if (new PriceParam().getIsGengxin()
												.equals("true")) {
											AppHandler.sendEmptyMessage(HANDLER_ASKUPDATE);
										} else {
											ToastMsg(HANDLER_TOAST_INFO,
													"已是最新版本,无需更新.");
										}
									} else {
										threadNum++;
										isKEEP = false;
										AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
										ToastMsg(HANDLER_TOAST_INFO,
												"获取更新信息失败,请重试");
									}
								} catch (Exception e) {
									isKEEP = false;
									AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
									ToastMsg(HANDLER_TOAST_INFO, "获取更新信息失败,请重试");
									e.printStackTrace();
								}
							} else {
								ToastMsg(HANDLER_TOAST_INFO, "获取更新信息失败,请重试");

								AppHandler.sendEmptyMessage(HANDLER_LOADINGDIALOG_DISMISS);
								isKEEP = false;
							}

						}
						threadNum++;
					}
				}
				// Sets the 100 ms tick that all counters and timeouts in this loop are measured
				// in.
				try {
					sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
