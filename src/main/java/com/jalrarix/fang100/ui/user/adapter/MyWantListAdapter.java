/*
 * Binds each wanted-house request to a row that shows when it was made and a one-line summary of
 * district, rooms, area range and price range. The isRent flag, set through setRent, picks the
 * time label, the price unit (元/月 for renting, W for buying) and the no-limit price wording. In
 * every bound a zero means no limit, so each range is rendered as open, closed, single-valued or
 * unlimited.
 */
package com.jalrarix.fang100.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.model.MyWantInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyWantListAdapter extends BaseListAdapter<MyWantInfo> {
	/**
	 * Caches the row's two text views as the view's tag so recycled rows skip findViewById.
	 */
	class ViewHoler {
		TextView want_time_textview, wantinfo_textveiw;
	}

	private LayoutInflater inflater;

	public MyWantListAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}
	private boolean isRent ;
	
	public void setRent(boolean isRent){
		this.isRent = isRent;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHoler;
		// Inflates and caches the widgets only when there is no row to reuse; otherwise the tag's
		// holder is reused.
		if (convertView == null) {
			viewHoler = new ViewHoler();
			convertView = inflater.inflate(R.layout.mywant_listview_item, null);
			viewHoler.want_time_textview = (TextView) convertView
					.findViewById(R.id.want_time_textview);
			viewHoler.wantinfo_textveiw = (TextView) convertView
					.findViewById(R.id.wantinfo_textveiw);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
		MyWantInfo info = list.get(position);
		long time = 0;
		try {
			// ctime is taken as seconds and multiplied by 1000 because Date expects milliseconds.
			time = Long.valueOf(info.getCtime()) * 1000L;
		} catch (Exception e) {
			// keep 0 when ctime is not a number
		}
		// The formatter uses the device's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if(isRent){
			viewHoler.want_time_textview.setText("求租时间："+sdf.format(new Date(time)));
		}else{
			viewHoler.want_time_textview.setText("求购时间："+sdf.format(new Date(time)));
		}
		
		String price = "";
		int min_price = Integer.valueOf(info.getLprice());
		int max_price = Integer.valueOf(info.getHprice());
		int room = Integer.valueOf(info.getRoom());
		String room_str ;
		// A room count of 0 reads as no limit on layout; otherwise for example 3 gives "3室".
		if(room == 0){
			room_str = "户型不限";
		}else{
			room_str = new StringBuilder().append(room).append("室").toString();
		}
		// The five checks below match disjoint cases; for example a sale with lprice 100 and
		// hprice 200 gives "100-200W", a rental with both at 1500 gives "1500元/月", and a negative
		// bound matches none, leaving price empty.
		if(min_price == 0 && max_price == 0){
			price = "售价不限";
			if(isRent){
				price = "租金不限";
			}
		}
		if(min_price > 0 && max_price == 0){
			price = new StringBuilder().append(min_price).append("W").append("-").append("不限").toString();
			if(isRent){
				price = new StringBuilder().append(min_price).append("元/月").append("-").append("不限").toString();
			}
		}
		if(min_price == 0 && max_price > 0){
			price = new StringBuilder("不限").append("-").append(max_price).append("W").toString();
			if(isRent){
				price = new StringBuilder("不限").append("-").append(max_price).append("元/月").toString();
			}
		}
		if(min_price > 0 && max_price > 0 && min_price != max_price){
			price = new StringBuilder().append(min_price).append("-").append(max_price).append("W").toString();
			if(isRent){
				price = new StringBuilder().append(min_price).append("-").append(max_price).append("元/月").toString();
			}
		}
		if(min_price > 0 && max_price > 0 && min_price == max_price){
			price = new StringBuilder().append(max_price).append("W").toString();
			if(isRent){
				price = new StringBuilder().append(max_price).append("元/月").toString();
			}
		}
		String area = "";
		int min_area = Integer.valueOf(info.getLarea());
		int max_area = Integer.valueOf(info.getHarea());
		// Area follows the same zero-means-unlimited cases as price, for example larea 50 and
		// harea 0 give "50m²-不限".
		if(min_area == 0 && max_area == 0){
			area = "面积不限";
		}
		if(min_area > 0 && max_area == 0){
			area = new StringBuilder().append(min_area).append("m²").append("-").append("不限").toString();
		}
		if(min_area == 0 && max_area > 0){
			area = new StringBuilder("不限").append("-").append(max_area).append("m²").toString();
		}
		if(min_area > 0 && max_area > 0 && min_area != max_area){
			area = new StringBuilder().append(min_area).append("-").append(max_area).append("m²").toString();
		}
		if(min_area > 0 && max_area > 0 && min_area == max_area){
			area = new StringBuilder().append(max_area).append("m²").toString();
		}
		// Fields are joined by a tab plus a space in district, layout, area, price order.
		StringBuffer sb = new StringBuffer();
		//格式 => 区域 户型 面积 售价
		sb.append(info.getDistrict()).append("\t ").append(room_str).append("\t ").
		append(area).append("\t ").append(price);
		viewHoler.wantinfo_textveiw.setText(sb.toString());
		return convertView;
	}

}
