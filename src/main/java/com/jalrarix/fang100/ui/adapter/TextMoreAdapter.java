/*
 * Filter option list for FilterBean items, working in single mode (type 0) or multi mode (type
 * above 0). The value list holds the chosen beans, matched to rows by getValue. Clicks edit that
 * list, and getView reads it to colour selected rows orange and, in multi mode, to switch each
 * row's check image between btn_screen_d and btn_screen_s. After each click, the row's position
 * and text are stored through setSelectedPosition, which redraws the list, and then the optional
 * OnItemClickListener is told.
 */
package com.jalrarix.fang100.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.model.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class TextMoreAdapter extends ArrayAdapter<FilterBean> {
	private Context mContext;
	private List<FilterBean> mListData;
	private int selectedPos = 0;
	private String selectedText = "";
	private float textSize;
	private OnItemClickListener mOnItemClickListener;
	private int type = 0;// 0为单选，1为多选
	private View.OnClickListener onClickListener;
	/**
	 * Current selection; beans are compared by getValue, not by reference, both when toggling and
	 * when drawing.
	 */
	private List<FilterBean> value = new ArrayList<FilterBean>();
	
	public TextMoreAdapter(Context context, List<FilterBean> listData) {
		super(context, R.string.no_data, listData);
		mContext = context;
		mListData = listData;
		init();
	}

	public TextMoreAdapter(Context context, List<FilterBean> listData, int type) {
		super(context, R.string.no_data, listData);
		mContext = context;
		mListData = listData;
		this.type = type;
		init();
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Resets the selection to a single fresh 不限 bean without redrawing; call notifyDataSetChanged
	 * to show it.
	 */
	public void refreshSelectedValue() {
		value.clear();
		FilterBean bx = new FilterBean(0, "bx", "不限");
		value.add(bx);
	}

	public void setValue(List<FilterBean> value) {
		this.value.clear();
		this.value.addAll(value);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the whole selection with this one bean, in either mode.
	 */
	public void addValue(FilterBean value) {
		this.value.clear();
		this.value.add(value);
		notifyDataSetChanged();
	}

	/**
	 * Only stores the index: there is no redraw, and selectedText is left as it was.
	 */
	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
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
				boolean canAdd = true;
				FilterBean fb = getItem(selectedPos);
				// Multi mode toggles. With value [不限], a click on A gives [A], because the 不限
				// entry is dropped and A is added; B then gives [A, B]; A again finds its match
				// and is removed without being re-added, giving [B]. Clicking B once more leaves
				// an empty list, not 不限.
				if (type > 0) {
					if (!fb.getShowText().equals("不限")) {
						FilterBean d = null;
						for (FilterBean f : value) {
							if (f.getShowText().equals("不限")){
								d= f;
								break;
							}
							if (f.getValue().equals(fb.getValue())) {
								d = f;
								canAdd = false;
								break;
							}
						}
						if (d != null) {
							value.remove(d);
						}
						if (canAdd) {
							value.add(fb);
						}
					} else {
						// Picking 不限 clears every other choice.
						value.clear();
						FilterBean bx = new FilterBean(0, "bx", "不限");
						value.add(bx);
					}
				} else {
					// Single mode keeps exactly the clicked bean.
					value.clear();
					value.add(fb);
				}

				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null)
					mOnItemClickListener.onItemClick(view, selectedPos);
			}
		};
	}

	public void setSelectedPosition(int pos) {
		if (mListData != null && pos < mListData.size()) {
			selectedPos = pos;
			selectedText = mListData.get(pos).getShowText();
			notifyDataSetChanged();
		}
	}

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
		// Inflates a new row on every call and ignores convertView, so no state carries over
		// between rows.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.choose_item_multi, parent, false);
		TextView item = (TextView) view.findViewById(R.id.item);
		ImageView btn = (ImageView) view.findViewById(R.id.btn);
		View left = view.findViewById(R.id.left);
		view.setTag(position);
		String mString = "";
		if (mListData != null && position < mListData.size())
			mString = mListData.get(position).getShowText();
		if (mString.contains("不限"))
			item.setText("不限");
		else
			item.setText(mString);
		if (textSize != 0)
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		if (type > 0) {
			btn.setVisibility(View.VISIBLE);
			left.setVisibility(View.GONE);
		} else {
			btn.setVisibility(View.GONE);
			left.setVisibility(View.VISIBLE);
		}

		item.setGravity(Gravity.CENTER);
		item.setTextColor(mContext.getResources().getColor(R.color.black_333333));

		FilterBean model = getItem(position);
		// The 不限 row never shows a check image; other rows in multi mode show the unchecked image
		// unless the loop below finds them selected.
		if (type == 0) {
			btn.setBackgroundResource(0);
		} else {
			if (!model.getShowText().equals("不限")) {
				btn.setVisibility(View.VISIBLE);
				btn.setBackgroundResource(R.drawable.btn_screen_d);
			}else{
				btn.setVisibility(View.GONE);
			}
		}

		// A row counts as selected when any bean in value has the same getValue; the first match
		// wins.
		for (FilterBean fb : value) {
			if (fb.getValue().equals(model.getValue())) {
				item.setTextColor(mContext.getResources().getColor(
						R.color.orange));
				if (!model.getShowText().equals("不限")) {
					btn.setBackgroundResource(R.drawable.btn_screen_s);
				}else{
					btn.setVisibility(View.GONE);
				}
				break;
			}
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
