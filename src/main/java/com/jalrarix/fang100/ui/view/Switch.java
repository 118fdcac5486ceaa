/*
 * Image-based on/off toggle. The constructor reads two drawable ids and optional labels from the
 * Switch styleable, and setChecked swaps the image and schedules a redraw. Lifting a finger flips
 * the state, then notifies the listener. When text drawing is on, onDraw paints the current
 * state's label over the image.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jalrarix.fang100.R;

public class Switch extends ImageView {
	private boolean              mChecked;
	private String                 checkedString;
	private String                 unCheckedString;
	private OnCheckedChangeListener mOnCheckedChangeListener;
	private int                    onImage;
	private int                    offImage;
	private static final int       TEXT_SIZE = 12;
	
	private Paint mPaint;
	
	/**
	 * When false, onTouchEvent ignores taps but still returns true, so the switch keeps swallowing
	 * touches without toggling.
	 */
	private boolean                isCanTouch = true;
	
	public boolean isCanTouch() {
		return isCanTouch;
	}

	public void setCanTouch(boolean isCanTouch) {
		this.isCanTouch = isCanTouch;
	}

	private boolean                drawText              = false;                   
	
	public Switch(Context context) {
		this(context, null);
	}

	public Switch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by index, so 0 to 4 must match the order of the Switch styleable: on
		// image, off image, drawText flag, checked label, unchecked label.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.Switch);
		onImage = typedArray.getResourceId(0, -1);
		offImage = typedArray.getResourceId(1, -1);
		drawText = typedArray.getBoolean(2, false);
		
		if(drawText || (typedArray.hasValue(3) && typedArray.hasValue(4))){
		// The labels are loaded when drawText is set in XML or both label attributes are given,
		// so calling setDrawText(true) later needs both label attributes in XML.
		this.checkedString = context.getResources().getString(typedArray.getResourceId(3, -1));
		this.unCheckedString = context.getResources().getString(typedArray.getResourceId(4, -1));
		}
		typedArray.recycle();
		// Every instance starts off, so the off image shows before any caller sets a value.
		setChecked(false);
		configPaint();
	}

	private void configPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(TEXT_SIZE);
		mPaint.setColor(Color.WHITE);
	}

	
	public boolean isDrawText() {
		return drawText;
	}

	public void setDrawText(boolean drawText) {
		this.drawText = drawText;
	}

	/**
	 * 虽然我们只有两张图片,但是根据当前布尔值来判断谁显示在前谁显示在后
	 * 
	 * @param checked
	 */
	public void setChecked(boolean checked) {
		this.mChecked = checked;
		if (this.mChecked) {
			this.setImageResource(onImage);
			this.setScaleType(ScaleType.FIT_XY);
		} else {
			this.setImageResource(offImage);
			this.setScaleType(ScaleType.FIT_XY);

		}
		// postInvalidate schedules a redraw so onDraw paints the label for the new state, and it
		// may be called off the UI thread.
		postInvalidate();
	}

	public boolean isChecked() {
		return this.mChecked;
	}
	
	/**
	 * Labels are placed by fractions of the view size: in a 100 by 40 view the checked label
	 * starts at x 60, the unchecked one at x 10, both on baseline y 28.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(drawText){
			if (mChecked) {
				canvas.drawText(checkedString, this.getWidth() * 0.6f, this.getHeight() * 0.7f, mPaint);
			}else{
				canvas.drawText(unCheckedString, this.getWidth() * 0.1f, this.getHeight() * 0.7f, mPaint);
			}
		}
	}
	/**
	 * Toggles only on ACTION_UP, so a press followed by a drag still flips once on release, and
	 * the listener receives the new value after the image has changed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(isCanTouch){
		int action = event.getAction();
	
		switch (action) {
		case MotionEvent.ACTION_UP:
			setChecked(!mChecked);
			if (mOnCheckedChangeListener != null) {
				mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
			}
								
			break;

		default:
			break;
		}
		}
		return true;
	}
	
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	public static interface OnCheckedChangeListener {
		void onCheckedChanged(Switch mSwitch, boolean isChecked);
	}

}
