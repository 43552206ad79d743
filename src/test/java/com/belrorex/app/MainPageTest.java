/*
 * Tests the main page. It covers prices loaded from the server, the failure text and the saved
 * prices when offline, the ad strip advancing with its dots, and the forced update when the
 * installed version is too old.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvebex.tools.RecordData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainPageTest extends JobTestBase {

	/** The prices come from the server into main_listview_price through PriceAdapter. */
	@Test
	public void pricesFromTheServerFillTheMainPage() {
		startBehindCheck(true);
		assertTrue(MyLayout.main_listview_price.getAdapter() instanceof PriceAdapter);
		// CompanyServer answers with four price rows, and row 0 is built directly through the
		// adapter so its two texts can be read.
		assertEquals(4, MyLayout.main_listview_price.getAdapter().getCount());
		View row = MyLayout.main_listview_price.getAdapter().getView(0, null, MyLayout.main_listview_price);
		assertEquals("中国石化 0#柴油", ((TextView) row.findViewById(R.id.oil_source)).getText().toString());
		assertEquals("7150元/吨", ((TextView) row.findViewById(R.id.data)).getText().toString());
		// Once the prices are shown, the loading text main_getzhuyin is hidden.
		assertEquals(View.GONE, MyLayout.main_getzhuyin.getVisibility());
	}

	@Test
	public void withoutTheServerOrSavedPricesTheFailureTextShows() {
		// Going offline before the launch check means no request succeeds, and on a first run
		// nothing has been saved to fall back on.
		offline();
		startBehindCheck(true);
		assertEquals("获取主营报价失败,请稍候再试.", MyLayout.main_getzhuyin.getText().toString());
	}

	@Test
	public void withoutTheServerTheSavedPricesShow() throws Exception {
		// The first run, while online, saves the prices. After restartApp and going offline, the
		// app shows the four saved rows with a toast announcing the fallback.
		startBehindCheck(true);
		restartApp();
		offline();
		startBehindCheck(true);
		assertTrue(latestToast(), latestToast().startsWith("报价获取失败,显示"));
		assertEquals(4, MyLayout.main_listview_price.getAdapter().getCount());
	}

	@Test
	public void theAdsAdvanceAndTheDotsFollow() {
		startBehindCheck(true);
		// The ads advance on their own; once currentItem reaches 1, JurePageChangeListener has set
		// dot 1 to focused and dot 0 to normal.
		waitFor("the next ad", () -> MyLayout.currentItem == 1);
		assertEquals(R.drawable.dot_focused, shadowOf(MyLayout.dots.get(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_normal, shadowOf(MyLayout.dots.get(0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void belowTheOldestAllowedVersionTheUpdateIsForced() {
		// With the installed versionCode set to 0, the update dialog offers only exit, hides
		// cancel, and cannot be cancelled.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 0;
		RecordData.setSharedPreferences(activity, "teach", true);
		// Message 0 is sent by hand, with the guide marked seen, because startBehindCheck would
		// wait for a main page that this case never reaches.
		ZhaoYouMain.AppHandler.sendEmptyMessage(0);
		waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.uddl_main) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.uddl_button_exit).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.uddl_button_cancel).getVisibility());
		assertEquals("退出", ((Button) dialog.findViewById(R.id.download_cancelbutton)).getText().toString());
		// The dialog shows the version that the server offers.
		assertEquals("1.1", ((TextView) dialog.findViewById(R.id.uddl_version)).getText().toString());
		assertFalse(shadowOf(dialog).isCancelable());
	}
}
