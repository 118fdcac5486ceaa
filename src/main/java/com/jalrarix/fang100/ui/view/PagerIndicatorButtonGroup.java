/*
 * Radio group that builds a horizontal row of equal-weight radio buttons, one call at a time. XML
 * attributes supply the default checked index, the checked and normal text colors, a background,
 * the text size, the icon side and margins. Each setResourceDataAndListener call creates a button,
 * tags it with its running index, adds it, and checks it if the index matches the default. A
 * shared change listener recolors buttons as they are checked and unchecked, so text color follows
 * the group's single selection.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.util.MathUtil;

public class PagerIndicatorButtonGroup extends RadioGroup {
	private Context mContext;
	/**
	 * -1 means no button starts checked.
	 */
	private int mDef_checked_index;
	/**
	 * Read with getInt; -1 marks a color as unset, and initCheckedListener replaces it with white,
	 * or with black for the normal color.
	 */
	private int mChecked_text_color;
	private int mNormal_text_color;
	private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
	private int img_orientation;
	private float textSize;
	private int marginTop;
	private int marginLeft;
	private int marginRight;
	private int marginBottom;

	private int button_bg;
	private LayoutParams mParams;
	/**
	 * Count of buttons added so far, which becomes the tag and index of the next one. No shown
	 * code resets it.
	 */
	private int current_index = 0;

	/**
	 * Holds only the most recently created button; each add overwrites it.
	 */
	private RadioButton radioButton;

	public PagerIndicatorButtonGroup(Context context, AttributeSet attr) {
		super(context, attr);
		mContext = context;
		init(attr);
	}

	private void init(AttributeSet attr) {
		TypedArray ta = mContext.obtainStyledAttributes(attr, R.styleable.PagerIndicatorButtonGroup);
		mDef_checked_index = ta.getInt(0, -1);
		mChecked_text_color = ta.getInt(1, -1);
		mNormal_text_color = ta.getInt(2, -1);

		// 0 places no icon; values 1 to 4 put the icon on the left, top, right or bottom.
		img_orientation = ta.getInt(5, 0);
		button_bg = ta.getResourceId(3, -1);
		// The fallback 14 is in pixels; the value is converted to sp when applied to each button.
		textSize = ta.getDimension(4, 14);
		marginBottom = (int)ta.getDimension(7, 0);
		marginTop = (int)ta.getDimension(6, 0);
		marginLeft = (int)ta.getDimension(8, 0);
		marginRight = (int)ta.getDimension(9, 0);
		// Full width with weight 1 in a horizontal group makes the buttons share the row equally.
		// This one params object is reused for every button.
		mParams=new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		mParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		mParams.weight = 1;
		ta.recycle();
		setOrientation(LinearLayout.HORIZONTAL);
		initCheckedListener();
	}

	/**
	 * This must run after the attributes are read, because it fills in the default colors for -1
	 * values before the listener uses them.
	 */
	private void initCheckedListener() {
		if (mChecked_text_color == -1)
			mChecked_text_color = getResources().getColor(android.R.color.white);
		if (mNormal_text_color == -1)
			mNormal_text_color = getResources().getColor(android.R.color.black);

		this.mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					checkState(buttonView);
				else
					normalState(buttonView);

			}
		};
	}

	private void initRadioButton() {
		radioButton = new RadioButton(mContext);
		radioButton.setSingleLine();
		radioButton.setEllipsize(TextUtils.TruncateAt.END);
		radioButton.setOnCheckedChangeListener(mCheckedChangeListener);
		// A transparent drawable removes the radio circle, so only the text, background and icon
		// show.
		radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		radioButton.setTextSize(MathUtil.px2sp(mContext, textSize));
		if (button_bg != -1) {
			radioButton.setBackgroundResource(button_bg);
		}
		radioButton.setGravity(Gravity.CENTER);
		int padding = getResources().getDimensionPixelOffset(R.dimen.indicator_radiobutton_padding);
		radioButton.setPadding(0, padding, 0, padding);
	}

	private void checkState(CompoundButton buttonView) {
		buttonView.setTextColor(mChecked_text_color);
	}

	private void normalState(CompoundButton buttonView) {
		buttonView.setTextColor(mNormal_text_color);
	}

	private void setResourceDataAndListener(boolean isShowImg, int id_text, int id_img, int button_bg_selector, View.OnClickListener listener) {
		initRadioButton();
		// A positive per-button selector overrides the group-wide background set in
		// initRadioButton.
		if (button_bg_selector > 0)
			radioButton.setBackgroundResource(button_bg_selector);
		radioButton.setOnClickListener(listener);
		radioButton.setTag(current_index);
		if (isShowImg) {
			Drawable drawable = getResources().getDrawable(id_img);
			// setCompoundDrawables needs explicit bounds, so the drawable's minimum width and
			// height are used.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			switch (img_orientation) {
			case 1:
				radioButton.setCompoundDrawables(drawable, null, null, null);
				break;
			case 2:
				radioButton.setCompoundDrawables(null, drawable, null, null);
				break;
			case 3:
				radioButton.setCompoundDrawables(null, null, drawable, null);
				break;
			case 4:
				radioButton.setCompoundDrawables(null, null, null, drawable);
				break;
			}
		}
		radioButton.setText(id_text);
		// The button is added before check, because RadioGroup gives a radio child without an id
		// an id when it is added, and check uses that id.
		addView(radioButton, mParams);
		// Checking fires the shared listener, which applies the checked color. Other buttons get
		// the normal color directly, because no change event fires for them.
		if (mDef_checked_index != -1 && current_index == mDef_checked_index) {
			check(radioButton.getId());
		} else {
			normalState(radioButton);
		}

		current_index++;
	}


	public void setResourceDataAndListener(int id_text, int id_img, int button_bg_selector, View.OnClickListener listener) {
		setResourceDataAndListener(true, id_text, id_img, button_bg_selector, listener);
	}

	public void setResourceDataAndListener(int id_text, int id_img, View.OnClickListener listener) {
		setResourceDataAndListener(true, id_text, id_img, 0, listener);
	}

	public void setResourceDataAndListener(int id_text, View.OnClickListener listener) {
		setResourceDataAndListener(false, id_text, 0, 0, listener);
	}

	public int getDef_checked_index() {
		return mDef_checked_index;
	}

	public void setDef_checked_index(int mDef_checked_index) {
		this.mDef_checked_index = mDef_checked_index;
	}
	
	public int getIndexByView(View v) {
		// Reads back the index tag set at creation. A view without a tag throws
		// NullPointerException at toString.
		return Integer.parseInt(v.getTag().toString());
	}

}
