/*
 * Shows the shared OilParam.getData() list of string-keyed maps in a list view, one zyoillist row
 * per entry. Row views are recycled through a ViewHolder kept in each view's tag. Both the row
 * count and the row text are read from that list on every call, so changes to the list appear once
 * the view is redrawn. getItem returns null for every position, while getItemId returns the
 * position unchanged and also reports it to ZhaoYouMain's handler.
 */
package com.belrorex.app;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvebex.tools.JureLog;
import com.belrorex.app.model.OilParam;

public class OilAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	public static boolean isChange = false;

	public OilAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Read live, so the count always matches the current shared list.
		return OilParam.getData().size();
	}

	@Override
	public Object getItem(int position) {
		JureLog.so(false, "getItem + " + position);
		// Returns null for every position, so callers must take row data from OilParam.getData()
		// instead.
		return null;
	}


	
	@Override
	public long getItemId(int itemid) {
		JureLog.so(false, "getItemId + " + itemid);
		// Besides returning the position, every call sends one HANDLER_OILINFO message with the
		// position to ZhaoYouMain.AppHandler, no matter who calls it.
		Message msg = new Message() ;
		msg.what = ZhaoYouMain.HANDLER_OILINFO ;
		msg.obj = itemid;
		ZhaoYouMain.AppHandler.sendMessage(msg) ;
		return itemid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the row layout's own root layout_* attributes are
			// not applied.
			convertView = mInflater.inflate(R.layout.zyoillist, null);
			holder.oillist_youpin = (TextView) convertView.findViewById(R.id.oillist_youpin) ;
			holder.oillist_jibie = (TextView) convertView.findViewById(R.id.oillist_jibie) ;
			holder.oillist_biaohao = (TextView) convertView.findViewById(R.id.oillist_biaohao) ;
			holder.oillist_youku = (TextView) convertView.findViewById(R.id.oillist_youku) ;
			holder.oillist_time = (TextView) convertView.findViewById(R.id.oillist_time) ;
			holder.oillist_laiyuan = (TextView) convertView.findViewById(R.id.oillist_laiyuan) ;
			holder.oillist_kucun = (TextView) convertView.findViewById(R.id.oillist_kucun) ;
			holder.oillist_jiage = (TextView) convertView.findViewById(R.id.oillist_jiage) ;
			holder.oillist_beizhutext = (TextView) convertView.findViewById(R.id.oillist_beizhutext) ;
			// The holder is stored in the tag so that a recycled row skips the nine findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each value is cast to String, so every map entry must be a String or null.
		holder.oillist_youpin.setText((String)OilParam.getData().get(position).get("oil_type")) ;
		// Each row's map must contain oil_rank and oil_level, because equals is called on those
		// values. An exact "/" is shown padded with a tab on each side, and any other value is
		// shown as it is.
		holder.oillist_jibie.setText((String)(OilParam.getData().get(position).get("oil_rank").equals("/") ? "\t/\t" : OilParam.getData().get(position).get("oil_rank"))) ;
		holder.oillist_biaohao.setText((String)(OilParam.getData().get(position).get("oil_level").equals("/") ? "\t/\t" : OilParam.getData().get(position).get("oil_level")));
		holder.oillist_youku.setText((String)OilParam.getData().get(position).get("oil_location")) ;
		holder.oillist_time.setText((String)OilParam.getData().get(position).get("time")) ;
		holder.oillist_laiyuan.setText((String)OilParam.getData().get(position).get("oil_source")) ;
		holder.oillist_kucun.setText((String)OilParam.getData().get(position).get("oil_stock")) ;
		holder.oillist_jiage.setText((String)OilParam.getData().get(position).get("oil_price")) ;
		holder.oillist_beizhutext.setText((String)OilParam.getData().get(position).get("oil_remark")) ;
		return convertView;
	}
	
	public final class ViewHolder {
		public TextView oillist_youpin ;
		public TextView oillist_jibie ;
		public TextView oillist_biaohao ;
		public TextView oillist_youku ;
		public TextView oillist_time ;
		public TextView oillist_laiyuan ;
		public TextView oillist_kucun ;
		public TextView oillist_jiage ;
		public TextView oillist_beizhutext ;
	}

}
