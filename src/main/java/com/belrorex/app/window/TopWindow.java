/*
 * While the service runs, shows a small floating view from R.layout.tw_layout over other apps, and
 * brings ZhaoYouMain to the front when the view is tapped. onCreate adds the view to the
 * WindowManager and onDestroy removes that same view, so both fields must stay set between the two
 * calls.
 */
package com.belrorex.app.window;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.belrorex.app.R;
import com.belrorex.app.ZhaoYouMain;

/**
 * 悬浮窗: 运行时显示一个小的悬浮视图, 点击回到应用
 */
public class TopWindow extends Service {
	private WindowManager wm;
	private View view;

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so binding yields no binder.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		view = LayoutInflater.from(this).inflate(R.layout.tw_layout, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TopWindow.this, ZhaoYouMain.class);
				// A service has no task of its own, so NEW_TASK is needed to start an activity
				// from it; REORDER_TO_FRONT brings an existing ZhaoYouMain forward instead of
				// stacking another one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});
		// TYPE_PHONE places the view above other apps, and FLAG_NOT_FOCUSABLE leaves key input to
		// the window below while the view still receives taps.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		wm.addView(view, params);
	}

	@Override
	public void onDestroy() {
		wm.removeView(view);
		super.onDestroy();
	}
}
