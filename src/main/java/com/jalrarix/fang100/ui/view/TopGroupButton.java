/*
 * A centered row of text tabs. init reads colors, sizes and the group background from attributes
 * and adds an empty horizontal LinearLayout, and setTitles fills it with one TextView per title.
 * Each tab's view id is its index, which changeTab uses to pick the left, middle or right drawable
 * and to look up the title passed to the listener. A click or setPosition first resets every tab
 * to its normal drawable and text color, then marks the chosen one. setTitles must run before
 * setPosition, because setPosition indexes into textList.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.interfaces.OnTabSelectorListener;
import com.jalrarix.fang100.ui.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TopGroupButton extends RelativeLayout implements View.OnClickListener {
	public static final String TAG = "TopGroupButton";

	private String[] titles;

	private LinearLayout groupLayout;

	private List<TextView> textList;

	private int textSize = 14;

	private int textColor;

	private int textColorSelected;

	private int dividerColor;

	private int dividerWidth;

	private int topHeight = 40;

	private int tabWidth = 80;

	private int group_background = R.drawable.ic_launcher;

	private int tab_background;

	private OnTabSelectorListener tabListener;

	private LinearLayout.LayoutParams textLP;

	public TopGroupButton(Context context) {
		super(context);
		init(context, null);

	}

	public TopGroupButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);

	}

	public TopGroupButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);

	}

	private void init(Context context, AttributeSet attrs) {
		textList = new ArrayList<TextView>();

		if (attrs != null) {

			TypedArray type = context.obtainStyledAttributes(attrs,
					R.styleable.TopGroupButton);

			// The dimension is read in pixels, converted with CommonUtils.px2dp, then passed to
			// TextView.setTextSize, which treats the number as sp.
			textSize = (int) type.getDimension(3, textSize);
			textSize = CommonUtils.px2dp(getContext(), textSize);

			textColor = type.getColor(1, textColor);
			// Without a selected color, the selected tab falls back to the normal text color.
			textColorSelected = type.getColor(2, textColor);
			dividerColor = type.getColor(8, dividerColor);
			dividerWidth = (int) type.getDimension(6, dividerWidth);
			// With no width attribute, tabs keep the default of 80 px.
			tabWidth = (int) type.getDimension(7, tabWidth);
			group_background = type.getResourceId(4, R.drawable.ic_launcher);

			tab_background = type.getColor(5, tab_background);

			type.recycle();

		}

		// Height is fixed at topHeight, 40 pixels, and every tab fills that height through
		// MATCH_PARENT.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				topHeight);

		groupLayout = new LinearLayout(context);
		groupLayout.setBackground(getResources().getDrawable(group_background));
		groupLayout.setPadding(0, 0, 0, 0);
		groupLayout.setLayoutParams(lp);
		groupLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams contentLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.addView(groupLayout, contentLP);

		// All tabs share this one LayoutParams instance, so all get the same tabWidth, and the
		// gravity set on it in setTitles reaches every tab.
		textLP = new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT);

	}

	public void setTitles(String[] titles) {
		this.titles = titles;

		// Clearing both the list and the layout first lets setTitles be called again to replace
		// the tabs rather than append to them.
		textList.clear();
		groupLayout.removeAllViews();
		for (int i = 0; i < titles.length; i++) {

			TextView tv = new TextView(getContext());
			// The first title gets the left-end drawable and the last gets the right-end one; with
			// a single title only the left branch runs.
			if (i == 0) {
				tv.setBackground(getResources().getDrawable(R.drawable.tab_left_n));
			} else if (i == titles.length - 1) {
				tv.setBackground(getResources().getDrawable(R.drawable.tab_right_n));
			} else {
				tv.setBackground(getResources().getDrawable(R.drawable.tab_middle_n));
			}

			tv.setOnClickListener(this);
			// The id equals the array index, so changeTab can use getId as an index into titles
			// and textList.
			tv.setId(i);
			tv.setText(titles[i]);
			tv.setSingleLine();

			tv.setTextColor(textColor);
			tv.setTextSize(textSize);
			tv.setGravity(Gravity.CENTER);

			tv.setLayoutParams(textLP);

			textLP.gravity = Gravity.CENTER;

			textList.add(tv);

			groupLayout.addView(tv);

			if (this.titles.length == 2) {
				int length = titles.length;
			}

		}

	}

	public void setBackgroundDrawable(int resid) {
		groupLayout.setBackground(this.getResources().getDrawable(resid));
	}

	@Override
	public void onClick(View v) {
		changeTab(v, true);
	}

	private void changeTab(View v, boolean needCallback) {

		// Resetting every tab before marking the chosen one keeps only one tab highlighted at a
		// time.
		for (int i = 0; i < textList.size(); i++) {

			if (i == 0) {
				textList.get(i).setBackground(getResources().getDrawable(R.drawable.tab_left_n));
			} else if (i == textList.size() - 1) {
				textList.get(i).setBackground(getResources().getDrawable(R.drawable.tab_right_n));
			} else {
				textList.get(i).setBackground(getResources().getDrawable(R.drawable.tab_middle_n));
			}

			textList.get(i).setTextColor(textColor);
		}

		((TextView) v).setTextColor(textColorSelected);
		((TextView) v).setBackgroundColor(tab_background);

		if (v.getId() == 0) {
			v.setBackground(getResources().getDrawable(R.drawable.tab_left_h));
			
		} else if (v.getId() == (textList.size() - 1)) {
			v.setBackground(getResources().getDrawable(R.drawable.tab_right_h));
		} else {
			v.setBackground(getResources().getDrawable(R.drawable.tab_middle_h));
		}
		
		// With needCallback false, as from the two-argument setPosition, a tab is highlighted
		// without notifying the listener.
		if (tabListener != null && needCallback)
			tabListener.onSelected(v.getId(), titles[v.getId()]);
	}

	public void setOnTabSelectorListener(OnTabSelectorListener tabListener) {
		this.tabListener = tabListener;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position that is not a valid tab index, including any
	 * call made before setTitles.
	 */
	public void setPosition(int firstPosition) {
		changeTab(textList.get(firstPosition), true);
	}
	
	public void setPosition(int firstPosition, boolean needCallback) {
		changeTab(textList.get(firstPosition), needCallback);
	}

}
