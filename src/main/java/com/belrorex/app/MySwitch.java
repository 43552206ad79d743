package com.belrorex.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A switch drawn from two pictures: setBg_checked when checked, setBg_unchecked otherwise. It does
 * not flip itself on a click; the listeners in MyLayout flip it.
 */
public class MySwitch extends ImageView {
	private boolean checked = false;
	private int bg_checked;
	private int bg_unchecked;

	public MySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBg_checked(int resId) {
		bg_checked = resId;
		refresh();
	}

	public void setBg_unchecked(int resId) {
		bg_unchecked = resId;
		refresh();
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		refresh();
	}

	private void refresh() {
		setImageResource(checked ? bg_checked : bg_unchecked);
	}
}
