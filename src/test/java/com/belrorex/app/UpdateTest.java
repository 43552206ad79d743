/*
 * Drives the app's update check through the settings and about screens under Robolectric and
 * checks three outcomes. In the first, an update is offered, downloaded and passed to the package
 * installer. In the second, the ranged requests fail, so the download stops at 0 % and no
 * installer is started. In the third, an installed version code of 2 gets only the "newest
 * version" toast. The helper checkForUpdate does the shared navigation, and each test then waits
 * on its own condition because the results arrive after the click.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvebex.tools.JureDownload;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends JobTestBase {

	/** Below the newest version the update is offered, downloaded in parts and handed to the installer. */
	@Test
	public void anOfferedUpdateDownloadsAndAsksToInstall() throws Exception {
		// A 200000-byte file already sits where the update is saved, and it is larger than the
		// 102400 bytes asserted at the end. The test therefore passes only if the download
		// replaces the old contents rather than appending to them or leaving their tail.
		File apk = new File(Environment.getExternalStorageDirectory(), "jure/belrorex-1.1.apk");
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), new byte[200000]);
		checkForUpdate();
		waitFor("the update dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.uddl_main) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A visible cancel button means the user may decline this update.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.uddl_button_cancel).getVisibility());
		assertEquals("0.1M", ((TextView) dialog.findViewById(R.id.uddl_appsize)).getText().toString());

		dialog.findViewById(R.id.uddl_button_update).performClick();
		// This is checked straight after the click, before any wait, so the progress bar must
		// appear at once.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.uddl_layout_updatebar).getVisibility());
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
		// returns it.
		waitFor("the installer", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		assertEquals(102400, apk.length());
		assertEquals("下载进度:100 %", ((TextView) dialog.findViewById(R.id.download_message)).getText().toString());
	}

	/** A part that fails ends the download: it stops short of 100 % and asks for no install. */
	@Test
	public void aFailedPartEndsTheDownload() throws Exception {
		// Port 0 lets the system pick a free port. A request without a Range header gets 200 with
		// 1000 bytes. Each ranged request gets 500 with no body (length -1), so only the parts
		// fail.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			boolean part = ex.getRequestHeaders().containsKey("Range");
			ex.sendResponseHeaders(part ? 500 : 200, part ? -1 : 1000);
			if (!part) {
				ex.getResponseBody().write(new byte[1000]);
			}
			ex.close();
		});
		server.start();
		try {
			TextView message = new TextView(activity);
			new JureDownload().doDownload(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/x.apk", message,
					new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal));
			// Waits until no thread of the download task class is alive, then idles the main
			// looper so that progress updates posted to it have run before the message is read.
			waitFor("the download to end", () -> Thread.getAllStackTraces().keySet().stream()
					.noneMatch(t -> t.getClass().getName().endsWith("JureDownload$downloadTask")));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("下载进度:0 %", message.getText().toString());
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void atTheNewestVersionNoUpdateIsNeeded() {
		// Raises the installed version code, as seen through Robolectric's package manager, to 2,
		// which the test expects the check to treat as the newest.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
		checkForUpdate();
		waitForToast("已是最新版本,无需更新.");
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.uddl_main) == null);
	}

	/**
	 * Each click waits for the state it leads to before the next click. The about screen must show
	 * the phone number before the check is started.
	 */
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
