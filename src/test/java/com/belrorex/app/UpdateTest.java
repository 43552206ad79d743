package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends JobTestBase {

	/** J14: below the newest version the update is offered, downloaded in parts and handed to the installer. */
	@Test
	public void anOfferedUpdateDownloadsAndAsksToInstall() {
		checkForUpdate();
		waitFor("the update dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.uddl_main) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.uddl_button_cancel).getVisibility());
		assertEquals("0.1M", ((TextView) dialog.findViewById(R.id.uddl_appsize)).getText().toString());

		dialog.findViewById(R.id.uddl_button_update).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.uddl_layout_updatebar).getVisibility());
		waitFor("the installer", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "jure/belrorex-1.1.apk");
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		assertEquals(102400, apk.length());
		assertEquals("下载进度:100 %", ((TextView) dialog.findViewById(R.id.download_message)).getText().toString());
	}

	@Test
	public void atTheNewestVersionNoUpdateIsNeeded() {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
		checkForUpdate();
		waitForToast("已是最新版本,无需更新.");
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.uddl_main) == null);
	}

	private void checkForUpdate() {
		startBehindCheck(true);
		MyLayout.bottombar_setting.performClick();
		waitForState(ZhaoYouMain.STATE_SETTING);
		MyLayout.setting_about.performClick();
		waitForState(ZhaoYouMain.STATE_ABOUT);
		assertEquals("400-800-0000", MyLayout.about_tel.getText().toString());
		MyLayout.about_checkupdate.performClick();
	}
}
