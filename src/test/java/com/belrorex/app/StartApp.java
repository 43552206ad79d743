package com.belrorex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the server stand-in, launches ZhaoYouMain under Robolectric and
 * prints what its screen shows. Its name keeps it out of the default test run.
 */
public class StartApp extends JobTestBase {

	@Test
	public void start() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("ZhaoYouMain shows the dialog \"" + shadowOf(dialog).getTitle() + "\": "
				+ ((TextView) dialog.findViewById(R.id.msg)).getText());
	}
}
