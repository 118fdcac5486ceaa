/*
 * Binds each order in the adapter's list to a reused row that shows the appointment time, the
 * broker's name, agency, company, photo and trust rating, and the house's block, layout, price and
 * price unit. Each inflated row keeps its looked-up widgets in a ViewHolder tag, so later binds
 * only reset data. The isRent flag, set through setRent, picks the price unit and which detail
 * activity a house tap opens. Click listeners on the broker area, house area and call icon open
 * the broker page, the house page or the phone dialer, and the cancel button calls cancelOrder.
 */
package com.jalrarix.fang100.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.activity.BuyHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.RentHouseDetailActivity;
import com.jalrarix.fang100.ui.broker.BrokerInfoActivity;
import com.jalrarix.fang100.ui.model.BrokerInfo;
import com.jalrarix.fang100.ui.model.MyOrderInfo;
import com.jalrarix.fang100.ui.model.TrustLevel;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;

public class MyOrderListAdapter extends BaseListAdapter<MyOrderInfo> {
	public MyOrderListAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	private LayoutInflater inflater;

	private Context mContext;

	/**
	 * Holds the widgets found in one inflated row, stored as the view's tag so a recycled row
	 * skips the findViewById lookups.
	 */
	class ViewHolder {
		public TextView time_textview, broker_name_textview,
				broker_store_textview, broker_company_textview,
				house_name_textview, house_info_textview, price_textview,
				price_danwei_textview;

		RatingBar heart_rating, diamond_rating;
		public RelativeLayout broker_layout, house_layout;

		private ImageView broker_imageview, call_imageview;
		public Button cancel_button;
	}

	/**
	 * Read both while binding and inside the house click listener when it is tapped, so a change
	 * reaches taps at once but reaches the price unit text only when rows are bound again.
	 */
	private boolean isRent;

	public void setRent(boolean isRent) {
		this.isRent = isRent;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// widgets cached; otherwise the cached holder is taken back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.myorder_listview_item, null);
			viewHolder.house_name_textview = (TextView) convertView
					.findViewById(R.id.house_name_textview);
			viewHolder.time_textview = (TextView) convertView
					.findViewById(R.id.time_textview);
			viewHolder.broker_name_textview = (TextView) convertView
					.findViewById(R.id.broker_name_textview);
			viewHolder.broker_store_textview = (TextView) convertView
					.findViewById(R.id.broker_store_textview);
			viewHolder.broker_company_textview = (TextView) convertView
					.findViewById(R.id.broker_company_textview);
			viewHolder.house_info_textview = (TextView) convertView
					.findViewById(R.id.house_info_textview);
			viewHolder.price_textview = (TextView) convertView
					.findViewById(R.id.price_textview);
			viewHolder.price_danwei_textview = (TextView) convertView
					.findViewById(R.id.price_danwei_textview);
			viewHolder.cancel_button = (Button) convertView
					.findViewById(R.id.cancel_button);
			viewHolder.broker_layout = (RelativeLayout) convertView
					.findViewById(R.id.broker_layout);
			viewHolder.house_layout = (RelativeLayout) convertView
					.findViewById(R.id.house_layout);
			viewHolder.broker_imageview = (ImageView) convertView
					.findViewById(R.id.broker_imageview);
			viewHolder.call_imageview = (ImageView) convertView
					.findViewById(R.id.call_imageview);
			viewHolder.heart_rating = (RatingBar) convertView
					.findViewById(R.id.heart_rating);
			viewHolder.diamond_rating = (RatingBar) convertView
					.findViewById(R.id.diamond_rating);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MyOrderInfo myOrderInfo = list.get(position);
		viewHolder.time_textview.setText(new StringBuilder(String.valueOf(myOrderInfo
				.getSdate())).append(" ").append(myOrderInfo.getStime())
				.toString());
		BrokerInfo brokerInfo = myOrderInfo.getBroker_info();
		// Both rating bars are hidden first because a recycled row may still show the previous
		// broker's bar, and the branches below only make one visible again.
		viewHolder.heart_rating.setVisibility(View.GONE);
		viewHolder.diamond_rating.setVisibility(View.GONE);
		if (brokerInfo != null) {
			viewHolder.broker_name_textview.setText(new StringBuilder(
					String.valueOf(brokerInfo.getTruename())).toString());
			viewHolder.broker_store_textview.setText(brokerInfo.getAgency());
			viewHolder.broker_company_textview.setText(brokerInfo.getCompany());
			// When the photo is empty, an empty URL is still loaded so the pic_people placeholder
			// replaces any image left from a recycled row.
			if (!TextUtils.isEmpty(brokerInfo.getPhoto())) {
				ImageLoaderUtil.getInstance().displayImage(
						brokerInfo.getPhoto(), viewHolder.broker_imageview,
						R.drawable.pic_people);
			} else {
				ImageLoaderUtil.getInstance().displayImage("",
						viewHolder.broker_imageview, R.drawable.pic_people);
			}
			TrustLevel trust_level = brokerInfo.getTrust_level();
			// Level 0 or a missing trust level leaves both rating bars hidden.
			if (trust_level != null && trust_level.getLevel_id() > 0) {
				int level = trust_level.getLevel_id();
				// Levels above 10 match neither branch, so both rating bars stay
				// hidden.
				int mylevel;
				// levels 1-5 show hearts, 6-10 show diamonds
				if (level >= 1 && level <= 5) {
					viewHolder.heart_rating.setVisibility(View.VISIBLE);
					viewHolder.diamond_rating.setVisibility(View.GONE);
					// Hearts show the level itself, for example level 3 gives 3 hearts.
					mylevel = level;
					viewHolder.heart_rating.setNumStars(mylevel);
				} else if (level >= 6 && level <= 10) {
					// Diamonds count from 6, for example level 8 gives 8 - 5 = 3 diamonds.
					mylevel = level - 5;
					viewHolder.heart_rating.setVisibility(View.GONE);
					viewHolder.diamond_rating.setVisibility(View.VISIBLE);
					viewHolder.diamond_rating.setNumStars(mylevel);
				}
			}
		} else {
			// With no broker, the texts and photo are cleared so a recycled row does not keep the
			// previous order's broker.
			viewHolder.broker_name_textview.setText("");
			viewHolder.broker_store_textview.setText("");
			viewHolder.broker_company_textview.setText("");
			ImageLoaderUtil.getInstance().displayImage("",
					viewHolder.broker_imageview, R.drawable.pic_people);
		}
		viewHolder.house_name_textview.setText(myOrderInfo.getBlock_name());
		// For example room 3, hall 2 and area 89 give "3室2厅", a tab, then "89m²".
		viewHolder.house_info_textview.setText(new StringBuilder().append(
				myOrderInfo.getRoom()).append("室").append(myOrderInfo.getHall())
				.append("厅").append("\t").append(myOrderInfo.getBuildarea())
				.append("m²").toString());
		viewHolder.price_textview.setText(myOrderInfo.getPrice());
		// Rentals show the price per month, and sales show it in units of 万.
		if (isRent) {
			viewHolder.price_danwei_textview.setText("元/月");
		} else {
			viewHolder.price_danwei_textview.setText("万");
		}
		// New listeners are set on every bind and capture this row's final myOrderInfo, so a tap
		// on a recycled row acts on the order now shown, not the one the view first held.
		viewHolder.cancel_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});
		viewHolder.broker_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The broker id is parsed with Integer.valueOf, and only a positive id opens
				// BrokerInfoActivity, passed as an int extra under BROKER_ID.
				if (Integer.valueOf(myOrderInfo.getBroker_id()) > 0) {
					Intent intent = new Intent(mContext,
							BrokerInfoActivity.class);
					intent.putExtra(BrokerInfoActivity.BROKER_ID,
							Integer.valueOf(myOrderInfo.getBroker_id()));
					context.startActivity(intent);
				}
			}
		});
		viewHolder.house_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a positive house id reacts; is_show equal to 1 opens the rent or buy detail
				// page with the id under "id", and any other value shows a short toast instead.
				if (myOrderInfo.getHouse_id() > 0) {
					if (isRent) {
						if (myOrderInfo.getIs_show() == 1) {
							Intent intent = new Intent(mContext,
									RentHouseDetailActivity.class);
							intent.putExtra("id", myOrderInfo.getHouse_id());
							context.startActivity(intent);
						} else {
							Toast toast = Toast.makeText(mContext, "该房源已下架",
									Toast.LENGTH_SHORT);
							toast.show();
						}
					} else {
						if (myOrderInfo.getIs_show() == 1) {
							Intent intent = new Intent(mContext,
									BuyHouseDetailActivity.class);
							intent.putExtra("id", myOrderInfo.getHouse_id());
							context.startActivity(intent);
						} else {
							Toast toast = Toast.makeText(mContext, "该房源已下架",
									Toast.LENGTH_SHORT);
							toast.show();
						}
					}
				}
			}
		});
		viewHolder.call_imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The broker and phone are read again at tap time; ACTION_DIAL opens the dialer
				// with the number filled in, without placing the call.
				if (myOrderInfo.getBroker_info() != null
						&& !TextUtils.isEmpty(myOrderInfo.getBroker_info().getPhone())) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:"
									+ myOrderInfo.getBroker_info().getPhone()));
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	public void cancelOrder() {

	}
}
