package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one view of its adapter at a time; a horizontal fling moves to the next or previous one.
 * Each switch is reported to the ViewSwitchListener and to the FlowIndicator.
 */
public class ViewFlow extends AdapterView<Adapter> {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter mAdapter;
	private int mCurrent;
	private View mCurrentView;
	private ViewSwitchListener mViewSwitchListener;
	private FlowIndicator mIndicator;
	private GestureDetector mGestureDetector;

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) > Math.abs(velocityY)) {
					setSelection(velocityX < 0 ? mCurrent + 1 : mCurrent - 1);
				}
				return true;
			}
		});
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		mViewSwitchListener = listener;
	}

	public void setFlowIndicator(FlowIndicator indicator) {
		mIndicator = indicator;
		mIndicator.setViewFlow(this);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		mCurrent = -1;
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		return mCurrentView;
	}

	@Override
	public int getSelectedItemPosition() {
		return mCurrent;
	}

	/**
	 * A position outside the adapter is ignored.
	 */
	@Override
	public void setSelection(int position) {
		if (mAdapter == null || position < 0 || position >= mAdapter.getCount() || position == mCurrent) {
			return;
		}
		mCurrent = position;
		removeAllViewsInLayout();
		mCurrentView = mAdapter.getView(position, null, this);
		addViewInLayout(mCurrentView, 0, generateDefaultLayoutParams(), true);
		requestLayout();
		if (mViewSwitchListener != null) {
			mViewSwitchListener.onSwitched(mCurrentView, position);
		}
		if (mIndicator != null) {
			mIndicator.onSwitched(mCurrentView, position);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mCurrentView != null) {
			mCurrentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mCurrentView != null) {
			mCurrentView.layout(0, 0, right - left, bottom - top);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}
}
