/*
 * Feeds a list of CityInfo to a PinnedHeaderListView, drawing a letter header above the first city
 * of each run of equal firstLetter and keeping the pinned header at the top in step with
 * scrolling. The adapter is also the list's scroll listener: each scroll passes the first visible
 * position to configureHeaderView, which in turn asks getPinnedHeaderState and
 * configurePinnedHeader. The list is kept by reference, so the caller's later changes to it show
 * after notifyDataSetChanged.
 */
package com.jalrarix.fang100.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.model.CityInfo;
import com.jalrarix.fang100.ui.view.pinned.PinnedHeaderListView;

import java.util.List;

/**
 * The open cities grouped by first letter, for a PinnedHeaderListView. The sections are read
 * from the cities' firstLetter when drawn, since the caller sets and sorts them after handing
 * over the list. Tapping a city makes it the current city, then calls the listener.
 */
public class CitySelcterAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {

	/**
	 * Takes no argument; a listener reads the chosen city from where the click handler stored it.
	 */
	public interface OnItemClickListener {
		void onItemClick();
	}

	private Context context;
	private List<CityInfo> cityInfos;
	private OnItemClickListener onItemClickListener;

	public CitySelcterAdapter(Context context, List<CityInfo> cityInfos) {
		this.context = context;
		// The caller's list object is used as is, not copied.
		this.cityInfos = cityInfos;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		return cityInfos.size();
	}

	@Override
	public CityInfo getItem(int position) {
		return cityInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	private String getLetter(int position) {
		return cityInfos.get(position).getFirstLetter();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so every row sets both its header state and its name
		// below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.citys_listview_item, parent,
					false);
		}
		final CityInfo cityInfo = getItem(position);
		TextView header = (TextView) convertView.findViewById(R.id.citys_item_header_text);
		TextView name = (TextView) convertView.findViewById(R.id.city_name);
		// The first city of a letter carries the letter's header.
		if (position == 0 || !getLetter(position).equals(getLetter(position - 1))) {
			header.setText(cityInfo.getFirstLetter());
			header.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE so a row without a header takes no header space; it must
			// also be set here because the row may be a recycled one whose header was visible.
			header.setVisibility(View.GONE);
		}
		name.setText(cityInfo.getCityname());
		name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chosen city is stored in the application and in ConfigStatic, whose city
				// field gets the spell, before the listener runs.
				MLSApplication.getInstance().setCityInfo(cityInfo);
				ConfigStatic.cityInfo = cityInfo;
				ConfigStatic.city = cityInfo.getSpell();
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick();
				}
			}
		});
		return convertView;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// Out-of-range positions, such as any position when the list is empty, hide the pinned
		// header.
		if (position < 0 || position >= getCount()) {
			return PINNED_HEADER_GONE;
		}
		// For letters A, A, B, position 1 is the last A, so it returns PUSHED_UP and the header is
		// pushed up as B's header arrives; position 0 returns VISIBLE.
		if (position + 1 < getCount() && !getLetter(position).equals(getLetter(position + 1))) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	/**
	 * The pinned header is a citys_listview_item showing only the letter.
	 */
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		((TextView) header.findViewById(R.id.citys_item_header_text)).setText(getLetter(position));
		// The header reuses the item layout, so the city name is hidden to leave only the letter.
		header.findViewById(R.id.city_name).setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Other list types are ignored, since only PinnedHeaderListView has configureHeaderView.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}
}
