/*
 * Binds house listings to rows of a broker's house list, reusing each inflated row through a
 * ViewHolder stored as the view's tag. Callers set the rent flag and broker info on the adapter,
 * and getView reads both. The rent flag picks the price unit, whether the average price shows and
 * which tag list is used. When the adapter is not in "more" mode, the last row of a list of at
 * least 20 items shows a link that opens BrokerHouseListActivity with the broker and rent flag.
 */
package com.jalrarix.fang100.ui.broker.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.broker.BrokerHouseListActivity;
import com.jalrarix.fang100.ui.model.BrokerInfo;
import com.jalrarix.fang100.ui.model.HouseModel;
import com.jalrarix.fang100.ui.model.Metro;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;

public class HouseAdapter extends BaseListAdapter<HouseModel> {
	private boolean isRent;
	private BrokerInfo brokerInfo;
	/**
	 * When true, the "view more" block in getView is skipped, so more_layout keeps whatever
	 * visibility the inflated or recycled row already had.
	 */
	private boolean mIsMore;
	private Context  context;

	public HouseAdapter(Context context, boolean isMore) {
		super(context);
		this.context = context;
		mIsMore = isMore;
	}

	/**
	 * Read only when the "view more" link is clicked, where it is passed as the "broker" extra, so
	 * it must be set before the user can click.
	 */
	public void setBrokerInfo(BrokerInfo brokerInfo) {
		this.brokerInfo = brokerInfo;
	}

	/**
	 * Read on every getView call, so rows already on screen keep their old rent or sale look until
	 * they are bound again.
	 */
	public void setRent(boolean isRent) {
		this.isRent = isRent;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Inflation and findViewById run only for a new row; a recycled row gets its cached holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.brokerinfo_house_item, parent, false);
			holder.pic = (ImageView) convertView.findViewById(R.id.house_pic);

			holder.title = (TextView) convertView.findViewById(R.id.title);// 标题
			holder.des = (TextView) convertView.findViewById(R.id.describe);// 描述
			holder.price = (TextView) convertView.findViewById(R.id.price);// 价格
			holder.block_name = (TextView) convertView.findViewById(R.id.name);// 楼盘名称
			holder.avg = (TextView) convertView.findViewById(R.id.avg);// 均价

			holder.mark1 = (TextView) convertView.findViewById(R.id.mark1);// 标签1
			holder.mark2 = (TextView) convertView.findViewById(R.id.mark2);// 标签2
			holder.mark3 = (TextView) convertView.findViewById(R.id.mark3);// 标签3
			holder.price_danwei = (TextView) convertView.findViewById(R.id.price_danwei);// 价格单位

			holder.price_layout = (LinearLayout) convertView.findViewById(R.id.price_layout);// 出售价格layout
			holder.avg_layout = (LinearLayout) convertView.findViewById(R.id.avg_layout);// 均价layout
			holder.maker_layout = (LinearLayout) convertView.findViewById(R.id.maker_layout);// 标签layout
			holder.more_layout = (LinearLayout) convertView.findViewById(R.id.more_layout);// 查看更多layout
			holder.subway = (TextView) convertView.findViewById(R.id.subway);// 交通地址
			holder.traffic_bg = (LinearLayout) convertView.findViewById(R.id.traffic_bg);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		HouseModel model = getItem(position);

		// Each numeric field falls back to 0 when its string is null or not a number, because
		// Double.valueOf throws and the exception is swallowed; an area of "89.6" later shows as
		// 89 after the int cast.
		double build_area = 0;
		try {
			build_area = Double.valueOf(model.getBuildarea());
		} catch (Exception e1) {
		}

		double price = 0;
		try {
			price = Double.valueOf(model.getPrice());
		} catch (Exception e1) {
		}

		double avg_price = 0;
		try {
			avg_price = Double.valueOf(model.getAvgprice());
		} catch (Exception e1) {
		}

		ImageLoaderUtil.getInstance().displayImage(model.getPic(), holder.pic, R.drawable.pic_small);
		holder.title.setText(model.getTitle());
		holder.title.setPadding(0, -5, 0, 0);
		holder.block_name.setText(model.getBlock_name());

		// For room "3", hall "2" and area "89.6" this builds "3室2厅 89㎡  " followed by the
		// orientation text.
		String des = model.getRoom() + "室" + model.getHall() + "厅 " + (int) build_area + "㎡  " + model.getForward();
		holder.des.setText(des);

		// Rent shows the whole-number price with the model's unit, or 元/月 when that unit is empty.
		// INVISIBLE hides the average price but keeps its space.
		if (isRent) {

			holder.price.setText((int) price + "");
			if (!TextUtils.isEmpty(model.getPrice_danwei())) {
				holder.price_danwei.setText(model.getPrice_danwei());
			} else {
				holder.price_danwei.setText("元/月");
			}
			holder.avg.setVisibility(View.INVISIBLE);
		} else {
			// Sale prices use the fixed 万 unit and show the average price per square metre as a
			// whole number.
			holder.price.setText(String.valueOf((int) price));
			holder.price_danwei.setText("万");
			holder.avg.setText((int) avg_price + "元/㎡");
			holder.avg.setVisibility(View.VISIBLE);

		}

		// 加载标签
		holder.mark1.setVisibility(View.GONE);
		// All three tags are hidden first so a recycled row never shows a previous item's tags;
		// only the first three entries of a tag list are displayed and later ones are ignored.
		holder.mark2.setVisibility(View.GONE);
		holder.mark3.setVisibility(View.GONE);

		if (isRent) {
			if (model.getRent_tag() != null) {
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

					// An empty tag list hides the tag row but keeps its space, the same as the
					// average price in rent mode.
					holder.maker_layout.setVisibility(View.INVISIBLE);
				}

			}

		} else {
			if (model.getSell_tag() != null) {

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

					holder.maker_layout.setVisibility(View.INVISIBLE);
				}

			}

		}

		/**
		 * 查看更多
		 */
		if (!mIsMore) {
			// With 20 items, only position 19 shows the link; a list of 19 items never shows it.
			if (list.size() >= 20 && position == list.size() - 1) {

				holder.more_layout.setVisibility(View.VISIBLE);
				// A new listener is attached each time the row is bound, and it reads isRent and
				// brokerInfo when clicked rather than when attached.
				holder.more_layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 跳出
						Intent intent = new Intent(context, BrokerHouseListActivity.class);
						intent.putExtra("broker", brokerInfo);
						intent.putExtra("is_rent", isRent);
						context.startActivity(intent);

					}
				});
			} else {
				holder.more_layout.setVisibility(View.GONE);
			}
		}

		// 地铁
		if (model.getMetro_info() != null && model.getMetro_info().size() > 0) {
			// Only the first metro entry is shown, as line plus station followed by the distance
			// in metres in parentheses.
			Metro metro = model.getMetro_info().get(0);
			holder.traffic_bg.setVisibility(View.VISIBLE);
			holder.subway.setText(metro.getMetro_line() + metro.getMetro_site() + "(距离" + metro.getDistance() + "米" + ")");
		} else {

			holder.traffic_bg.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds each row's views, looked up once when the row is inflated, so rebinding a row needs no
	 * further findViewById calls.
	 */
	class ViewHolder {
		ImageView pic;// 图片
		TextView title;// 标题
		TextView des;// 描述
		TextView price;// 价格
		TextView price_danwei;
		TextView block_name;// 楼盘名称
		TextView avg;// 均价

		TextView mark1;// 标签
		TextView mark2;
		TextView mark3;

		TextView subway;

		LinearLayout price_layout;
		LinearLayout avg_layout;
		LinearLayout maker_layout;
		LinearLayout more_layout;
		LinearLayout traffic_bg;

	}
}
