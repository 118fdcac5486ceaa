/*
 * Binds new-development projects into new_house_item rows through a ViewHolder kept as the view
 * tag. Each row shows a thumbnail, a shortened name, district and location, sale status, a price
 * whose unit depends on the price type, channel and property-years text, and up to three tags. Row
 * heights depend on whether tags exist. With tags, the title, price, room and tag lines are each
 * set to 19 dp (4 × 19 = 76 dp). Without tags, the tag line is hidden and the other three get 25
 * dp each (75 dp), so both kinds of row fill nearly the same height.
 */
package com.jalrarix.fang100.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.model.NewHouseModel;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;
import com.jalrarix.sdk.util.DensityUtil;

public class NewHouseAdapter extends BaseListAdapter<NewHouseModel> {

	private Context context;

	public NewHouseAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.new_house_item, parent, false);
			holder.pic = (ImageView) convertView.findViewById(R.id.house_pic);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.des = (TextView) convertView.findViewById(R.id.describe);
			holder.price = (TextView) convertView.findViewById(R.id.avg);
			holder.typedes = (TextView) convertView.findViewById(R.id.typedes);
			holder.mark1 = (TextView) convertView.findViewById(R.id.mark1);
			holder.mark2 = (TextView) convertView.findViewById(R.id.mark2);
			holder.mark3 = (TextView) convertView.findViewById(R.id.mark3);
			holder.sale = (TextView) convertView.findViewById(R.id.sale);
			holder.avg_danwei = (TextView) convertView
					.findViewById(R.id.avg_danwei);
			holder.room_layout = (LinearLayout) convertView
					.findViewById(R.id.room_layout);
			holder.price_layout = (LinearLayout) convertView
					.findViewById(R.id.price_layout);
			holder.maker_layout = (LinearLayout) convertView
					.findViewById(R.id.maker_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NewHouseModel model = getItem(position);

		ImageLoaderUtil.getInstance().displayImage(model.getLp_thumb(),
				holder.pic, R.drawable.pic_small);
		String name = model.getLp_name();
		// Names over 18 characters keep 17 plus "...".
		if (name.length() > 18) {
			name = name.substring(0, 17);
			name = name + "...";
		}

		holder.title.setText(name);
		String des = "";
		// With a district the text is "district-location"; without one it falls back to the
		// project name.
		if (!TextUtils.isEmpty(model.getLp_dist_name())) {
			des = model.getLp_dist_name() + "-" + model.getLp_loc();
		} else {
			des = model.getLp_name();
		}
		// Text over 15 characters keeps 14 plus "...", so a 16-character "district-location" shows
		// 14 characters and the ellipsis.
		if (des.length() > 15) {
			des = des.substring(0, 14);
			des = des + "...";
		}
		holder.des.setText(des);
		String sale = model.getLp_sale();
		// Sale text over 8 characters keeps 7 plus "...".
		if (sale.length() > 8) {
			sale = sale.substring(0, 7);
			sale = sale + "...";
		}
		holder.sale.setText(sale);
		// Price and unit are cleared first, so an empty or unrecognised price type leaves them
		// blank instead of showing the previous row's price.
		holder.price.setText("");
		holder.avg_danwei.setText("");
		// Type "1" is a price per ㎡ and type "2" a total in 万. A price of "0" overrides either
		// with "待定" and no unit.
		if (!TextUtils.isEmpty(model.getPrice_type())) {
			if (model.getPrice_type().equals("1")) {
				holder.price.setText(model.getLp_price() + "");
				holder.avg_danwei.setText("元/㎡");
			} else if (model.getPrice_type().equals("2")) {
				holder.price.setText(model.getLp_price() + "");
				holder.avg_danwei.setText("万");
			}

			if (!TextUtils.isEmpty(model.getLp_price())
					&& model.getLp_price().equals("0")) {
				holder.price.setText("待定");
				holder.avg_danwei.setText("");
			}
		}
		// Channel "C" with property "70" gives "C  70年". Either part is left out when it is empty.
		String typedes = "";
		if (!TextUtils.isEmpty(model.getLp_channel())) {

			typedes = model.getLp_channel() + "  ";
		}
		if (!TextUtils.isEmpty(model.getLp_property())) {
			typedes += model.getLp_property() + "年";
		}
		holder.typedes.setText(typedes);
		// The tag views are hidden before filling, so a recycled row does not keep its previous
		// project's tags.
		holder.mark1.setVisibility(View.GONE);
		holder.mark2.setVisibility(View.GONE);
		holder.mark3.setVisibility(View.GONE);
		if (model.getLp_tag().size() > 0) {
			// dip2px converts 19 dp into pixels for the screen's density, and the same params
			// object is shared by all four lines.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) DensityUtil.dip2px(context, 19));
			holder.maker_layout.setVisibility(View.VISIBLE);
			holder.title.setLayoutParams(lp);
			holder.price_layout.setLayoutParams(lp);
			holder.room_layout.setLayoutParams(lp);
			holder.maker_layout.setLayoutParams(lp);
			// Tags after the third are not shown.
			for (int i = 0; i < model.getLp_tag().size(); i++) {
				if (i == 0) {
					holder.mark1.setText(model.getLp_tag().get(i));
					holder.mark1.setVisibility(View.VISIBLE);

				} else if (i == 1) {
					holder.mark2.setText(model.getLp_tag().get(i));
					holder.mark2.setVisibility(View.VISIBLE);
				} else if (i == 2) {
					holder.mark3.setText(model.getLp_tag().get(i));
					holder.mark3.setVisibility(View.VISIBLE);
				}

			}
		} else {
			// Without tags, the three remaining lines get 25 dp each to take up the space left by
			// the hidden tag line.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) DensityUtil.dip2px(context, 25));
			holder.maker_layout.setVisibility(View.GONE);
			holder.title.setLayoutParams(lp);
			holder.price_layout.setLayoutParams(lp);
			holder.room_layout.setLayoutParams(lp);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView pic;
		TextView title;
		TextView des;
		TextView price;
		TextView typedes;
		TextView avg_danwei;
		TextView mark1;
		TextView mark2;
		TextView mark3;

		TextView sale;
		LinearLayout maker_layout;
		LinearLayout price_layout;
		LinearLayout room_layout;
	}

}
