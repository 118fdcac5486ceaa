/*
 * Empty-state panel built from empty_layout_cooper, with an icon, a title and one retry button. A
 * listener passed to the five-argument constructor is attached during init, and the button stays
 * visible only when a label is given. The three-argument constructor always hides it. After that,
 * setFailRetryListener shows the button and sets its listener, setOnRetryListener only swaps the
 * listener, and setRetryEnable changes only visibility.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarix.fang100.R;

public class EmptyViewMulti extends FrameLayout {
	private TextView title;
	private TextView btn_retry;
	private ImageView empty_icon;
	private Context context;

	public EmptyViewMulti(Context context) {
		super(context);
		this.context = context;
		// Passing null attaches no click listener, so the button keeps whatever the layout
		// defines.
		init(null);
	}

	public EmptyViewMulti(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(null);
	}

	public EmptyViewMulti(Context context, String titleString, int pic_id) {
		super(context);
		this.context = context;
		init(null);
		if (!TextUtils.isEmpty(titleString))
			setFailTitle(titleString);
		if (pic_id != 0)
			setEmptyIcon(pic_id);
		btn_retry.setVisibility(View.GONE);
	}
	
	public EmptyViewMulti(Context context, String titleString, String buttonString, int pic_id, OnClickListener listener) {
		super(context);
		this.context = context;
		init(listener);
		if (!TextUtils.isEmpty(titleString))
			setFailTitle(titleString);
		if (pic_id != 0)
			setEmptyIcon(pic_id);
		// An empty label hides the button even when init has already attached a listener to it.
		if (!TextUtils.isEmpty(buttonString))
			btn_retry.setText(buttonString);
		else
			btn_retry.setVisibility(View.GONE);
	}
	

	private void init(View.OnClickListener retryListener) {
		LayoutInflater.from(context).inflate(R.layout.empty_layout_cooper, this);
		empty_icon = (ImageView) findViewById(R.id.empty_icon);
		title = (TextView) findViewById(R.id.empty_title);
		btn_retry = (TextView) findViewById(R.id.btn_retry);
		if(retryListener!=null)
			btn_retry.setOnClickListener(retryListener);
	}

	public void setFailRetryListener(OnClickListener retryListener) {
		btn_retry.setVisibility(VISIBLE);
		btn_retry.setOnClickListener(retryListener);
	}

	public void setRetryText(String _retry) {
		btn_retry.setText(_retry);
	}

	public void setRetryText(int _retry) {
		btn_retry.setText(getResources().getString(_retry));
	}

	/**
	 * A zero id shows the load-error text instead.
	 */
	public void setFailTitle(int reasonid) {
		if (reasonid != 0) {
			title.setText(getResources().getString(reasonid));
		} else {
			title.setText(getResources().getString(R.string.load_error));
		}

	}

	public void setFailTitle(String _reason) {
		title.setText(_reason);
	}

	public void setEmptyIcon(int pic_id) {
		empty_icon.setImageResource(pic_id);
		empty_icon.setVisibility(VISIBLE);
	}
	public void setOnRetryListener(View.OnClickListener listener) {
		btn_retry.setOnClickListener(listener);
	}
	/**
	 * This only switches between visible and gone; the listener in place is left unchanged.
	 */
	public void setRetryEnable(boolean isVisable) {
		if (isVisable)
			btn_retry.setVisibility(View.VISIBLE);
		else
			btn_retry.setVisibility(View.GONE);
	}

}
