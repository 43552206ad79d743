package com.belrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class MainPageTest extends JobTestBase {

	/** J3: the prices come from the server into main_listview_price through PriceAdapter. */
	@Test
	public void pricesFromTheServerFillTheMainPage() {
		startBehindCheck(true);
		waitFor("prices", () -> MyLayout.main_listview_price.getAdapter() != null);
		assertTrue(MyLayout.main_listview_price.getAdapter() instanceof PriceAdapter);
		assertEquals(4, MyLayout.main_listview_price.getAdapter().getCount());
		View row = MyLayout.main_listview_price.getAdapter().getView(0, null, MyLayout.main_listview_price);
		assertEquals("中国石化 0#柴油", ((TextView) row.findViewById(R.id.oil_source)).getText().toString());
		assertEquals("7150元/吨", ((TextView) row.findViewById(R.id.data)).getText().toString());
		assertEquals(View.GONE, MyLayout.main_getzhuyin.getVisibility());
	}
}
