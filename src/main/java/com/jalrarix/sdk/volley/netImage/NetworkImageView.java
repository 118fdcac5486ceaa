package com.jalrarix.sdk.volley.netImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.jalrarix.sdk.util.DensityUtil;
import com.jalrarix.sdk.util.LogUtil;
import com.jalrarix.sdk.util.NetUtil;
import com.jalrarix.sdk.util.ScreenUtil;

public class NetworkImageView extends ImageView {
	private NetworkImageView imageViewInstance;// 当前imageView的实例
	private String mUrl;
	private int mDefaultImageId;
	private int mErrorImageId;
	private Bitmap mLocalBitmap;// 本地图片资源
	private ImageLoader mImageLoader;
	private ImageLoader.ImageContainer mImageContainer;
	private boolean isStretch = false;// 图片是否拉升至满屏，默认为false
	private boolean isCustomQuality = false; // 是否自定义画质
	private Context contex;
	private String mImgQuality = "m";
	private int mMinW;
	private int mRealW;
	private int mRealH;

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.imageViewInstance = this;
	}

	public NetworkImageView(Context context) {
		this(context, null);
		this.imageViewInstance = this;
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.imageViewInstance = this;
	}

	public void setImageUrl(Context ctx, String url, ImageLoader imageLoader) {
		contex = ctx;
		mUrl = url;
		mImageLoader = imageLoader;
		mMinW = 0;
		mRealW = 0;
		mRealH = 0;
		loadImageIfNecessary(false);
	}
	/**
	 * realW and realH, when both are positive, are applied as the view's layout size in pixels
	 * once the image arrives.
	 */
	public void setImageUrl(Context ctx, String url, ImageLoader imageLoader, final int realW,  final int realH) {
		contex = ctx;
		mUrl = url;
		mImageLoader = imageLoader;
		mMinW = 0;
		mRealW = realW;
		mRealH = realH;
		loadImageIfNecessary(false, 0, realW, realH);
	}
	
	/**
	 * minW is in dp and becomes a minimum layout width once the image arrives.
	 */
	public void setImageUrl(Context ctx, String url, ImageLoader imageLoader, final int minW) {
		contex = ctx;
		mUrl = url;
		mImageLoader = imageLoader;
		mMinW = minW;
		mRealW = 0;
		mRealH = 0;
		loadImageIfNecessary(false, minW,  0,  0);
	}
	/**
	 * Sets the default image resource ID to be used for this view until the attempt to load it completes.
	 * 
	 * @param defaultImage
	 * 
	 */
	public void setDefaultImageResId(int defaultImage) {
		mDefaultImageId = defaultImage;
	}

	/**
	 * Sets the error image resource ID to be used for this view in the event that the image requested fails to load.
	 * 
	 * @param errorImage
	 */
	public void setErrorImageResId(int errorImage) {
		mErrorImageId = errorImage;
	}

	/**
	 * 设置本地图片
	 * 
	 * @param bitmap
	 * 
	 */
	public void setLocalImageBitmap(Bitmap bitmap) {
		mLocalBitmap = bitmap;
	}

	/**
	 * 设置图片是否拉升至满屏
	 * 
	 * @param isStretch
	 * 
	 */
	public void setStretch(boolean isStretch) {
		this.isStretch = isStretch;
	}

	/**
	 * Loads the image for the view if it isn't already loaded.
	 * 
	 * @param isInLayoutPass
	 *            True if this was invoked from a layout pass, false otherwise.
	 */
	private void loadImageIfNecessary(final boolean isInLayoutPass) {
		loadImageIfNecessary(isInLayoutPass, 0, 0, 0);
	}
	private void loadImageIfNecessary(final boolean isInLayoutPass, final int minW, final int realW, final int realH) {
		int width = getWidth();
		int height = getHeight();
		final int realWidth = realW;
		final int realHeight = realH;
		final int minWidth = minW;
		boolean wrapWrapcontent = false;
		boolean wrapHeightcontent = false;
		boolean isFullyWrapContent = false;
		if (getLayoutParams()!= null) {
			wrapWrapcontent = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT ? true : false;
			wrapHeightcontent = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ? true
					: false;
			isFullyWrapContent = wrapWrapcontent && wrapHeightcontent;			
		}

		// Until the view has a size, the load is skipped unless both dimensions are wrap_content.
		// Each onLayout() calls back in, so the load is retried once layout gives a size.
		if (width == 0 && height == 0 && !isFullyWrapContent) {
			return;
		}
		// if the URL to be loaded in this view is empty, cancel any old requests and clear the currently loaded image.
		if (TextUtils.isEmpty(mUrl)) {
			if (mImageContainer != null) {
				mImageContainer.cancelRequest();
				mImageContainer = null;
			}
			setDefaultImageOrNull();
			return;
		}

		// if there was an old request in this view, check if it needs to be canceled.
		if (mImageContainer != null && mImageContainer.getRequestUrl() != null) {
			// The same URL is already requested or shown, so the existing request is kept and
			// nothing is reset.
			if (mImageContainer.getRequestUrl().equals(mUrl)) {
				return;
			} else {
				mImageContainer.cancelRequest();
				setDefaultImageOrNull();
			}
		} else {
			setDefaultImageOrNull();
		}
		// A wrap_content dimension is passed to the loader as 0 instead of its measured size.
		int maxWidth = wrapWrapcontent ? 0 : width;
		int maxHeight = wrapHeightcontent ? 0 : height;
		// The pre-existing content of this view didn't match and we were neither in fullscale nor wrapcontent
		// land,
		// so fire off a request to actually load the image.
		if (isCustomQuality) {
			int cWidth = 0;
			int cHeight = 0;
			// Network type codes 1 to 4 pick the quality tag and shrink the requested size. Any
			// other code leaves cWidth and cHeight at 0 and keeps the previous quality. For
			// example, with dpi 480 and dpiRange 80, type 1 requests (480 - 160) / 480 of the
			// width, so 1080 becomes 720.
			if (NetUtil.getNetWorkType(contex) == 1) {
				cWidth = (int) (maxWidth * (DensityUtil.dpi - 2 * DensityUtil.dpiRange) / DensityUtil.dpi);
				cHeight = (int) (maxHeight * (DensityUtil.dpi - 2 * DensityUtil.dpiRange) / DensityUtil.dpi);
				mImgQuality = "l";
			} else if (NetUtil.getNetWorkType(contex) == 2) {
				cWidth = (int) (maxWidth * (DensityUtil.dpi - DensityUtil.dpiRange) / DensityUtil.dpi);
				cHeight = (int) (maxHeight * (DensityUtil.dpi - DensityUtil.dpiRange) / DensityUtil.dpi);
				mImgQuality = "m";
			} else if (NetUtil.getNetWorkType(contex) == 3) {
				// Type 3 requests 90 percent, so 1080 becomes 972.
				cWidth = maxWidth * 9 / 10;
				cHeight = maxHeight * 9 / 10;
				mImgQuality = "h";
			} else if (NetUtil.getNetWorkType(contex) == 4) {
				cWidth = maxWidth;
				cHeight = maxHeight;
				mImgQuality = "xh";
			}
			StringBuffer urlBuffer = new StringBuffer(mUrl);
			urlBuffer.append("&quality=").append(mImgQuality).append("&width=").append(cWidth).append("&height=")
					.append(cHeight);
			if (urlBuffer.length() > 0) {
				// mUrl holds the rewritten URL. On the next layout pass it matches the container's
				// request URL and returns early, instead of issuing a new request.
				mUrl = urlBuffer.toString();
				LogUtil.e("=====ImgUrl=======", mUrl);
			}
		}
		ImageLoader.ImageContainer newContainer = mImageLoader.get(contex, mUrl, new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// With no error image set, whatever placeholder is currently shown stays.
				if (mErrorImageId != 0) {
					if (mDefaultImageId != 0) {
						scalImageView(imageViewInstance);
					}
					setImageResource(mErrorImageId);
				}
			}

			@Override
			public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
				// If this was an immediate response that was delivered inside of a layout
				// pass do not set the image immediately as it will trigger a requestLayout
				// inside of a layout. Instead, defer setting the image by posting back to
				// the main thread.
				if (isImmediate && isInLayoutPass) {
					post(new Runnable() {
						@Override
						public void run() {
							onResponse(response, false);
						}
					});
					return;
				}

				// according to the original image's width and height to set ImageView's width and height
				if (response.getBitmap() != null) {
					// Sizing precedence: full-width stretch first, then an explicit realW/realH,
					// then a size derived from the bitmap with minW as the lower bound.
					if (isStretch) {
						scalImageView(imageViewInstance, response.getBitmap());
					} else if(realWidth>0&& realHeight>0) {
						scalImageView(imageViewInstance, response.getBitmap(), realWidth, realHeight);
					} else {
						scalImageViewByBitmap(imageViewInstance, response.getBitmap(), minWidth);
					}
					setImageBitmap(response.getBitmap());
				}

			}
		}, maxWidth, maxHeight);

		// update the ImageContainer to be the new bitmap container.
		mImageContainer = newContainer;
	}

	/**
	 * Placeholder precedence: the local bitmap, then the default resource, otherwise the view is
	 * cleared.
	 */
	private void setDefaultImageOrNull() {
		if (mLocalBitmap != null) {
			scalImageView(imageViewInstance, mLocalBitmap);
			setImageBitmap(mLocalBitmap);
		} else if (mDefaultImageId != 0) {
			scalImageView(imageViewInstance);
			setImageResource(mDefaultImageId);
		} else {
			setImageBitmap(null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		loadImageIfNecessary(true, mMinW, mRealW, mRealH);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mImageContainer != null) {
			// If the view was bound to an image request, cancel it and clear out the image from the view.
			mImageContainer.cancelRequest();
			setImageBitmap(null);
			// also clear out the container so we can reload the image if necessary.
			mImageContainer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	/**
	 * 直接用bitmap去做拉伸，计算高度无效时默认高度为200
	 * 
	 * @param imageView
	 * @param bitmap
	 */
	public void scalImageView(final NetworkImageView imageView, final Bitmap bitmap) {
		scalImageView(imageView, bitmap, 200);
	}	 
	
	/**
	 * 按默认图片的宽高比例设置ImageView的宽高
	 */
	public void scalImageView(final NetworkImageView imageView) {
		final NetworkImageView finalImageView = imageView;
		BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inJustDecodeBounds = true;
		  // This reads only the bounds of the default resource, without allocating pixels. Its
		  // aspect ratio sizes the view.
		  BitmapFactory.decodeResource(getResources(), mDefaultImageId, options);  
          int height = options.outHeight;
		int width = imageView.getWidth() > 0 ? imageView.getWidth() : ScreenUtil
				.getScreenWidth(imageView.getContext());
		final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		// Height keeps the resource's aspect ratio. For example, a 300x200 resource at width 1080
		// gives a height of 720.
		lp.height = height * width / options.outWidth;
		lp.width = width;
		// setLayoutParams() requests a new layout. Posting it defers the change out of the layout
		// pass this may be called from. The Handler binds to the calling thread's looper.
		Handler delayHandler = new Handler();
		delayHandler.post(new Runnable() { 
			@Override
			public void run() {
				finalImageView.setLayoutParams(lp); 
			}
		});
	}  
	 
	public void scalImageViewByBitmap(final NetworkImageView imageView, final Bitmap bitmap, final int minW) {
		final NetworkImageView finalImageView = imageView;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int width_image = width > ScreenUtil.getScreenWidth(imageView.getContext()) ? ScreenUtil
				.getScreenWidth(imageView.getContext()) : width;
		if (minW > 0)
			width_image = width_image < ScreenUtil.dip2px(getContext(), minW) ? ScreenUtil.dip2px(
					getContext(), minW) : width_image;
		// The float cast keeps the ratio from truncating to 0. A result of 0 or less falls back to
		// 200.
		height = (int) ((width_image * height) / (float) width);
		if (height <= 0)
			height = 200;
		final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.height = height;
		lp.width = width_image;
		Handler delayHandler = new Handler();
		delayHandler.post(new Runnable() {
			@Override
			public void run() {
				finalImageView.setLayoutParams(lp);
			}
		});
	}
	 
	public void scalImageView(final NetworkImageView imageView, Bitmap bitmap, final int realW, final int realH) {
		final NetworkImageView finalImageView = imageView;
		final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.height = realH;
		lp.width = realW;
		Handler delayHandler = new Handler();
		delayHandler.post(new Runnable() {
			@Override
			public void run() {
				finalImageView.setLayoutParams(lp);
			}
		});
	}  
	public void scalImageView(final NetworkImageView imageView, Bitmap bitmap, final int defH) {
		final NetworkImageView finalImageView = imageView;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int	width_image = imageView.getWidth() > 0 ? imageView.getWidth() : ScreenUtil
				.getScreenWidth(imageView.getContext());
		// The bitmap's aspect ratio is scaled to the view width, or to the screen width before
		// layout. For example, a 400x300 bitmap at 1080 gives a height of 810. A result of 0 or
		// less uses defH.
		height = (int) ((width_image * height) / (float) width);
		if (height <= 0)
			height = defH;
		final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.height = height;
		lp.width = width_image;
		Handler delayHandler = new Handler();
		delayHandler.post(new Runnable() {
			@Override
			public void run() {
				finalImageView.setLayoutParams(lp);
			}
		});
	}
}
