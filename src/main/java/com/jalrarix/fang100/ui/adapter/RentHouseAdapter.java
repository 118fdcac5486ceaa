/*
 * Binds RentHouseItemModel rows to the rent_house_item layout, keeping a ViewHolder as each row's
 * tag so recycled rows skip the findViewById lookups. Each bind sets the thumbnail, title,
 * shortened block name, a room/hall/area/orientation line, price and unit, the first metro entry
 * and up to three rent tags. Because rows are reused, every optional view is reset on each call
 * (marks hidden, traffic shown or hidden), not only when data is present. The isMap constructor
 * flag hides the metro line in all rows.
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
import com.jalrarix.fang100.ui.model.RentHouseItemModel;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;

public class RentHouseAdapter extends BaseListAdapter<RentHouseItemModel> {

	private Context context;
	/**
	 * When true, the traffic row is hidden even if the model has metro data; the one-argument
	 * constructor sets it false.
	 */
	private boolean isMap;

	/**
	 * Caches the row's child views; it is created once per inflated row and fetched back through
	 * getTag.
	 */
	class ViewHolder {
		ImageView pic;
		TextView title;
		TextView des;
		TextView block_name;
		TextView price;
		LinearLayout price_layout;
		LinearLayout room_layout;
		TextView mark1;
		TextView mark2;
		TextView mark3;
		TextView avg_danwei;
		LinearLayout maker_layout;
		TextView subway;
		LinearLayout traffic_bg;
	}

	public RentHouseAdapter(Context context) {
		super(context);
		this.context = context;
		this.isMap = false;
	}

	public RentHouseAdapter(Context context, boolean isMap) {
		super(context);
		this.context = context;
		this.isMap = isMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rent_house_item, parent, false);
			holder.pic = (ImageView) convertView.findViewById(R.id.house_pic);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.des = (TextView) convertView.findViewById(R.id.describe);
			holder.block_name = (TextView) convertView.findViewById(R.id.name);
			holder.price = (TextView) convertView.findViewById(R.id.avg);
			holder.mark1 = (TextView) convertView.findViewById(R.id.mark1);
			holder.mark2 = (TextView) convertView.findViewById(R.id.mark2);
			holder.mark3 = (TextView) convertView.findViewById(R.id.mark3);
			holder.avg_danwei = (TextView) convertView
					.findViewById(R.id.avg_danwei);
			holder.room_layout = (LinearLayout) convertView
					.findViewById(R.id.room_layout);
			holder.price_layout = (LinearLayout) convertView
					.findViewById(R.id.price_layout);
			holder.maker_layout = (LinearLayout) convertView
					.findViewById(R.id.maker_layout);
			holder.subway = (TextView) convertView.findViewById(R.id.subway);
			holder.traffic_bg = (LinearLayout) convertView
					.findViewById(R.id.traffic_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RentHouseItemModel model = this.getItem(position);
		ImageLoaderUtil.getInstance().displayImage(model.getPic(), holder.pic,
				R.drawable.pic_small);

		String name = model.getTitle();
		holder.title.setText(name);
		holder.title.setPadding(0, -5, 0, 0);
		String block_name = model.getBlock_name();
		// Names over 8 characters keep their first 7 plus "...", so a 10-character name becomes 7
		// + 3 = 10 characters, and a name of exactly 8 stays whole. getBlock_name must not return
		// null here.
		if (block_name.length() > 8) {
			block_name = block_name.substring(0, 7);
			block_name = block_name + "...";
		}
		holder.block_name.setText(block_name);
		// For example, room 2, hall 1, area 89 and forward 南 give 2室1厅  89㎡   南.
		String des = model.getRoom() + "室" + model.getHall() + "厅" + "  "
				+ model.getBuildarea() + "㎡   " + model.getForward();
		holder.des.setText(des);
		holder.price.setText(model.getPrice());
		holder.avg_danwei.setText(model.getPrice_danwei());
		// All three marks start hidden so a recycled row does not keep tags from its previous
		// item; the tag loop below re-shows only the marks it fills.
		holder.mark1.setVisibility(View.GONE);
		holder.mark2.setVisibility(View.GONE);
		holder.mark3.setVisibility(View.GONE);
		if (model.getMetro_info() == null || model.getMetro_info().size() <= 0) {
			holder.traffic_bg.setVisibility(View.GONE);
		} else {
			// Only the first metro entry is shown, as line + site + distance in metres.
			Metro metro = model.getMetro_info().get(0);
			holder.traffic_bg.setVisibility(View.VISIBLE);
			holder.subway.setText(metro.getMetro_line()
					+ metro.getMetro_site() + "(距离" + metro.getDistance() + "米)");
		}
		if (isMap){
			holder.traffic_bg.setVisibility(View.GONE);
		}

		// getRent_tag must not return null. Tags past the third are ignored, and no tags leaves
		// maker_layout INVISIBLE, which keeps its space in the row, unlike GONE.
		if (model.getRent_tag().size() > 0) {
			holder.maker_layout.setVisibility(View.VISIBLE);
			for (int i = 0; i < model.getRent_tag().size(); i++) {
				if (i == 0) {
					holder.mark1.setText(model.getRent_tag().get(i));
					holder.mark1.setVisibility(View.VISIBLE);
				} else if (i == 1) {
					holder.mark2.setText(model.getRent_tag().get(i));
					holder.mark2.setVisibility(View.VISIBLE);
				} else if (i == 2) {
					holder.mark3.setText(model.getRent_tag().get(i));
					holder.mark3.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.maker_layout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
