/*
 * Exercises the offer list kept in OilParam.oillist and shown in listview_store, together with its
 * filter bar, price sort and refresh. Each test opens the list and acts on the views. It then
 * waits until oillist reaches an expected length, because the fetch and the view update are not
 * done when the click returns. The last two tests cut the server off and expect either the failure
 * text or the list saved by an earlier run.
 */
package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.belrorex.app.model.OilParam;

import org.junit.Test;

public class OilListTest extends JobTestBase {

	/** The offers come into listview_store ten at a time; the footer loads and appends the rest. */
	@Test
	public void offersLoadAndTheFooterAppendsMore() {
		openList();
		assertEquals(10, OilParam.oillist.length);
		// Ten offers but eleven adapter items: the extra one is the footer view added below the
		// rows.
		assertEquals(11, MyLayout.listview_store.getAdapter().getCount());
		assertEquals("触摸加载更多...", MyLayout.listview_addlayout.getText().toString());
		String first = OilParam.oillist[0][10];

		MyLayout.listviewfoot.performClick();
		waitFor("the rest of the offers", () -> OilParam.oillist.length == 14);
		waitForLoading();
		// Paging appends rather than replaces: the first offer keeps its place, and 10 + 4 = 14
		// rows reach the end, so the footer text changes.
		assertEquals(first, OilParam.oillist[0][10]);
		assertEquals("1014", OilParam.oillist[13][10]);
		assertEquals("已到列表底部...", MyLayout.listview_addlayout.getText().toString());

		// Confirming the filter bar with nothing chosen refetches from the start, so the four
		// appended offers are dropped again.
		MyLayout.oilshow_shaixuan.performClick();
		MyLayout.oilshow_shaixuan_sure.performClick();
		waitFor("the first ten again", () -> OilParam.oillist.length == 10);
		assertEquals(first, OilParam.oillist[0][10]);
	}

	@Test
	public void aFilterRowPicksOneValueAndSureFetchesOnlyThose() {
		openList();
		MyLayout.oilshow_shaixuan.performClick();
		assertEquals(View.VISIBLE, MyLayout.oilshow_shaixuanbar.getVisibility());
		MyLayout.store_qiyou.performClick();
		MyLayout.store_chaiyou.performClick();
		// Within one filter row the last tap wins: chaiyou takes the highlight colour and
		// background while qiyou drops back to grey.
		assertEquals(0xffff7f00, MyLayout.store_chaiyou.getCurrentTextColor());
		assertEquals(0xffa0a0a0, MyLayout.store_qiyou.getCurrentTextColor());
		assertEquals(R.drawable.sx_an1, shadowOf(MyLayout.store_chaiyou.getBackground()).getCreatedFromResId());
		// A second tap on the same value clears it, which leaves selineNum at 0.
		MyLayout.store_zshihua.performClick();
		MyLayout.store_zshihua.performClick();
		assertEquals(0, OilParam.selineNum);

		MyLayout.oilshow_shaixuan_sure.performClick();
		waitFor("the diesel offers", () -> OilParam.oillist.length == 4);
		for (String[] row : OilParam.oillist) {
			assertEquals("柴油", row[0]);
		}
		assertEquals(View.GONE, MyLayout.oilshow_shaixuanbar.getVisibility());

		// store_quanbu resets the choices the test checks: frlineNum is 0 again, chaiyou is grey
		// and the price arrow is back to its ax image.
		MyLayout.store_quanbu.performClick();
		assertEquals(0, OilParam.frlineNum);
		assertEquals(0xffa0a0a0, MyLayout.store_chaiyou.getCurrentTextColor());
		assertEquals(R.drawable.ax, shadowOf(MyLayout.oilshow_pricepic.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void thePriceSortTurnsAscendingThenDescendingAndRefetches() {
		openList();
		MyLayout.store_shuliang.performClick();
		assertEquals(R.drawable.cu, shadowOf(MyLayout.oilshow_pricepic.getDrawable()).getCreatedFromResId());
		// The icon changes at once, but sorted(1) only holds after the refetched ten offers arrive
		// in ascending order.
		waitFor("the cheapest first", () -> sorted(1));
		waitForLoading();
		MyLayout.store_shuliang.performClick();
		assertEquals(R.drawable.cx, shadowOf(MyLayout.oilshow_pricepic.getDrawable()).getCreatedFromResId());
		waitFor("the dearest first", () -> sorted(-1));
		waitForLoading();
		// A third tap returns to ascending, so the sort cycles between the two orders only.
		MyLayout.store_shuliang.performClick();
		assertEquals(1, OilParam.priceAsc);
	}

	@Test
	public void pullToRefreshClearsTheFiltersAndStartsAgain() {
		openList();
		MyLayout.listviewfoot.performClick();
		waitFor("the rest of the offers", () -> OilParam.oillist.length == 14);
		waitForLoading();
		MyLayout.oilshow_shaixuan.performClick();
		MyLayout.store_meiyou.performClick();

		// onRefresh is called directly as the swipe gesture would; it must drop both the meiyou
		// filter and the appended page.
		activity.onRefresh();
		waitFor("the first ten again", () -> OilParam.oillist.length == 10);
		assertEquals(0, OilParam.frlineNum);
		assertEquals("1001", OilParam.oillist[0][10]);
	}

	@Test
	public void noMatchingOfferShowsTheEmptyMessage() {
		openList();
		MyLayout.oilshow_shaixuan.performClick();
		MyLayout.store_meiyou.performClick();
		MyLayout.store_puchai.performClick();
		MyLayout.oilshow_shaixuan_sure.performClick();
		waitFor("the empty list", () -> OilParam.oillist.length == 0);
		waitForLoading();
		assertEquals(View.VISIBLE, MyLayout.oilshow_text.getVisibility());
		assertEquals("查询内容为空,请稍后再试.", MyLayout.oilshow_text.getText().toString());
		assertEquals("已到列表底部...", MyLayout.listview_addlayout.getText().toString());
	}

	@Test
	public void withoutTheServerOrASavedListTheFailureTextShows() {
		offline();
		openList();
		assertEquals("查询内容获取失败,请稍后再试.", MyLayout.oilshow_text.getText().toString());
	}

	@Test
	public void withoutTheServerTheSavedListShows() throws Exception {
		// restartApp keeps what this first openList stored; offline then forces the fallback,
		// which must show those ten offers with a toast.
		openList();
		restartApp();
		offline();
		openList();
		assertTrue(latestToast(), latestToast().startsWith("油品列表获取失败,显示"));
		assertEquals(10, OilParam.oillist.length);
	}

	/**
	 * Compares each price in column 7 with the one before it, and a pair comparing as -order
	 * breaks the order; equal prices pass. Example: order 1 with 7000 then 6900 gives
	 * compare(6900, 7000) = -1 = -order, so false. Exactly ten rows are also required, so a
	 * half-loaded list never passes.
	 */
	private static boolean sorted(int order) {
		for (int i = 1; i < OilParam.oillist.length; i++) {
			if (Integer.compare(Integer.parseInt(OilParam.oillist[i][7]), Integer.parseInt(OilParam.oillist[i - 1][7])) == -order) {
				return false;
			}
		}
		return OilParam.oillist.length == 10;
	}
}
