/*
 * Draws one circle per page of the attached ViewPager, with a filled circle for the current page.
 * setViewPager makes this view the pager's page-change listener. Page events then update
 * currentPage and pageOffset, redraw, and are passed on to the listener set here. Without snap the
 * filled circle slides with the scroll offset; with snap it moves only on selection.
 */
package com.jalrarix.core.view.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jalrarix.core.R;

/**
 * A row of circles, one per page of a ViewPager, the current one filled. It takes the pager's
 * page events and passes them on to the listener set here.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius in pixels; centres are three radii apart, so the gap between circles is one
     * radius.
     */
    private float radius;
    private boolean centered;
    private boolean snap;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
        // When the layout leaves these out, the defaults are centered, no snap, a 3dp radius and a
        // 1dp stroke.
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true);
        snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false);
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, 0x00000000));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, 0xFFDDDDDD));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, density));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, 0xFFFFFFFF));
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Replaces any listener already on the pager, so other code must register through
        // setOnPageChangeListener here.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /** Receives the pager's page events; set it here, not on the pager. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getPageCount() {
        // No pager or no adapter counts as zero pages, so nothing is drawn.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!snap) {
            currentPage = position;
        }
        // With snap, currentPage changes only in onPageSelected. At position 2 and offset 0.5, the
        // filled circle is drawn halfway between circles 2 and 3.
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // For 4 pages with radius 6, the width is 48 for diameters plus 18 for three gaps plus 1,
        // so 67 plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float step = radius * 3;
        float left = getPaddingLeft() + radius;
        if (centered) {
            // The row spans count*step minus the trailing gap, and half the spare width is added.
            // With width 100, no padding, 4 pages and radius 6, the span is 66 and left = 6 + 17 =
            // 23.
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count * step - radius)) / 2;
        }
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float x = left + i * step;
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(x, y, radius, pagePaint);
            }
            if (strokePaint.getStrokeWidth() > 0) {
                // Inset by half the stroke width so the outline stays inside the radius.
                canvas.drawCircle(x, y, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
            }
        }
        // Drawn last, over the outlines.
        canvas.drawCircle(left + (currentPage + (snap ? 0 : pageOffset)) * step, y, radius, fillPaint);
    }
}
