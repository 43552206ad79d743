/*
 * Tests the loading dialog driven by handler messages. Message 100 opens it with its text and
 * starts the picture swaps, and message 200 closes it and stops the thread doing the swaps.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoadingDialogTest extends JobTestBase {

	/** The loading dialog shows its message and alternates loading1 and loading2 until dismissed. */
	@Test
	public void theLoadingPicturesAlternateUntilDismissed() {
		startBehindCheck(true);
		ZhaoYouMain.AppHandler.sendEmptyMessage(100);
		waitFor("the loading dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.msgbox) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("联网获取资料中,请稍候...", ((TextView) dialog.findViewById(R.id.msgboxmsg)).getText().toString());
		// Waiting for three swaps in a row shows that the pictures keep alternating rather than
		// changing only once.
		waitFor("loading2", () -> picture() == R.drawable.loading2);
		waitFor("loading1", () -> picture() == R.drawable.loading1);
		waitFor("loading2 again", () -> picture() == R.drawable.loading2);

		ZhaoYouMain.AppHandler.sendEmptyMessage(200);
		waitFor("the dismissal", () -> !dialog.isShowing());
		// isUiThread being false means the swapping thread has been told to stop.
		assertFalse(ZhaoYouMain.isUiThread);
	}

	private static int picture() {
		// Robolectric records the resource each drawable was created from, which identifies the
		// picture on screen.
		return shadowOf(ZhaoYouMain.shipImage.getDrawable()).getCreatedFromResId();
	}
}
