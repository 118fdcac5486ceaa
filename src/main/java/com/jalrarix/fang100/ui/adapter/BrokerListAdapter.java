/*
 * Binds each broker record from the inherited list into a broker_list_item row showing photo,
 * name, service area, company, store, phone and a trust-level rating. getView inflates a row once
 * and caches its child views in a ViewHolder stored as the view tag. When a row is reused, getView
 * fills the fields again for the new broker. Text fields treat an empty value and the literal
 * string "null" alike as absent and show a placeholder instead. The call icon opens the dialer
 * with the broker's number.
 */
package com.jalrarix.fang100.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.model.BrokerInfo;
import com.jalrarix.fang100.ui.model.TrustLevel;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;

/**
 * 经纪人列表adapter
 */
public class BrokerListAdapter extends BaseListAdapter<BrokerInfo> {

	private LayoutInflater inflater;
	private Context mContext;

	/**
	 * Keeps the context for string lookups and an inflater for building rows. The context must
	 * resolve the broker_* format strings and the nolimted string used in getView.
	 */
	public BrokerListAdapter(Context context) {
		super(context);
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh row pays for inflation and the findViewById lookups. A recycled row brings
		// its ViewHolder back through the tag set below.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.broker_list_item, null);
			viewHolder.broker_photo_imageview = (ImageView) convertView
					.findViewById(R.id.broker_photo_imageview);
			viewHolder.call_imageview = (ImageView) convertView
					.findViewById(R.id.call_imageview);
			viewHolder.broker_name_textview = (TextView) convertView
					.findViewById(R.id.broker_name_textview);
			viewHolder.broker_service_area_textview = (TextView) convertView
					.findViewById(R.id.broker_service_area_textview);
			viewHolder.broker_company_textview = (TextView) convertView
					.findViewById(R.id.broker_company_textview);
			viewHolder.broker_store_textview = (TextView) convertView
					.findViewById(R.id.broker_store_textview);
			viewHolder.broker_telphone_textview = (TextView) convertView
					.findViewById(R.id.broker_telphone_textview);
			viewHolder.heart_rating = (RatingBar) convertView
					.findViewById(R.id.heart_rating);
			viewHolder.diamond_rating = (RatingBar) convertView
					.findViewById(R.id.diamond_rating);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener created further down can read this broker's phone
		// at tap time.
		final BrokerInfo brokerInfo = list.get(position);
		String photo = brokerInfo.getPhoto();
		// The text "null" counts as empty here, as it does for every field below.
		if (!TextUtils.isEmpty(photo) && !photo.equals("null")) {
			ImageLoaderUtil.getInstance().displayImage(
					photo,
					viewHolder.broker_photo_imageview, R.drawable.pic_people);

		} else {
			// With no usable path the loader is still called, with an empty path and the
			// pic_people default, so a reused row's image view is set again rather than left from
			// its previous broker.
			ImageLoaderUtil.getInstance().displayImage("",
					viewHolder.broker_photo_imageview, R.drawable.pic_people);
		}

		String brokerName = brokerInfo.getTruename();
		if (!TextUtils.isEmpty(brokerName) && !brokerName.equals("null")) {
			viewHolder.broker_name_textview.setText(brokerName);
		} else {
			viewHolder.broker_name_textview.setText("");
		}
		// Builds the area text. District "D" with street "S" gives "D-S". A district without a
		// street gives "D-" followed by the nolimted string. No district gives nolimted alone,
		// whatever the street holds.
		String service_area = "";
		String districtName = brokerInfo.getDistrict_name();
		String streetName = brokerInfo.getStreet_name();
		if (!TextUtils.isEmpty(districtName) && !districtName.equals("null")) {
			if (!TextUtils.isEmpty(streetName) && !streetName.equals("null")) {
				service_area = districtName + "-" + streetName;
			} else {
				service_area = districtName + "-"
						+ mContext.getString(R.string.nolimted);
			}

		} else {
			service_area = mContext.getString(R.string.nolimted);
		}
		// The area text is inserted into the broker_service_area format string, which must take
		// one string argument.
		viewHolder.broker_service_area_textview.setText(String.format(
				mContext.getString(R.string.broker_service_area), service_area));
		String companyName = brokerInfo.getCompany_name();
		if (!TextUtils.isEmpty(companyName) && !companyName.equals("null")) {
			viewHolder.broker_company_textview
					.setText(String.format(
							mContext.getString(R.string.broker_company),
							companyName));
		} else {
			// Company and store fall back to "无" inside the same format string, so the label still
			// shows for brokers without one.
			viewHolder.broker_company_textview.setText(String.format(
					mContext.getString(R.string.broker_company), "无"));
		}
		String storeName = brokerInfo.getAgency_name();
		if (!TextUtils.isEmpty(storeName) && !storeName.equals("null")) {
			viewHolder.broker_store_textview.setText(String.format(
					mContext.getString(R.string.broker_store), storeName));
		} else {
			viewHolder.broker_store_textview.setText(String.format(
					mContext.getString(R.string.broker_store), "无"));
		}
		String telphone = brokerInfo.getPhone();
		// The dial listener is attached only when a phone number is present; the else branch
		// clears it.
		if (!TextUtils.isEmpty(telphone) && !telphone.equals("null")) {
			viewHolder.broker_telphone_textview
					.setText(String.format(
							mContext.getString(R.string.broker_telphone),
							telphone));
			viewHolder.call_imageview
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The number is read again at tap time. ACTION_DIAL opens the dialer
							// with the number filled in and does not place the call itself.
							if (!TextUtils.isEmpty(brokerInfo.getPhone())) {
								Intent i = new Intent(
										android.content.Intent.ACTION_DIAL, Uri
												.parse("tel:"
														+ brokerInfo.getPhone()));
								context.startActivity(i);
							}
						}
					});
		} else {
			viewHolder.broker_telphone_textview
					.setText(String.format(
							mContext.getString(R.string.broker_telphone), "无"));
			// recycled rows must not keep the previous broker's dial action
			viewHolder.call_imageview.setOnClickListener(null);
		}
		TrustLevel trustLevel = brokerInfo.getTrust_level();
		// Levels 1 to 5 show that many hearts and hide the diamond bar; levels 6 to 10 switch to
		// the diamond bar. A missing level, or one of zero or below, hides both bars.
		if (trustLevel != null && trustLevel.getLevel_id() > 0) {
			int level = trustLevel.getLevel_id();
			if (level >= 1 && level <= 5) {
				viewHolder.heart_rating.setVisibility(View.VISIBLE);
				viewHolder.diamond_rating.setVisibility(View.GONE);
				viewHolder.heart_rating.setNumStars(level);
			} else if (level >= 6 && level <= 10) {
				// The diamond count is the level minus five, so level 7 shows 2 diamonds.
				level = level - 5;
				viewHolder.heart_rating.setVisibility(View.GONE);
				viewHolder.diamond_rating.setVisibility(View.VISIBLE);
				viewHolder.diamond_rating.setNumStars(level);
			}
		} else {
			viewHolder.heart_rating.setVisibility(View.GONE);
			viewHolder.diamond_rating.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views and is stored as the row's tag, so findViewById runs only once
	 * per inflated row.
	 */
	class ViewHolder {
		ImageView broker_photo_imageview;
		ImageView call_imageview;
		TextView broker_name_textview;
		TextView broker_service_area_textview;
		TextView broker_company_textview;
		TextView broker_store_textview;
		TextView broker_telphone_textview;
		RatingBar heart_rating;
		RatingBar diamond_rating;
	}
}
