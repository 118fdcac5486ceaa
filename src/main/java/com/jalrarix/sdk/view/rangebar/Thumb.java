package com.jalrarix.sdk.view.rangebar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;

import com.jalrarix.sdk.R;
import com.jalrarix.sdk.util.ScreenUtil;

/**
 * One thumb of the range bar. It is drawn either as a bitmap with an optional price tip above it
 * or as a coloured circle.
 */
class Thumb {
    private static final int DEFAULT_THUMB_COLOR_NORMAL = 0xFF33B5E5;
    private static final int DEFAULT_THUMB_COLOR_PRESSED = 0xFF33B5E5;
    private static final float DEFAULT_THUMB_RADIUS_DP = 14;
    private static final float MINIMUM_TARGET_RADIUS_DP = 24;
    /**价格小图标*/
    private boolean isTip = true;
    /**缩放比例*/
    private float xScale = 1.5f;
    private float yScale = 0.6f;
    /**距离父View的高度 单位px*/
    private final float mY;
    
    private final float mHalfWidthTip;
   /**
    * 价钱图标，显示在正常滑块上面
    */
    private final Bitmap tipImage;

    /**
     * Radius (in pixels) of the touch area of the thumb.
     */
    private final float mTargetRadiusPx;
    private boolean mIsPressed = false;
    /**
     * Normal Bitmap
     */
    private final Bitmap mImageNormal;
    private final float mHalfWidthNormal;
    private final float mHalfHeightNormal;
    /**
     * Pressed Bitmap
     */
    private final Bitmap mImagePressed;
    private final float mHalfWidthPressed;
    private final float mHalfHeightPressed;

    /**
     * X-coordinate of thumb's center position (in pixels).
     */
    private float mX;

    /**
     * Radius (in pixels) of the circle used.
     */
    private float mThumbRadiusPx;

    /**
     * Color of the circle when not pressed.
     */
    private int mThumbColorNormal;

    /**
     * Color of the circle when pressed.
     */
    private int mThumbColorPressed;

    /**
     * Use bitmap or circle.
     */
    private boolean mUseBitmap;

    /**
     * Paint object used to color circles.
     */
    private Paint mPaintNormal;
    private Paint mPaintPressed;
    private Paint mTipPaint;
    /**最小价格*/
    private float minValue;
    /**最大价格*/
    private float maxValue;
    /**总个数*/
    private int allIndex;
    /**当前左边的索引*/
    private int curLeftIndex;
    
    private Context ctx;

    Thumb(Context ctx, float y, int thumbColorNormal, int thumbColorPressed,
          float thumbRadiusDP, int thumbImageNormal, int thumbImagePressed,int thumbTip) {
        final Resources res = ctx.getResources();
        this.ctx = ctx;

        // Load the thumb images
        mImageNormal = BitmapFactory.decodeResource(res, thumbImageNormal);
        mImagePressed = BitmapFactory.decodeResource(res, thumbImagePressed);
       // -1 selects the bundled bg_qujian tip image.
       if(thumbTip==-1){
    	   tipImage  = BitmapFactory.decodeResource(res,R.drawable.bg_qujian);
       }else{
    	   tipImage  = BitmapFactory.decodeResource(res,thumbTip);
       }
       

        // Check if we're using images or circles as the thumbs
        if (thumbRadiusDP == -1 && thumbColorNormal == -1 && thumbColorPressed == -1) {
            mUseBitmap = true;
        } else {
            mUseBitmap = false;
            // Radius (with default)
            if (thumbRadiusDP == -1) {
                mThumbRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_THUMB_RADIUS_DP, res.getDisplayMetrics());
            } else {
                mThumbRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        thumbRadiusDP, res.getDisplayMetrics());
            }

            // Normal Color (with default)
            if (thumbColorNormal == -1) {
                mThumbColorNormal = DEFAULT_THUMB_COLOR_NORMAL;
            } else {
                mThumbColorNormal = thumbColorNormal;
            }

            // Pressed Color (with default)
            if (thumbColorPressed == -1) {
                mThumbColorPressed = DEFAULT_THUMB_COLOR_PRESSED;
            } else {
                mThumbColorPressed = thumbColorPressed;
            }

            // Set up paint
            mPaintNormal = new Paint();
            mPaintNormal.setColor(mThumbColorNormal);
            mPaintNormal.setAntiAlias(true);
            mPaintPressed = new Paint();
            mPaintPressed.setColor(mThumbColorPressed);
            mPaintPressed.setAntiAlias(true);
        }
        mTipPaint = new Paint();
        mTipPaint.setColor(Color.GRAY);
        mTipPaint.setTextSize(ScreenUtil.sp2px(ctx, 14));
        mTipPaint.setTextAlign(Paint.Align.CENTER);
        mTipPaint.setAntiAlias(true);

        // Calculate the radius in px
        mHalfWidthTip = (tipImage.getWidth()*xScale)/2;
        // Both images are decoded and measured in either mode, so both ids must decode to bitmaps
        // even when circles are drawn.
        mHalfHeightNormal = mImageNormal.getHeight() / 2f;
        mHalfWidthNormal = mImageNormal.getWidth() / 2f;
        mHalfHeightPressed = mImagePressed.getHeight() / 2f;
        mHalfWidthPressed = mImagePressed.getWidth() / 2f;
        // The touch radius is at least 24dp, and -1 for the radius yields 24dp. The int cast drops
        // fractional dp, so 30.7 becomes 30.
        mTargetRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (int)Math.max(MINIMUM_TARGET_RADIUS_DP, thumbRadiusDP), res.getDisplayMetrics());
        // Starts with the thumb's left edge at x = 0.
        mX = mHalfWidthNormal;
        mY = y;
    }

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

    /**
     * Square hit test: both axes within the target radius of the centre. The y-coordinate is fixed
     * at construction.
     */
    boolean isInTargetZone(float x, float y) {
        return Math.abs(x - mX) <= mTargetRadiusPx && Math.abs(y - mY) <= mTargetRadiusPx;
    }

    /**
     * Draw the thumb.
     * @param canvas
     * @param cIndex 当前左边索引/当前右边边索引
     * @param allIndx 总共格子数（步进）
     * @param maxValue 最大值
     * @param barLength 整个滑块的长度
     */
    void draw(final Canvas canvas,int cIndex,int allIndx,float maxValue,float barLength) {
        if (mUseBitmap) {
        	Bitmap bitmap ;
        	if(mIsPressed){
        		bitmap = mImagePressed;
        	}else{
        		bitmap = mImageNormal;
        	}
        	
        	// Clamps the index to 0..allIndx-1. allIndx needs to be at least 2 because the
        	// position and the price both divide by allIndx-1.
        	if(cIndex>allIndx-1)cIndex = allIndx-1;
        	if(cIndex<0)cIndex = 0;
        	// Bitmap mode ignores setX and derives the centre from the index, offset by half the
        	// scaled tip width so the tip stays inside the view at index 0. Example: tip half
        	// width 30, barLength 600, allIndx 7, cIndex 3 gives 30 + 3/6*600 = 330.
        	mX = getHalfWidthTip() + (float)(cIndex)/(allIndx-1)*barLength;
        	// The pressed image is placed with the normal image's half sizes, so both images
        	// should be the same size.
        	float top = mY - mHalfHeightNormal;
        	float left = mX-mHalfWidthNormal;
            canvas.drawBitmap(bitmap, left, top, null);
            
           
            if(isTip){
            	  Bitmap scaleBitMap = bitmapScale(xScale, yScale, tipImage);
            	  // Centred on the thumb and 10px above the top of its image.
            	  canvas.drawBitmap(scaleBitMap,mX-mHalfWidthTip , top-scaleBitMap.getHeight()-10, null);
            	  
            	  String price ;
            	  // The first step reads ¥0 and the last reads 不限. Any other step is
            	  // cIndex*maxValue/(allIndx-1) truncated to an int and shown in 万. Example:
            	  // maxValue 300, allIndx 7, cIndex 2 gives ¥100万. The price comes from the
            	  // maxValue argument, not the field.
            	  if(cIndex==0){
            		  price = "¥0";
            	  }else if(cIndex==allIndx-1){
            		  price = "不限";
            	  }else {
            		  price = "¥"+(int)(cIndex*maxValue/(allIndx-1))+"万";
            	  }
            		  
            	  // The text baseline sits two thirds of the tip height above the image top, moved
            	  // down by 4dp.
            	  canvas.drawText(price,mX, top-scaleBitMap.getHeight()*2/3 + ScreenUtil.dip2px(ctx, 4), mTipPaint);
            }
        } else {
            if (mIsPressed) {
                canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintPressed);
            } else {
                canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintNormal);
            }
        }
    }
    
    
    /**
     * Compute the new size of the Bitmap based on the scaling factors passed
     * in, then resize the original bitmap to those dimensions.
     * 
     * @param widthPercentage
     *            the scalar to be used in resizing the Bitmap's width
     * @param heightPercentage
     *            the scalar to be used in resizing the Bitmap's height
     * @param desired
     *            the original Bitmap that is to be resized
     * @return the resized Bitmap sent in as desired
     */
    protected Bitmap bitmapScale(float widthPercentage,
            float heightPercentage, Bitmap desired) {
    	
        // The new size is truncated to ints, e.g. 40x50 at 1.5 and 0.6 becomes 60x30. A factor
        // that truncates a side to 0 makes createBitmap throw.
        int newWidth = (int) (desired.getWidth() * widthPercentage);
        int newHeight = (int) (desired.getHeight() * heightPercentage);
        Bitmap afterBitmap = Bitmap.createBitmap(newWidth, newHeight,
                desired.getConfig());
        Canvas cav = new Canvas(afterBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(widthPercentage, heightPercentage);
        cav.drawBitmap(desired, matrix, null);
        return afterBitmap;
    }

	public void setTip(boolean isTip){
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
