package com.jalrarix.sdk.volley.netImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Looper;
import android.widget.ImageView.ScaleType;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads images through a Volley RequestQueue into an ImageCache. Requests for the same URL and
 * size share one network request; the decoded bitmap is cached under the URL and size, and the
 * Context goes to the cache with it (ImageMemoryCache also writes it to its file cache). Use it
 * on the main thread only.
 */
public class ImageLoader {
	private final RequestQueue mRequestQueue;
	private final ImageCache mCache;
	private final HashMap<String, BatchedImageRequest> mInFlightRequests = new HashMap<String, BatchedImageRequest>();

	public interface ImageCache {
		Bitmap getBitmap(String url);

		void putBitmap(Context ctx, String key, Bitmap bitmap);

		void putBitmap(String url, Bitmap bitmap);
	}

	/**
	 * onResponse is called at once from get (isImmediate true), with the cached bitmap or with
	 * null while the request runs, then again with the bitmap when it arrives. Errors go to
	 * onErrorResponse.
	 */
	public interface ImageListener extends Response.ErrorListener {
		void onResponse(ImageContainer response, boolean isImmediate);
	}

	public ImageLoader(RequestQueue queue, ImageCache imageCache) {
		mRequestQueue = queue;
		mCache = imageCache;
	}

	/**
	 * @param maxWidth the largest width to decode to, 0 for the image's own
	 * @param maxHeight the largest height to decode to, 0 for the image's own
	 */
	public ImageContainer get(final Context ctx, String requestUrl, ImageListener imageListener, int maxWidth,
			int maxHeight) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
		}
		final String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight);
		Bitmap cachedBitmap = mCache.getBitmap(cacheKey);
		if (cachedBitmap != null) {
			ImageContainer container = new ImageContainer(cachedBitmap, requestUrl, null, null);
			imageListener.onResponse(container, true);
			return container;
		}

		ImageContainer imageContainer = new ImageContainer(null, requestUrl, cacheKey, imageListener);
		imageListener.onResponse(imageContainer, true);

		BatchedImageRequest request = mInFlightRequests.get(cacheKey);
		if (request != null) {
			request.mContainers.add(imageContainer);
			return imageContainer;
		}

		Request<?> newRequest = new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap response) {
				mCache.putBitmap(ctx, cacheKey, response);
				BatchedImageRequest done = mInFlightRequests.remove(cacheKey);
				if (done != null) {
					for (ImageContainer container : done.mContainers) {
						container.mBitmap = response;
						container.mListener.onResponse(container, false);
					}
				}
			}
		}, maxWidth, maxHeight, ScaleType.CENTER_INSIDE, Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				BatchedImageRequest failed = mInFlightRequests.remove(cacheKey);
				if (failed != null) {
					for (ImageContainer container : failed.mContainers) {
						container.mListener.onErrorResponse(error);
					}
				}
			}
		});
		mRequestQueue.add(newRequest);
		mInFlightRequests.put(cacheKey, new BatchedImageRequest(newRequest, imageContainer));
		return imageContainer;
	}

	private static String getCacheKey(String url, int maxWidth, int maxHeight) {
		return "#W" + maxWidth + "#H" + maxHeight + url;
	}

	/**
	 * One caller's view of a request: the bitmap once loaded, and the way to drop interest in it.
	 */
	public class ImageContainer {
		private Bitmap mBitmap;
		private final String mRequestUrl;
		private final String mCacheKey;
		private final ImageListener mListener;

		ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
			mBitmap = bitmap;
			mRequestUrl = requestUrl;
			mCacheKey = cacheKey;
			mListener = listener;
		}

		/**
		 * Stops delivering to this container's listener; the network request is cancelled when no
		 * other container waits for it.
		 */
		public void cancelRequest() {
			if (mListener == null) {
				return;
			}
			BatchedImageRequest request = mInFlightRequests.get(mCacheKey);
			if (request != null && request.mContainers.remove(this) && request.mContainers.isEmpty()) {
				request.mRequest.cancel();
				mInFlightRequests.remove(mCacheKey);
			}
		}

		public Bitmap getBitmap() {
			return mBitmap;
		}

		public String getRequestUrl() {
			return mRequestUrl;
		}
	}

	private static class BatchedImageRequest {
		private final Request<?> mRequest;
		private final List<ImageContainer> mContainers = new ArrayList<ImageContainer>();

		BatchedImageRequest(Request<?> request, ImageContainer container) {
			mRequest = request;
			mContainers.add(container);
		}
	}
}
