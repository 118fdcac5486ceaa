/*
 * Horizontal row of equal-weight text tabs built from a title array, with one tab highlighted at a
 * time. init reads padding, margin, backgrounds and text colors from XML attributes or defaults.
 * setTitles must then be called to create the tabs, because setPosition and refreshTitles use the
 * list it builds. Selecting a tab, by click or by setPosition, resets every tab to normal style
 * and highlights the chosen one. It records the tab's index and, when asked, passes the index and
 * title to the OnTabSelectorListener.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.interfaces.OnTabSelectorListener;

import java.util.ArrayList;
import java.util.List;

public class MultiScreenTab extends LinearLayout implements
		View.OnClickListener {
	private static final String TAG = "MultiScreenTab";
	/**
	 * Index of the highlighted tab. It stays 0 until a tab is first selected.
	 */
	private int position;
	private OnTabSelectorListener tabListener;
	private int tabPadding = 10;

	public String[] getTitles() {
		return titles;
	}

	private int tabMargin = 5;
	private int bg_nor = R.drawable.btn_gray_bg;
	private int bg_sel = R.drawable.btn_orange_bg;
	/**
	 * These hold resource ids only until init replaces them with resolved color values.
	 */
	private int color_nor = R.color.gray;
	private int color_sel = R.color.white;

	private List<TextView> textList;
	private String[] titles;

	public MultiScreenTab(Context context) {
		super(context);
		init(context, null);
	}

	public MultiScreenTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		color_nor = context.getResources().getColor(R.color.gray);
		color_sel = context.getResources().getColor(R.color.white);
		if (attrs != null) {
			TypedArray type = context.obtainStyledAttributes(attrs,
					R.styleable.MultiScreenTab);
			// Styleable attributes are read by index. The fallbacks of 10 and 5 are raw pixel
			// values.
			tabPadding = (int) type.getDimension(5, 10);
			tabMargin = (int) type.getDimension(6, 5);
			bg_nor = type.getResourceId(3,
					R.drawable.btn_gray_bg);
			bg_sel = type.getResourceId(4,
					R.drawable.btn_orange_bg);
			color_nor = type.getColor(0,
					color_nor);
			color_sel = type.getColor(1,
					color_sel);
			type.recycle();
		}
	}

	/**
	 * Tabs start in normal style with none selected. WRAP_CONTENT width plus weight 1 lets the
	 * tabs share the leftover width equally after their text.
	 */
	public void setTitles(String[] titles) {
		this.titles = titles;
		setOrientation(LinearLayout.HORIZONTAL);
		textList = new ArrayList<TextView>();
		for (int i = 0; i < titles.length; i++) {

			TextView tv = new TextView(getContext());
			LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f);
			tv.setText(titles[i]);
			tv.setTextColor(color_nor);
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundDrawable(getResources().getDrawable(bg_nor));
			tv.setLayoutParams(lp);
			// Margins set after setLayoutParams still apply, because the view holds this same
			// params object and addView follows.
			lp.setMargins(tabMargin, tabMargin, tabMargin, tabMargin);
			tv.setPadding(tabPadding, 0, tabPadding, 0);
			textList.add(tv);
			// The view id doubles as the tab index, running from 0 to titles.length-1. changeTab
			// reads it back to report the position and to look up the title.
			tv.setId(i);
			tv.setOnClickListener(this);
			addView(tv);
		}
	}

	/**
	 * Rewrites only the text, for entries of the titles array changed in place. It relies on
	 * textList built by setTitles from an array of the same length.
	 */
	public void refreshTitles() {
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				textList.get(i).setText(titles[i]);
			}
		}
	}

	public void onClick(View v) {
		changeTab(v, true);
	}

	public void setOnTabSelectorListener(OnTabSelectorListener tabListener) {
		this.tabListener = tabListener;
	}

	public void setPosition(int position) {
		changeTab(textList.get(position), true);
	}

	/**
	 * Pass false to highlight a tab without notifying the listener.
	 */
	public void setPosition(int position, boolean needCallback) {
		changeTab(textList.get(position), needCallback);
	}

	private void changeTab(View v, boolean needCallBack) {
		for (final TextView tv : textList) {
			tv.setTextColor(color_nor);
			tv.setBackgroundDrawable(getResources().getDrawable(bg_nor));
		}
		v.setBackgroundDrawable(getResources().getDrawable(bg_sel));
		((TextView) v).setTextColor(color_sel);
		if (tabListener != null && needCallBack)
			tabListener.onSelected(v.getId(), titles[v.getId()]);
		position = v.getId();
	}

	/**
	 * 
	 * @return the current position
	 */
	public int getPosition() {
		return this.position;
	}

}
