package com.belrorex.app;

import android.support.v4.view.ViewPager;

/**
 * 广告轮播栏翻页时记下当前页, 并将对应的点设为选中
 */
public class JurePageChangeListener implements ViewPager.OnPageChangeListener {
	// MyLayout holds the ad images and dots in static fields, so the instance passed in is not kept.
	public JurePageChangeListener(MyLayout layout) {
	}

	@Override
	public void onPageSelected(int position) {
		MyLayout.currentItem = position;
		for (int i = 0; i < MyLayout.dots.size(); i++) {
			MyLayout.dots.get(i).setBackgroundResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
