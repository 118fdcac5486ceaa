/*
 * Draws one range-bar thumb, either as a bitmap with a value bubble above it or as a plain filled
 * circle. The constructor picks the style: any custom radius or color selects the circle, and
 * otherwise the bitmaps are used. In bitmap mode draw places the thumb from a step index and the
 * bar length, while circle mode draws at the x given to setX. press and release switch the look,
 * and isInTargetZone tests touches.
 */
package com.jalrarix.fang100.ui.view.rangebar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;

import com.jalrarix.fang100.R;
import com.jalrarix.sdk.util.ScreenUtil;

/**
 * Draws a single thumb
 */
class Thumb {
	private static final int DEFAULT_THUMB_COLOR_NORMAL = 0xFF33B5E5;
	private static final int DEFAULT_THUMB_COLOR_PRESSED = 0xFF33B5E5;

	private Context ctx;
	private boolean isTip = true;

	private boolean mUseBitmap;
	private float mX;
	private final float mY;

	// for normal color circle state
	private int mThumbColorNormal;
	private int mThumbColorPressed;

	// for normal bitmap state
	private final Bitmap mImageNormal;

	private final Bitmap tipImage;
	private final float mHalfWidthTip;
	private final float mHalfWidthNormal;
	private final float mHalfHeightNormal;
	private static final float DEFAULT_THUMB_RADIUS_DP = 14;
	private float mThumbRadiusPx;

	private float minValue;
	private float maxValue;
	// different things this class should do based on its state
	private boolean mIsPressed = false;
	private Paint mPaintNormal;
	private Paint mPaintPressed;
	// for pressed bitmap state
	private final Bitmap mImagePressed;
	private final float mHalfWidthPressed;
	private final float mHalfHeightPressed;
	// used to determine if a touch is valid
	private final float mTargetRadiusPx;

	// 气泡显示文字Paint
	private Paint mTipPaint;
	private int allIndex;
	private int curLeftIndex;

	// 气泡图片拉伸系数
	private float xScale = 1.5f;
	private float yScale = 0.6f;

	// magic numbers
	private static final float MINIMUM_TARGET_RADIUS_DP = 24;

	/**
	 * @param ctx
	 * @param y
	 *            The y-coordinate in pixels
	 * @param thumbColorNormal
	 *            Custom color for Thumb
	 * @param thumbColorPressed
	 *            Custom color for pressed Thumb
	 * @param thumbRadiusDips
	 *            Custom radius in dp
	 */
	Thumb(Context ctx, float y, int thumbColorNormal, int thumbColorPressed,
			float thumbRadiusDips, int thumbImageNormal, int thumbImagePressed,
			int thumbTip) {

		Resources res = ctx.getResources();
		this.ctx = ctx;

		// initialize the bitmaps
		mImageNormal = BitmapFactory.decodeResource(res, thumbImageNormal);
		mImagePressed = BitmapFactory.decodeResource(res, thumbImagePressed);
		// -1 means no custom bubble, so the built-in one is decoded.
		if (thumbTip == -1) {
			this.tipImage = BitmapFactory.decodeResource(res,
					R.drawable.bg_qujian);
		} else {
			this.tipImage = BitmapFactory.decodeResource(res, thumbTip);
		}

		// if radius or any color is custom, draw a circle instead of the bitmaps
		if (thumbRadiusDips != -1f || thumbColorNormal != -1
				|| thumbColorPressed != -1) {
			mUseBitmap = false;
			// use the default radius unless a custom one is given
			if (thumbRadiusDips == -1f) {
				mThumbRadiusPx = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, DEFAULT_THUMB_RADIUS_DP,
						res.getDisplayMetrics());
			} else {
				mThumbRadiusPx = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, thumbRadiusDips,
						res.getDisplayMetrics());
			}
			// use the default colors unless custom ones are given
			if (thumbColorNormal == -1)
				mThumbColorNormal = DEFAULT_THUMB_COLOR_NORMAL;
			else
				mThumbColorNormal = thumbColorNormal;
			if (thumbColorPressed == -1)
				mThumbColorPressed = DEFAULT_THUMB_COLOR_PRESSED;
			else
				mThumbColorPressed = thumbColorPressed;

			mPaintNormal = new Paint();
			mPaintNormal.setColor(mThumbColorNormal);
			mPaintNormal.setAntiAlias(true);

			mPaintPressed = new Paint();
			mPaintPressed.setColor(mThumbColorPressed);
			mPaintPressed.setAntiAlias(true);
		} else {
			mUseBitmap = true;
		}

		mTipPaint = new Paint();
		mTipPaint.setColor(Color.GRAY);
		mTipPaint.setTextSize(ScreenUtil.sp2px(ctx, 14));
		mTipPaint.setTextAlign(Paint.Align.CENTER);
		mTipPaint.setAntiAlias(true);

		// initialize constants
		mHalfWidthTip = ((float) tipImage.getWidth() * xScale) / 2f;
		mHalfWidthNormal = (float) mImageNormal.getWidth() / 2f;
		mHalfHeightNormal = (float) mImageNormal.getHeight() / 2f;
		mHalfWidthPressed = (float) mImagePressed.getWidth() / 2f;
		mHalfHeightPressed = (float) mImagePressed.getHeight() / 2f;

		// The touch radius is at least 24dp, and an unset radius of -1 also yields 24dp. The value
		// is cut to whole dp before conversion.
		mTargetRadiusPx = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				(int) Math.max(MINIMUM_TARGET_RADIUS_DP, thumbRadiusDips),
				res.getDisplayMetrics());
		// Starts the center half a thumb width in, so the thumb's left edge sits at x 0.
		mX = mHalfWidthNormal;
		mY = y;
	}

	// Getters & Setters
	float getHalfWidth() {
		return mHalfWidthNormal;
	}

	float getHalfWidthTip() {
		return mHalfWidthTip;
	}

	float getHalfNormalWidth() {
		return mHalfWidthNormal;
	}

	float getHalfHeight() {
		return mHalfHeightNormal;
	}

	void setX(float x) {
		mX = x;
	}

	float getX() {
		return mX;
	}

	boolean isPressed() {
		return mIsPressed;
	}

	void press() {
		mIsPressed = true;
	}

	void release() {
		mIsPressed = false;
	}

	boolean isInTargetZone(float x, float y) {
		// A touch counts inside a square around the center whose sides are twice the target
		// radius, not inside a circle.
		if (Math.abs(x - mX) <= mTargetRadiusPx
				&& Math.abs(y - mY) <= mTargetRadiusPx) {
			return true;
		} else {
			return false;
		}
	}

	void draw(final Canvas canvas, int cIndex, int allIndx, float maxValue,
			float barLength) {
		if (mUseBitmap) {
			final Bitmap thumbImage = mIsPressed ? mImagePressed : mImageNormal;

			// Clamp the step index into 0..allIndx-1 before placing the thumb.
			if (cIndex > allIndx - 1) {
				cIndex = allIndx - 1;
			}
			if (cIndex < 0) {
				cIndex = 0;
			}

			// The offset by the bubble's half width lets the bubble fit at the ends. With half tip
			// width 30, barLength 400, allIndx 5 and cIndex 2: 30 + 2/4*400 = 230.
			mX = this.getHalfWidthTip() + cIndex / (float) (allIndx - 1)
					* barLength;

			float normalTop = mY - mHalfHeightNormal;
			float normalLeft = mX - mHalfWidthNormal;

			canvas.drawBitmap(thumbImage, normalLeft, normalTop, null); // 滑块

			if (isTip) {
				Bitmap newBitMap = bitmapScale(xScale, yScale, tipImage);

				// The bubble's bottom sits 10px above the thumb's top edge.
				canvas.drawBitmap(newBitMap, mX - mHalfWidthTip, normalTop
						- newBitMap.getHeight() - 10, null);// 气泡
				String str = "";
				// Both end steps show the same fixed label. Inner steps scale linearly to the
				// maxValue argument and are truncated, so cIndex 2 of 5 steps with maxValue 100
				// gives 50.
				if (cIndex == 0) {
					str = "不限";
				} else if (cIndex == allIndx - 1) {
					str = "不限";
				} else {
					str = ((int) (cIndex * maxValue / (allIndx - 1))) + "";
				}
				// The text baseline sits two thirds of the bubble's height above the thumb's top,
				// pushed down by 4dp.
				canvas.drawText(str, mX, normalTop - newBitMap.getHeight() * 2
				/ 3 + ScreenUtil.dip2px(ctx, 4), mTipPaint);
			}
		} else {
			// Circle mode draws at mX as last set, not from the index.
			if (mIsPressed) {
				canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintPressed);
			} else {
				canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintNormal);

			}
		}

	}

	/**
	 * Returns a new bitmap sized by the two factors and truncated to whole pixels, so 40x50 with
	 * 1.5 and 0.6 gives 60x30. The source is drawn into it through a scale matrix.
	 */
	protected Bitmap bitmapScale(float scaleX, float scaleY, Bitmap bm) {
		// 创建一个指定大小的位图
		Bitmap afterBitmap = Bitmap.createBitmap((int) (bm
				.getWidth() * scaleX), (int) (bm.getHeight() * scaleY), bm
				.getConfig());

		// 关联画布
		Canvas cav = new Canvas(afterBitmap);

		// 设置缩放参数
		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, scaleY);

		// 绘制缩放后的图
		cav.drawBitmap(bm, matrix, null);

		return afterBitmap;
	}

	public void setTip(boolean isTip) {
		this.isTip = isTip;
	}

	public void setMinValue(float minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	public void setAllIndex(int allIndex) {
		this.allIndex = allIndex;
	}

	public void setCurLeftIndex(int curLeftIndex) {
		this.curLeftIndex = curLeftIndex;
	}
}
