package com.belrorex.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告轮播栏的适配器, 页面为 MyLayout.imageViews
 */
public class MainPageAdapter extends PagerAdapter {
	// MyLayout holds the ad images and dots in static fields, so the instance passed in is not kept.
	public MainPageAdapter(MyLayout layout) {
	}

	@Override
	public int getCount() {
		return MyLayout.imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = MyLayout.imageViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
