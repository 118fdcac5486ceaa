/*
 * A title bar inflated from top_layout, with a back area, a title and two optional right-hand
 * controls. init finds the views once and points the back area at the hosting Activity's
 * onBackPressed, after which callers set texts, images and listeners. The text and image setters
 * for the right controls, and setRightImageListener, also make their control visible.
 */
package com.jalrarix.fang100.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarix.fang100.R;

public class Topbar extends RelativeLayout {

	private Context context;

	private LinearLayout leftButton;

	private TextView titleView;

	private Button rightButton;

	private ImageButton rightImageButton;

	public Topbar(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public Topbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		// top_layout must contain views with ids title, back, right_button and right_image_button
		// of the cast types, and a missing back view makes the listener call below fail.
		LayoutInflater.from(context).inflate(R.layout.top_layout, this);
		this.titleView = (TextView) findViewById(R.id.title);
		this.leftButton = (LinearLayout) findViewById(R.id.back);
		this.rightButton = (Button) findViewById(R.id.right_button);
		this.rightImageButton = (ImageButton) findViewById(R.id.right_image_button);
		this.leftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity) context).onBackPressed();
			}
		});
	}

	public LinearLayout getLeftButton() {
		return leftButton;
	}

	public void setTitle(String title) {
		this.titleView.setText(title);
	}

	public void setTitle(int resId) {
		this.titleView.setText(resId);
	}

	public void setRightButton(String text) {
		this.rightButton.setVisibility(View.VISIBLE);
		this.rightButton.setText(text);
	}

	public void setRightButton(int resId) {
		this.rightButton.setVisibility(View.VISIBLE);
		this.rightButton.setText(resId);
	}

	public void setRightImageButton(int drawableId) {
		this.rightImageButton.setVisibility(View.VISIBLE);
		this.rightImageButton.setImageResource(drawableId);
	}

	public void setRightImageButton(Drawable drawable) {
		this.rightImageButton.setVisibility(View.VISIBLE);
		this.rightImageButton.setImageDrawable(drawable);
	}

	/**
	 * Runs whatever listener the back view has at the time: the default back action or one set
	 * through setLeftListener.
	 */
	public void leftPerfromClick() {
		findViewById(R.id.back).performClick();
	}

	/**
	 * Back key presses are routed through the back view's click, so a listener from
	 * setLeftListener also handles the hardware back key, while every other key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			findViewById(R.id.back).performClick();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	public Button getRightButton() {
		return rightButton;
	}

	public ImageButton getRightImageButton() {
		return rightImageButton;
	}

	public void setRightButtonVisible(int visible) {
		rightButton.setVisibility(visible);
	}

	public void setRightImageButtonVisible(int visible) {
		rightImageButton.setVisibility(visible);
	}

	/**
	 * Replaces the default onBackPressed listener rather than adding to it.
	 */
	public void setLeftListener(OnClickListener listener) {
		findViewById(R.id.back).setOnClickListener(listener);
	}

	public void setRightListener(OnClickListener listener) {
		findViewById(R.id.right_button).setOnClickListener(listener);
	}

	public void setRightImageListener(OnClickListener listener) {
		rightImageButton.setVisibility(View.VISIBLE);
		findViewById(R.id.right_image_button).setOnClickListener(listener);
	}

}
