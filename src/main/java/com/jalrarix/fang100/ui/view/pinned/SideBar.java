/*
 * Draws a vertical strip of 27 labels, A to Z then #, in equal slices of the view's height and
 * maps touches to the slice under the finger. The chosen slice is drawn highlighted until the
 * finger lifts or the gesture is cancelled.
 */
package com.jalrarix.fang100.ui.view.pinned;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalrarix.fang100.R;

/**
 * A-Z index strip. Touching or dragging over a letter reports it once per change.
 */
public class SideBar extends View {

	public interface OnItemClickListener {
		void onItemClick(String s);
	}

	private static final String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnItemClickListener listener;
	private int choose = -1;
	private Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer division: a height of 540 gives slices of 20 px, and each label's baseline sits
		// at the bottom of its slice.
		int singleHeight = getHeight() / letters.length;
		paint.setAntiAlias(true);
		paint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.sidebar_size));
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#EC6C00") : Color.GRAY);
			float xPos = (getWidth() - paint.measureText(letters[i])) / 2;
			canvas.drawText(letters[i], xPos, singleHeight * (i + 1), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Y over height times 27: y 100 of 540 gives 5, the letter F; indices outside 0..26 from
		// touches beyond the view are ignored.
		int c = (int) (event.getY() / getHeight() * letters.length);
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
		} else if (c != choose && c >= 0 && c < letters.length) {
			choose = c;
			if (listener != null) {
				listener.onItemClick(letters[c]);
			}
		}
		invalidate();
		// Consuming every event keeps the gesture here, so the moves and the final up arrive.
		return true;
	}
}
