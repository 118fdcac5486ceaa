/*
 * Shows a text that collapses to two lines behind a toggle icon once it runs longer than that.
 * setDesc sets the text, colours and state SPREAD and clears flag. The next onLayout then either
 * marks the text as short and hides the toggle, or flips the state, setting max lines and the icon
 * to match. A click on the icon clears flag and requests layout, so the toggle itself happens
 * inside onLayout.
 */
package com.jalrarix.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.sdk.R;

public class ExpandView extends LinearLayout implements View.OnClickListener {

	private static final boolean DEBUG = true;
	private static final String TAG = "ExpandView";
	private CYTextView expandTxt;
	private ImageView expandImg;
	private LinearLayout imgLay, expandLay;
	private boolean flag = false;
	private static final int DEFAULT_MAX_LINE_COUNT = 2;

	/*
	COLLAPSIBLE_STATE_NONE			文字无超过两行
	COLLAPSIBLE_STATE_SHRINKUP		收缩状态，已有展开功能
	COLLAPSIBLE_STATE_SPREAD		展开状态，已有收缩功能
	*/
	private static final int COLLAPSIBLE_STATE_NONE = 0;
	private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
	private static final int COLLAPSIBLE_STATE_SPREAD = 2;
	private LayoutParams params;
	private int mState;

	public ExpandView(Context ct) {
		this(ct, null);
	}

	public ExpandView(Context ct, AttributeSet attrs) {
		super(ct, attrs);
		TypedArray a = ct.obtainStyledAttributes(attrs, R.styleable.expand_txt_view);
		View v = LayoutInflater.from(ct).inflate(R.layout.expand_lay, this);
		// back_color is read as a colour string such as "#FF0000"; Color.parseColor throws
		// IllegalArgumentException for a string it cannot parse.
		if (!TextUtils.isEmpty(a.getString(R.styleable.expand_txt_view_back_color))) {
			v.findViewById(R.id.bLay).setBackgroundColor(Color.parseColor(a.getString(R.styleable.expand_txt_view_back_color)));
		}
		a.recycle();
		this.expandTxt = (CYTextView) v.findViewById(R.id.expandTxt);
		this.imgLay = (LinearLayout) v.findViewById(R.id.imglay);
		this.expandImg = (ImageView) v.findViewById(R.id.eimg);
		this.expandLay = (LinearLayout) v.findViewById(R.id.expandlay);
		imgLay.setOnClickListener(this);

	}

	/**
	 * Delegates with a white background and black text.
	 */
	public final void setDesc(final String desc, final TextView.BufferType bType) {
		setDesc(desc, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));
	}

	public final void setDesc(final String desc, final int bColor, final int tColor) {

		if (DEBUG) Log.v(TAG, "setDesc()");
		expandTxt.setText(desc);
		expandTxt.setTextColor(tColor);
		expandTxt.setBackgroundColor(bColor);

		// When laid out, text of at most two lines turns this to NONE and hides the toggle; longer
		// text starts collapsed (from SPREAD, as ExpandLay.setSubLay does).
		this.mState = COLLAPSIBLE_STATE_SPREAD;

		flag = false;
		requestLayout();

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (DEBUG) Log.v(TAG, "onLayout()");
		super.onLayout(changed, l, t, r, b);
		// flag stays true after a toggle, so the relayout that setMaxLines requests does not
		// toggle again; only a click or setDesc clears it.
		if (!flag) {
			flag = true;
			params = (LayoutParams) expandLay.getLayoutParams();
			System.out.println("expandTxt.getLineCount(): " + expandTxt.getLineCount());
			if (expandTxt.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {// 当文字不超过两行时，隐藏展开控制
				this.mState = COLLAPSIBLE_STATE_NONE;
				imgLay.setVisibility(View.GONE);

				((LayoutParams) params).height = LayoutParams.WRAP_CONTENT;
				expandLay.setLayoutParams(params);

				// Clearing flag again makes every later layout recheck the line count while the
				// text stays short.
				flag = false;

			} else if (mState == COLLAPSIBLE_STATE_SPREAD) {
				// From SPREAD (new text, or currently expanded) the text is clipped to two lines
				// and the down icon is shown. A state of NONE with more than two lines matches
				// neither branch and keeps its look until setDesc resets the state.
				expandTxt.setMaxLines(DEFAULT_MAX_LINE_COUNT);
				imgLay.setVisibility(View.VISIBLE);
				expandImg.setBackgroundResource(R.drawable.btn_down);

				this.mState = COLLAPSIBLE_STATE_SHRINKUP;

			} else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {

				// Integer.MAX_VALUE lifts the line limit so the full text shows.
				expandTxt.setMaxLines(Integer.MAX_VALUE);
				imgLay.setVisibility(View.VISIBLE);
				expandImg.setBackgroundResource(R.drawable.btn_up);

				this.mState = COLLAPSIBLE_STATE_SPREAD;

			}
		}

	}

	class InnerRunnable implements Runnable {
		@Override
		public void run() {
		}
	}

	@Override
	public void onClick(View v) {
		if (DEBUG) Log.v(TAG, "onClick()");
		flag = false;
		requestLayout();
	}
}
