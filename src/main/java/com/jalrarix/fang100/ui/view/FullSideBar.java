/*
 * Vertical index bar that draws the arrow, A to Z and "#" in equal-height slots and maps touches
 * to one of them. While a finger moves, each change of slot is reported once to the letter
 * listener and echoed in an optional dialog TextView. Lifting the finger clears the selection and
 * hides that TextView. The letter array is public and static, so it is shared by every instance.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrarix.fang100.R;

public class FullSideBar extends View {

	// 触摸事件
	private OnTouchingLetterChangeListener letterChangeListener;

	public static String FRIST_LETTER = "↑";
	// 索引字母
	public static String[] letters = new String[] { FRIST_LETTER, "A", "B",
			"C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	/**
	 * Index of the slot last reported, or -1 when no touch is active. It stops repeated callbacks
	 * while the finger stays in one slot.
	 */
	private int choose = -1;// 选中
	private Paint paint = new Paint();

	private TextView dialog_textview;
	private int size = 30; // 默认字体大小

	public void setDialogTextView(TextView dialog) {
		this.dialog_textview = dialog;
	}

	public FullSideBar(Context context) {
		super(context);
		size = context.getResources().getDimensionPixelOffset(R.dimen.sidebar_size);
	}

	public FullSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		size = context.getResources().getDimensionPixelOffset(R.dimen.sidebar_size);
	}

	public FullSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		size = context.getResources().getDimensionPixelOffset(R.dimen.sidebar_size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth(); // 获取对应宽度
		int height = getHeight(); // 获取对应高度
		// Integer division: with 28 letters and 560 px, each slot is 20 px. Any remainder is left
		// blank at the bottom.
		int singleHeight = height / letters.length; // 获取每一个字母的高度
		paint.setAntiAlias(true);
		paint.setTextSize(size);
		paint.setColor(Color.BLACK);

		for (int i = 0; i < letters.length; i++) {
			float xPos = (width - paint.measureText(letters[i])) / 2;
			// Text is drawn on its baseline at the bottom edge of slot i, so slot 0 covers the
			// range 0 to singleHeight.
			float yPos = singleHeight * (i + 1);
			canvas.drawText(letters[i], xPos, yPos, paint);

		}
		paint.reset();// 重置画笔
	}

	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final int oldChoose = choose;
		// The touch height as a fraction of the view, times the letter count. For example, y=100
		// on a 560 px bar gives 100/560*28 = 5, which is "E". Touches dragged above or below the
		// view produce values out of range.
		final int c = (int) (event.getY() / getHeight() * (letters.length));// 点击y坐标所占总高度的比例*str.length就是点击了第几个字母
		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundColor(0);
			invalidate();
			choose = -1;
			if (dialog_textview != null) {
				dialog_textview.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			setBackgroundColor(0);
			if (oldChoose != c) {
				// Out-of-range slots from drags outside the view are ignored, and choose keeps its
				// last value.
				if (c >= 0 && c <= letters.length - 1) {
					if (letterChangeListener != null) {
						letterChangeListener.onTouchingLetterChanged(letters[c]);
					}
					if (dialog_textview != null) {
						dialog_textview.setVisibility(View.VISIBLE);
						dialog_textview.setText(letters[c]);
					}
					choose = c;
					invalidate();
				}
			}
			break;
		}
		// Consumes every event, so the whole gesture, including the final ACTION_UP, is handled
		// here.
		return true;
	}

	/**
	 * 向外公开的方法
	 * 
	 * @param onTouchingLetterChangeListener
	 */
	public void setOnTouchingLetterChangeListener(
			OnTouchingLetterChangeListener onTouchingLetterChangeListener) {
		this.letterChangeListener = onTouchingLetterChangeListener;
	}

	/**
	 * 接口
	 */
	public interface OnTouchingLetterChangeListener {

		public void onTouchingLetterChanged(String s);
	}

}
