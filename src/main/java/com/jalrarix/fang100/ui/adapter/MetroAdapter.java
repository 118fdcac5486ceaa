/*
 * Shows metro lines as centred text rows in a chooser list and tracks one selected position.
 * getView tags each row with its position and attaches one shared click listener. A tap reads that
 * tag, records it as the selection, refreshes the list so the highlight moves, then passes the
 * view and position to the outside OnItemClickListener.
 */
package com.jalrarix.fang100.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.model.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * 地铁线路适配器
 */
public class MetroAdapter extends ArrayAdapter<Line> {

	/**
	 * A copy made in the constructor. getView reads line names from it, and the selection range
	 * checks use its size.
	 */
	private List<Line> mListData = new ArrayList<Line>();

	/**
	 * Zero means unset. Any other value replaces the default sizes in getView.
	 */
	private float textSize;// 字体大小单位sp
	private Context mContext;

	/**
	 * Starts at 0, so the first line is highlighted until something else is chosen.
	 */
	private int selectedPos = 0; // id的对应

	private OnClickListener onClickListener; // 点击事件的Event

	/* 列表项listener */
	private OnItemClickListener mOnItemClickListener; // 外边的item的监听事件

	public MetroAdapter(Context context, List<Line> listData) {
		super(context, R.string.no_data, listData);
		this.mContext = context;
		init();
		mListData.clear();
		mListData.addAll(listData);
	}

	/**
	 * Unlike setSelectedPosition, this neither checks the range nor refreshes the list.
	 */
	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
	}

	public void setTextSize(float tSize) {
		this.textSize = tSize;
	}

	private void init() {
		onClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag holds the row's position, set in getView.
				selectedPos = (Integer) v.getTag();
				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null) {
					// 点击事件传送到主界面, 设置选中id
					mOnItemClickListener.onItemClick(v, selectedPos);
				}
			}

		};
	}

	/**
	 * 设置控件定位
	 * 
	 * @param pos
	 */
	public void setSelectedPosition(int pos) {
		// A position at or past the end of the list is ignored, leaving both the selection and the
		// list unchanged.
		if (mListData != null && pos < mListData.size()) {
			selectedPos = pos;
			notifyDataSetChanged();// 统一刷新
		}
	}

	/**
	 * 设置选中项，不更新列表
	 * 
	 * @param pos
	 */
	public void setSelectedPositionNoNotify(int pos) {
		selectedPos = pos;
		if (mListData != null && selectedPos < mListData.size()) {
		}
	}

	/**
	 * 返回选中的id
	 * 
	 * @return
	 */
	public int getSelectedPosition() {
		// Returns -1 when the stored position lies outside the list, for example after
		// setSelectedPos(5) on a three-line list.
		if (mListData != null && selectedPos < mListData.size()) {
			return selectedPos;
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView == null) {
			view = (TextView) LayoutInflater.from(mContext).inflate(
					R.layout.choose_item, parent, false);
		} else {
			view = (TextView) convertView;
		}
		// The tag is set again on every bind because a recycled row can move to a new position,
		// and the click listener relies on it.
		view.setTag(position);

		String mString = "";
		if (mListData != null && position < mListData.size()) {
			mString = mListData.get(position).getLine_name();
		}
		view.setText(mString);

		if (textSize != 0) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}

		view.setGravity(Gravity.CENTER);
		// The selected row is orange and other rows are gray. Without a custom size they are 14 sp and 12 sp.
		if (selectedPos == position) {
			view.setTextColor(mContext.getResources().getColor(R.color.orange));
			view.setTextSize(textSize != 0 ? textSize : 14);
		} else {
			view.setTextColor(mContext.getResources().getColor(
					R.color.gray_999999));
			view.setTextSize(textSize != 0 ? textSize : 12);
		}

		// One listener instance serves all rows and tells them apart by their tags.
		view.setOnClickListener(onClickListener);

		return view;
	}

	/**
	 * 设置主界面点击事件
	 * 
	 * @param l
	 */
	public void setOnItemClickListener(OnItemClickListener l) {
		this.mOnItemClickListener = l;
	}

	// 自定义接口
	public interface OnItemClickListener {
		public void onItemClick(View v, int id);
	}

}
