/*
 * Binds sale listings into buy_house_item rows. Each row shows a picture, a shortened title and
 * estate name, a line of rooms, halls, area and orientation, the total price in 万, the average
 * price per ㎡, the nearest metro line and up to three sale tags. Rows are reused through a
 * ViewHolder kept as the view tag, so each bind first hides the tag views and sets the metro
 * strip's visibility before filling them. An adapter built with isMap true hides the metro strip
 * on every row.
 */
package com.jalrarix.fang100.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.model.Metro;
import com.jalrarix.fang100.ui.model.SellHouseModel;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;

public class BuyHouseAdapter extends BaseListAdapter<SellHouseModel> {

	/**
	 * Set only through the two-argument constructor. When true, the metro strip is hidden in every
	 * row.
	 */
	private boolean isMap = false;// 添加地图列表标示
	private Context context;

	public BuyHouseAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public BuyHouseAdapter(Context context, boolean isMap) {
		super(context);
		this.context = context;
		this.isMap = isMap;
	}

	class ViewHolder {
		ImageView pic;
		TextView title;
		TextView des;
		TextView price;
		TextView price_danwei;
		TextView block_name;
		TextView avg;
		TextView mark1;
		TextView mark2;
		TextView mark3;
		LinearLayout price_layout;
		LinearLayout avg_layout;
		LinearLayout maker_layout;
		TextView subway;
		LinearLayout traffic_bg;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.buy_house_item, parent, false);
			holder.pic = (ImageView) convertView.findViewById(R.id.house_pic);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.des = (TextView) convertView.findViewById(R.id.describe);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price_danwei = (TextView) convertView
					.findViewById(R.id.price_danwei);
			holder.block_name = (TextView) convertView.findViewById(R.id.name);
			holder.avg = (TextView) convertView.findViewById(R.id.avg);
			holder.mark1 = (TextView) convertView.findViewById(R.id.mark1);
			holder.mark2 = (TextView) convertView.findViewById(R.id.mark2);
			holder.mark3 = (TextView) convertView.findViewById(R.id.mark3);
			holder.price_layout = (LinearLayout) convertView
					.findViewById(R.id.price_layout);
			holder.avg_layout = (LinearLayout) convertView
					.findViewById(R.id.avg_layout);
			holder.maker_layout = (LinearLayout) convertView
					.findViewById(R.id.maker_layout);
			holder.subway = (TextView) convertView.findViewById(R.id.subway);
			holder.traffic_bg = (LinearLayout) convertView
					.findViewById(R.id.traffic_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SellHouseModel model = getItem(position);

		ImageLoaderUtil.getInstance().displayImage(model.getPic(), holder.pic,
				R.drawable.pic_small);
		String name = model.getTitle();
		// Titles over 18 characters keep their first 17 plus "...". A 20-character title therefore
		// shows 17 characters and the ellipsis, while one of exactly 18 stays whole.
		if (name.length() > 18) {
			name = name.substring(0, 17);
			name = name + "...";
		}
		holder.title.setText(name);
		// The negative top padding pulls the title text up by 5 pixels.
		holder.title.setPadding(0, -5, 0, 0);
		String block_name = model.getBlock_name();
		// Estate names over 8 characters keep 7 plus "...".
		if (block_name.length() > 8) {
			block_name = block_name.substring(0, 7);
			block_name = block_name + "...";
		}
		holder.block_name.setText(block_name);
		// For example, 3 rooms, 2 halls, area 89 and forward "南" give "3室2厅  89㎡   南".
		String des = model.getRoom() + "室" + model.getHall() + "厅  "
				+ model.getBuildarea() + "㎡   " + model.getForward();
		holder.des.setText(des);
		holder.price.setText(model.getPrice() + "");
		holder.price_danwei.setText("万");
		holder.avg.setText(model.getAvgprice() + "元/㎡");

		// All three tag views are hidden first, so a recycled row does not keep tags from its
		// previous listing.
		holder.mark1.setVisibility(View.GONE);
		holder.mark2.setVisibility(View.GONE);
		holder.mark3.setVisibility(View.GONE);


		// Only the first metro entry is shown, as line, station and distance in metres.
		if (model.getMetro_info() != null && model.getMetro_info().size() > 0) {
			Metro metro = model.getMetro_info().get(0);
			holder.traffic_bg.setVisibility(View.VISIBLE);
			holder.subway.setText(metro.getMetro_line()
					+ metro.getMetro_site() + "(距离" + metro.getDistance()
					+ "米)");
		} else {
			holder.traffic_bg.setVisibility(View.GONE);
		}

		// This runs after the metro branch, so map lists hide the strip even when metro data
		// exists.
		if (isMap) {
			holder.traffic_bg.setVisibility(View.GONE);
		}

		// Tags fill mark1 to mark3 in order. Any tag after the third matches none of the index
		// checks and is not shown.
		if (model.getSell_tag().size() > 0) {
			holder.maker_layout.setVisibility(View.VISIBLE);
			for (int i = 0; i < model.getSell_tag().size(); i++) {
				if (i == 0) {
					holder.mark1.setText(model.getSell_tag().get(i));
					holder.mark1.setVisibility(View.VISIBLE);

				} else if (i == 1) {
					holder.mark2.setText(model.getSell_tag().get(i));
					holder.mark2.setVisibility(View.VISIBLE);
				} else if (i == 2) {
					holder.mark3.setText(model.getSell_tag().get(i));
					holder.mark3.setVisibility(View.VISIBLE);
				}

			}
		} else {
			// INVISIBLE rather than GONE keeps the tag row's space, so rows with and without tags
			// reserve the same room for it.
			holder.maker_layout.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
