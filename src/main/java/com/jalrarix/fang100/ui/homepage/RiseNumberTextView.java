package com.jalrarix.fang100.ui.homepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts up from 0 to the given number over the duration, then calls the EndListener. A float
 * number is shown with two decimals.
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {

	public interface EndListener {
		void onEndFinish();
	}

	private long duration = 1500;
	private float number;
	private boolean isInt;
	private EndListener endListener;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	public void setOnEndListener(EndListener callback) {
		this.endListener = callback;
	}

	@Override
	public void withNumber(float number) {
		this.number = number;
		this.isInt = false;
	}

	@Override
	public void withNumber(int number) {
		this.number = number;
		this.isInt = true;
	}

	@Override
	public void start() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, number);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				setText(isInt ? String.valueOf((int) value) : String.format("%.2f", value));
				// The last frame carries the end value.
				if (animation.getAnimatedFraction() >= 1 && endListener != null) {
					endListener.onEndFinish();
				}
			}
		});
		animator.start();
	}
}
