/*
 * A ViewPager that pauses and resumes a caller-supplied Handler around touches. A press clears the
 * handler's pending messages and sets global flags marking the pager as held. A release or cancel
 * resets those flags, clears the handler again and sends message 1.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalrarix.fang100.constants.GlobalVariable;

public class UninterceptableViewPager extends ViewPager {
    public static boolean isMove = true;
    private Handler handler;

    public UninterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            GlobalVariable.isViewPagerRun = false;
            GlobalVariable.isViewPagerDown = true;
            if (null != handler) {
                // Removing with a null token drops every pending callback and message on this
                // handler, not only those this pager posted.
                handler.removeCallbacksAndMessages(null);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            GlobalVariable.isViewPagerRun = true;
            GlobalVariable.isViewPagerDown = false;
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(1);
            }
        }
        return super.onTouchEvent(ev);
    }
}
