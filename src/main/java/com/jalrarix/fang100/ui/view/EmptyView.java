/*
 * Placeholder panel for when a list has no data or loading failed. It inflates loadfail_layout
 * into itself and keeps handles to an icon, a title, a reason line and a retry text. The id and
 * string constructors fill these in, skipping zero ids and empty strings so the layout's defaults
 * stay. The reason and icon setters also make those views visible, and the two retry-listener
 * setters differ only in whether the retry text is shown or hidden.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarix.fang100.R;

public class EmptyView extends FrameLayout {
	private TextView title;
	private TextView reason;
	private TextView retry;
	private ImageView empty_icon;
	private Context context;

	public EmptyView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public EmptyView(Context context, int titleid, int reasonid, int pic_id) {
		super(context);
		this.context = context;
		init();
		// A zero or negative title id falls back to the no-data text. The reason and icon are set
		// only for nonzero ids, because setting them also makes them visible.
		if (titleid <= 0) {
			titleid = R.string.text_no_data;
		}
		setFailTitle(titleid);
		if (reasonid != 0)
			setFailReason(reasonid);
		if (pic_id != 0)
			setEmptyIcon(pic_id);
	}

	public EmptyView(Context context, String titleid, String reasonid, int pic_id) {
		super(context);
		this.context = context;
		init();
		if (!TextUtils.isEmpty(titleid))
			setFailTitle(titleid);
		if (!TextUtils.isEmpty(reasonid))
			setFailReason(reasonid);
		if (pic_id != 0)
			setEmptyIcon(pic_id);
	}

	/**
	 * This must run before any setter, because every view field stays null until the layout is
	 * inflated here.
	 */
	private void init() {
		LayoutInflater.from(context)
				.inflate(R.layout.loadfail_layout, this);
		empty_icon = (ImageView) findViewById(R.id.empty_icon);
		title = (TextView) findViewById(R.id.tv_nodata);
		reason = (TextView) findViewById(R.id.fail_reason);
		retry = (TextView) findViewById(R.id.retry);
	}

	public void setFailReason(String _reason) {
		reason.setText(_reason);
		reason.setVisibility(VISIBLE);
	}

	public void setFailReason(int _reason) {
		reason.setText(getResources().getString(_reason));
		reason.setVisibility(VISIBLE);
	}

	public void setFailRetryListener(OnClickListener retryListener) {
		retry.setVisibility(VISIBLE);
		retry.setOnClickListener(retryListener);
	}

	/**
	 * The listener is attached but the retry view is hidden, so it can only be clicked if
	 * something later makes it visible, for example through getRetryButton.
	 */
	public void setEmptyRetryListener(OnClickListener retryListener) {
		retry.setVisibility(GONE);
		retry.setOnClickListener(retryListener);
	}

	public void setRetryText(String _retry) {
		retry.setText(_retry);
	}
	
	public TextView getRetryButton() {
		return retry;
	}

	public void setRetryText(int _retry) {
		retry.setText(getResources().getString(_retry));
	}

	/**
	 * A zero id shows the load-error text, unlike the int constructor, which substitutes the
	 * no-data text.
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

}
