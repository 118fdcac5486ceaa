package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.fang100.R;

/**
 * A text collapsed to a few lines, with a toggle below it when the text is longer. The two
 * children (ids expandable_text and expand_collapse) are built here.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	private static final int MAX_COLLAPSED_LINES = 5;

	private TextView mTv;
	private TextView mButton;
	private boolean mCollapsed = true;
	private boolean mRelayout;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTv = new TextView(context);
		mTv.setId(R.id.expandable_text);
		addView(mTv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mButton = new TextView(context);
		mButton.setId(R.id.expand_collapse);
		mButton.setText("展开");
		mButton.setOnClickListener(this);
		addView(mButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void setText(CharSequence text) {
		mRelayout = true;
		mTv.setText(text);
		requestLayout();
	}

	@Override
	public void onClick(View v) {
		mCollapsed = !mCollapsed;
		mButton.setText(mCollapsed ? "展开" : "收起");
		mRelayout = true;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!mRelayout) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		mRelayout = false;
		// Measure the full text first; only a text longer than the collapsed lines gets the toggle.
		mButton.setVisibility(GONE);
		mTv.setMaxLines(Integer.MAX_VALUE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
			return;
		}
		if (mCollapsed) {
			mTv.setMaxLines(MAX_COLLAPSED_LINES);
		}
		mButton.setVisibility(VISIBLE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
