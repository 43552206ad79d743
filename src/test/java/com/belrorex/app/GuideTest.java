/*
 * Tests the first-run guide. Swipes turn its pages only within their range, and both the skip and
 * the finish button lead to the main page and record that the guide was seen.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.melvebex.tools.RecordData;

import org.junit.Test;

public class GuideTest extends JobTestBase {

	/** On first run the guide follows the logo; swipes turn its pages; skipping stores "teach". */
	@Test
	public void firstRunGuideSwipesAndSkipToTheMainPage() {
		startBehindCheck(false);
		// A drag from x 400 to 100 moves forward one page, and a drag from 100 to 400 moves back;
		// viewflipsex follows the flipper's page.
		swipe(400, 100);
		assertEquals(1, MyLayout.viewflips.getDisplayedChild());
		assertEquals(1, MyLayout.viewflipsex);
		swipe(400, 100);
		swipe(100, 400);
		assertEquals(1, MyLayout.viewflips.getDisplayedChild());
		// The trace goes 0→1→2→1→0, and the last back swipe on page 0 stays at 0, so swiping back
		// on the first page does nothing.
		swipe(100, 400);
		swipe(100, 400);
		assertEquals(0, MyLayout.viewflips.getDisplayedChild());

		MyLayout.teach_skip.performClick();
		waitForState(ZhaoYouMain.STATE_MAINPAGE);
		assertTrue(RecordData.getSharedPreferences(activity, "teach", false));
	}

	@Test
	public void theLastPageFinishesTheGuide() {
		startBehindCheck(false);
		// Five forward swipes end on page 3, so the guide has four pages and extra swipes stop at
		// the last one.
		for (int i = 0; i < 5; i++) {
			swipe(400, 100);
		}
		assertEquals(3, MyLayout.viewflips.getDisplayedChild());
		MyLayout.teach_finish.performClick();
		waitForState(ZhaoYouMain.STATE_MAINPAGE);
		assertTrue(RecordData.getSharedPreferences(activity, "teach", false));
	}

	private void swipe(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Both events share one down time, with the up event 100 ms later at y 300; only the
		// horizontal distance changes between swipes.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}
}
