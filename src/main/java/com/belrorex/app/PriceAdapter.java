/*
 * Fills the main page's price list with one row per map in PriceParam's data. Each row shows the
 * map's "oil_source" and "data" values in R.layout.zyplist, and rows are reused through a
 * ViewHolder kept as the view's tag.
 */
package com.belrorex.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrorex.app.model.PriceParam;

public class PriceAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	public PriceAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Like OilAdapter, the rows are read from PriceParam.getData() at call time.
		return PriceParam.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return PriceParam.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to a row only while the data keeps
		// its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its two text views are looked up once; a recycled row gets
		// them back from its tag and skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.zyplist, null);
			holder.oil_source = (TextView) convertView.findViewById(R.id.oil_source);
			holder.data = (TextView) convertView.findViewById(R.id.data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The values are cast to String, so a map holding another type under "oil_source" or
		// "data" throws ClassCastException here, while a missing key gives null, which TextView
		// shows as empty text.
		holder.oil_source.setText((String) PriceParam.getData().get(position).get("oil_source"));
		holder.data.setText((String) PriceParam.getData().get(position).get("data"));
		return convertView;
	}

	public final class ViewHolder {
		public TextView oil_source;
		public TextView data;
	}
}
