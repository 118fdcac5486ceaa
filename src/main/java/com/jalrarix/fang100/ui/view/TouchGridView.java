/*
 * A GridView that reports scroll direction and touch start and end to a ScrollListener.
 * onScrollChanged records the top offset, and each finger lift compares it with the offset stored
 * at the previous lift.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class TouchGridView extends GridView {
    /**
     * A value of -20 marks that there is no baseline yet, and the first scroll change replaces it
     * with the old offset.
     */
    private int firstH =-20;
    private int lastH=0;
    private ScrollListener listener;
    public void setListener(ScrollListener listener) {
		this.listener = listener;
	}
    public TouchGridView(Context context) {
		super(context);
	}

	public TouchGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	super.onScrollChanged(l, t, oldl, oldt);
		if(firstH<0)
			firstH=oldt;
		lastH=t;
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: with a baseline of 0 and a last offset of 150, scrollBottom is called and the
		// baseline becomes 150; a later offset of 90 then gives scrollTop. A listener must be set
		// before any touch, since it is called without a null check.
		if(event.getAction()==MotionEvent.ACTION_UP){
				if(firstH>=0&&lastH>firstH){
					listener.scrollBottom();
				}
				else if(lastH<firstH){
					listener.scrollTop();
				}
				firstH=lastH;
		}
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			listener.scrollTouch();
		}
		if(event.getAction()==MotionEvent.ACTION_UP){
			   listener.scrollTouchEnd();
		}
		return super.onTouchEvent(event);
	}
	public static interface ScrollListener{
		abstract void scrollBottom();
		abstract void scrollTop();
		abstract void scrollTouch();
		abstract void scrollTouchEnd();
	}

}
