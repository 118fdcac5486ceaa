/*
 * Draws a horizontal bar with evenly spaced ticks and two thumbs whose tick indices, mLeftIndex
 * and mRightIndex, mark a range joined by a colored line. The Thumb objects are created at two
 * thirds of the height once both thumb images are set and the view has a size; until then drawing
 * and touch do nothing. A down picks a thumb, a move snaps it to the nearest tick without passing
 * the other thumb, and up or cancel releases both. Most setters just store a value and redraw.
 */
package com.jalrarix.fang100.ui.view.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of tickCount ticks with two thumbs; each thumb shows its value in a bubble. The thumbs
 * are drawn from images (setThumbImageNormal/Pressed), so those must be set before the first
 * layout. The listener gets the thumb indices whenever a drag moves one.
 */
public class RangeBar extends View {

	public interface OnRangeBarChangeListener {
		void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
	}

	/**
	 * Must be at least 2, because getTickX and the move handling divide by or scale with
	 * mTickCount - 1.
	 */
	private int mTickCount = 3;
	private float mTickHeight;
	private float mBarWeight = 2f;
	private int mBarColor = 0xFFCCCCCC;
	private float mConnectingLineWeight = 4f;
	private int mConnectingLineColor = 0xFF33B5E5;
	private int mThumbImageNormal;
	private int mThumbImagePressed;
	private int mDefaultHeight = 150;
	private float mMaxValue;
	private float mMinValue;

	private Thumb mLeftThumb;
	private Thumb mRightThumb;
	private int mLeftIndex = 0;
	/**
	 * Set from the default count; setTickCount resets both indices to the ends.
	 */
	private int mRightIndex = mTickCount - 1;
	private Paint mBarPaint = new Paint();
	private Paint mLinePaint = new Paint();
	private OnRangeBarChangeListener mListener;

	public RangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Also puts the thumbs back at both ends.
	 */
	public void setTickCount(int tickCount) {
		mTickCount = tickCount;
		mLeftIndex = 0;
		mRightIndex = tickCount - 1;
		invalidate();
	}

	public void setTickHeight(float tickHeight) {
		mTickHeight = tickHeight;
		invalidate();
	}

	public void setBarWeight(float barWeight) {
		mBarWeight = barWeight;
		invalidate();
	}

	public void setBarColor(int barColor) {
		mBarColor = barColor;
		invalidate();
	}

	public void setConnectingLineWeight(float connectingLineWeight) {
		mConnectingLineWeight = connectingLineWeight;
		invalidate();
	}

	public void setConnectingLineColor(int connectingLineColor) {
		mConnectingLineColor = connectingLineColor;
		invalidate();
	}

	public void setThumbImageNormal(int thumbImageNormal) {
		mThumbImageNormal = thumbImageNormal;
		createThumbs();
	}

	public void setThumbImagePressed(int thumbImagePressed) {
		mThumbImagePressed = thumbImagePressed;
		createThumbs();
	}

	/**
	 * Height in px used when the layout does not fix it.
	 */
	public void setmDefaultHeight(int defaultHeight) {
		mDefaultHeight = defaultHeight;
		requestLayout();
	}

	/**
	 * The value of the last tick; a bubble shows index * maxValue / (tickCount - 1).
	 */
	public void setMaxValue(int maxValue) {
		mMaxValue = maxValue;
		invalidate();
	}

	public void setMinValue(float minValue) {
		mMinValue = minValue;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		MeasureSpecMode heightMode = MeasureSpecMode.getMode(heightMeasureSpec);
		// AT_MOST takes the default height unless the parent allows less: default 150 with 100
		// available gives 100; EXACTLY keeps the given height.
		if (heightMode == MeasureSpecMode.AT_MOST) {
			height = Math.min(mDefaultHeight, height);
		} else if (heightMode == MeasureSpecMode.UNSPECIFIED) {
			height = mDefaultHeight;
		}
		// The width is always taken as given.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Thumbs are rebuilt for the new height, since their y is fixed when they are created.
		createThumbs();
	}

	/**
	 * The thumbs sit in the lower part of the view, leaving room for the bubbles above them.
	 */
	private void createThumbs() {
		// Needs a size and both images; the image setters also call this, so images may be set
		// before or after the first layout.
		if (getHeight() == 0 || mThumbImageNormal == 0 || mThumbImagePressed == 0) {
			return;
		}
		float y = getHeight() * 2 / 3f;
		mLeftThumb = new Thumb(getContext(), y, -1, -1, -1f, mThumbImageNormal, mThumbImagePressed, -1);
		mRightThumb = new Thumb(getContext(), y, -1, -1, -1f, mThumbImageNormal, mThumbImagePressed, -1);
		// Min and max are copied into the thumbs now; later setMinValue or setMaxValue calls reach
		// them only when the thumbs are rebuilt, although draw is also passed mMaxValue.
		for (Thumb thumb : new Thumb[] { mLeftThumb, mRightThumb }) {
			thumb.setMinValue(mMinValue);
			thumb.setMaxValue(mMaxValue);
		}
		invalidate();
	}

	private float getBarLength() {
		// The bar is inset by half a thumb on each side so thumbs on the end ticks stay inside the
		// view.
		return getWidth() - 2 * mLeftThumb.getHalfWidthTip();
	}

	private float getTickX(int index) {
		// Example: width 500, half width 25, 3 ticks: bar length 450, so tick 1 lies at 25 + 0.5 *
		// 450 = 250.
		return mLeftThumb.getHalfWidthTip() + index / (float) (mTickCount - 1) * getBarLength();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mLeftThumb == null) {
			return;
		}
		float y = getHeight() * 2 / 3f;
		mBarPaint.setColor(mBarColor);
		mBarPaint.setStrokeWidth(mBarWeight);
		mBarPaint.setAntiAlias(true);
		// Bar, then ticks, then the connecting line over them, then the thumbs last so they cover
		// the lines.
		canvas.drawLine(getTickX(0), y, getTickX(mTickCount - 1), y, mBarPaint);
		for (int i = 0; i < mTickCount; i++) {
			canvas.drawLine(getTickX(i), y - mTickHeight / 2, getTickX(i), y + mTickHeight / 2, mBarPaint);
		}
		mLinePaint.setColor(mConnectingLineColor);
		mLinePaint.setStrokeWidth(mConnectingLineWeight);
		mLinePaint.setAntiAlias(true);
		canvas.drawLine(getTickX(mLeftIndex), y, getTickX(mRightIndex), y, mLinePaint);
		mLeftThumb.draw(canvas, mLeftIndex, mTickCount, mMaxValue, getBarLength());
		mRightThumb.draw(canvas, mRightIndex, mTickCount, mMaxValue, getBarLength());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || mLeftThumb == null) {
			return false;
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The right thumb is taken first, unless both sit on the last tick, so they can still be moved.
			if (mRightThumb.isInTargetZone(x, event.getY()) && mLeftIndex < mTickCount - 1) {
				mRightThumb.press();
			} else if (mLeftThumb.isInTargetZone(x, event.getY())) {
				mLeftThumb.press();
			} else {
				// A down away from both thumbs is not consumed, so the rest of that gesture is not
				// delivered here.
				return false;
			}
			// Keeps a scrolling parent from taking over the drag while a thumb is held.
			getParent().requestDisallowInterceptTouchEvent(true);
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Nearest tick by rounding: width 500, half width 25, 3 ticks, x 200 gives 175 / 450 *
			// 2 = 0.78, index 1; the clamp keeps drags past the ends at 0 or tickCount - 1.
			int index = Math.round((x - mLeftThumb.getHalfWidthTip()) / getBarLength() * (mTickCount - 1));
			index = Math.max(0, Math.min(mTickCount - 1, index));
			int left = mLeftIndex;
			int right = mRightIndex;
			if (mLeftThumb.isPressed()) {
				// A thumb stops at the other thumb's tick, so the two may share a tick but never
				// cross.
				left = Math.min(index, mRightIndex);
			} else if (mRightThumb.isPressed()) {
				right = Math.max(index, mLeftIndex);
			}
			// The listener hears only real index changes, not every move event.
			if (left != mLeftIndex || right != mRightIndex) {
				mLeftIndex = left;
				mRightIndex = right;
				invalidate();
				if (mListener != null) {
					mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Both are released because either one may be the pressed thumb.
			mLeftThumb.release();
			mRightThumb.release();
			getParent().requestDisallowInterceptTouchEvent(false);
			invalidate();
			return true;
		}
		return false;
	}
}
