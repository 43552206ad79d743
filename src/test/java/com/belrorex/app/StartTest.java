/*
 * Checks the launch alone, with no action taken. The latest dialog must be the notice, App_State
 * must stay -1 and main_listview_price must never be bound, so the start goes no further than the
 * notice.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends JobTestBase {

	/** Off the signed build the signature check stops the start at the "注意!" dialog. */
	@Test
	public void unsignedBuildShowsTheNoticeAndGoesNoFurther() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("注意!", shadowOf(dialog).getTitle());
		assertEquals("此版本为修改版或盗版,请到www.app-download.example下载正版",
				((TextView) dialog.findViewById(R.id.msg)).getText().toString());
		assertEquals(-1, ZhaoYouMain.App_State);
		assertNull(MyLayout.main_listview_price);
	}
}
