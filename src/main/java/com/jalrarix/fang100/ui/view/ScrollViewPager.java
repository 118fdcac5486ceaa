/*
 * View pager whose swiping can be turned off, either by the first styleable attribute in XML (on
 * by default) or at runtime through setScroll. When it is off, both touch hooks return false, so
 * the pager neither intercepts nor handles drags and touches pass to its children.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalrarix.core.view.viewpager.ex.ViewPagerCustomDuration;
import com.jalrarix.fang100.R;

public class ScrollViewPager extends ViewPagerCustomDuration {
	private boolean isScroll;
	public ScrollViewPager(Context context) {
		super(context);
		isScroll = true;
	}
	
	public ScrollViewPager(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		TypedArray ta = context.obtainStyledAttributes(attrSet, R.styleable.ScrollViewPager);
		isScroll = ta.getBoolean(0, true);
		ta.recycle();
	}
	
	public boolean isScroll() {
		return isScroll;
	}

	public void setScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only finger drags are blocked; these hooks do not touch page changes made from code.
		if (!isScroll) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
