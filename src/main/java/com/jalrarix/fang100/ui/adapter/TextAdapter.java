/*
 * Single-choice list adapter for FilterBean options. Each row is a centered TextView from
 * choose_item, tagged with its position, and the selected row is drawn orange while the others are
 * dark grey. A shared click listener reads the tag and selects that row through
 * setSelectedPosition, which also stores its show text and redraws, then tells the optional
 * OnItemClickListener. selectedPos starts at 0, so the first row shows as selected until another
 * is chosen.
 */
package com.jalrarix.fang100.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.model.FilterBean;

import java.util.List;

public class TextAdapter extends ArrayAdapter<FilterBean> {
	private Context mContext;
	private List<FilterBean> mListData;
	private int selectedPos = 0;
	private String selectedText = "";
	private float textSize;
	private OnItemClickListener mOnItemClickListener;
	private View.OnClickListener onClickListener;

	public TextAdapter(Context context, List<FilterBean> listData) {
		super(context, R.string.no_data, listData);
		mContext = context;
		mListData = listData;
		init();
	}

	/**
	 * Unlike setSelectedPosition, this leaves selectedText unchanged and does no bounds check.
	 */
	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
		notifyDataSetChanged();
	}

	public String getSelectedText() {
		return selectedText;
	}

	public void setSelectedText(String selectedText) {
		this.selectedText = selectedText;
	}

	public void setTextSize(float tSize) {
		this.textSize = tSize;
	}

	private void init() {
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedPos = (Integer) view.getTag();
				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null)
					mOnItemClickListener.onItemClick(view, selectedPos);
			}
		};
	}

	public void setSelectedPosition(int pos) {
		// Out-of-range positions are ignored, and the old selection stays.
		if (mListData != null && pos < mListData.size()) {
			selectedPos = pos;
			selectedText = mListData.get(pos).getShowText();
			notifyDataSetChanged();
		}
	}

	/**
	 * Stores pos even when it is out of range; getSelectedPosition then reports -1. For example,
	 * with 5 items a pos of 7 gives -1 and no row is highlighted.
	 */
	public void setSelectedPositionNoNotify(int pos) {
		selectedPos = pos;
		if (mListData != null && pos < mListData.size()) {
			selectedText = mListData.get(pos).getShowText();
		}
	}

	public int getSelectedPosition() {
		return mListData != null && selectedPos < mListData.size() ? selectedPos
				: -1;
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

		view.setTag(position);

		String mString = "";
		if (mListData != null && position < mListData.size())
			mString = mListData.get(position).getShowText();

		// Any option text containing 不限 is shown as just 不限.
		if (mString.contains("不限"))
			view.setText("不限");
		else
			view.setText(mString);

		// Zero, the default, keeps the layout's own size.
		if (textSize != 0)
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		view.setGravity(Gravity.CENTER);
		if (selectedPos == position) {
			view.setTextColor(mContext.getResources().getColor(R.color.orange));
		} else {
			view.setTextColor(mContext.getResources().getColor(
					R.color.black_333333));
		}

		view.setOnClickListener(onClickListener);

		return view;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		this.mOnItemClickListener = l;
	}
}
