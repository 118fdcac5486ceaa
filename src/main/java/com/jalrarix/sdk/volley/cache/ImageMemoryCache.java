/*
 * Keeps decoded bitmaps in memory in two layers, keyed by URL or cache key. A size-bounded LRU
 * holds strong references, and bitmaps it drops move into a soft-reference map that the garbage
 * collector may clear under memory pressure. Lookups check the strong layer first, then the soft
 * layer, and promote soft hits back into the strong one. Both layers are shared through a single
 * lazily created instance.
 */
package com.jalrarix.sdk.volley.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.jalrarix.sdk.volley.netImage.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageMemoryCache implements ImageLoader.ImageCache {
	private static final int SOFT_CACHE_SIZE = 50;// 软引用缓冲区大小
	/**
	 * The heap limit is converted to kilobytes so that it uses the same unit as sizeOf.
	 */
	private final int maxMemory =(int) (Runtime.getRuntime().maxMemory() / 1024);
	private static LinkedHashMap<String, SoftReference<Bitmap>> mSoftCache;
	private static ImageMemoryCache sInstance;
	/**
	 * The budget is one eighth of the heap, e.g. a 262144 KB heap gives a 32768 KB budget.
	 */
	private final int cacheSize = maxMemory / 8;
	private LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(
			cacheSize) {
		/**
		 * 测量图片大小
		 */
		@Override
		@TargetApi(12)
		protected int sizeOf(String key, Bitmap value) {
			// Sizes are in KB, which keeps them comparable with cacheSize; a null value counts as
			// zero.
			return value!=null?value.getByteCount() / 1024:0;
		}

		/**
		 * 当强引用缓存不够的时候，就把最近最少使用的对象存入到软引用缓存
		 */
		protected void entryRemoved(boolean evicted, String key,
				Bitmap oldValue, Bitmap newValue) {
			// This also fires on explicit remove and on replacement, not only when the LRU evicts
			// an entry.
			if (oldValue != null) {
				mSoftCache.put(key, new SoftReference<Bitmap>(oldValue));
			}
		}
	};

		public ImageMemoryCache(Context context) {
		// 软引用缓存区
		mSoftCache = new LinkedHashMap<String, SoftReference<Bitmap>>(
				SOFT_CACHE_SIZE, 0.75f, true) {
			private static final long serialVersionUID = 6040103833179403725L;

			protected boolean removeEldestEntry(
					Map.Entry<String, SoftReference<Bitmap>> eldest) {
				if (size() > SOFT_CACHE_SIZE) {
					return true;
				}
				return false;
			}
		};
	}

	public static ImageMemoryCache getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ImageMemoryCache(context);
		}
		return sInstance;
	}

	/**
	 * 从缓存中获取图片
	 */
	public Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap;
		synchronized (mMemoryCache) {
			bitmap = mMemoryCache.get(url);
			if (bitmap != null) {
				mMemoryCache.remove(url);
				mMemoryCache.put(url, bitmap);
				return bitmap;
			}
		}

		synchronized (mSoftCache) {
			SoftReference<Bitmap> bitmapReference = mSoftCache.get(url);
			if (bitmapReference != null) {
				bitmap = bitmapReference.get();
				if (bitmap != null) {
					// A soft hit moves back into the strong cache and out of the soft map.
					mMemoryCache.put(url, bitmap);
					mSoftCache.remove(url);
					return bitmap;
				} else {
					// The referent was already collected, so the empty reference is dropped.
					mSoftCache.remove(url);
				}
			}
		}
		return null;
	}

	/**
	 * 添加图片到缓存
	 */
	public void addBitmapToCache(String url, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (mMemoryCache) {
				mMemoryCache.put(url, bitmap);
			}
		}
	}

	public void clearCache() {
		// Only the soft layer is cleared; strong entries remain.
		mSoftCache.clear();
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// The lookup can promote a soft entry, so a key is only added when neither layer has it.
		if (getBitmapFromMemCache(key) == null)
			mMemoryCache.put(key, bitmap);
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return getBitmapFromCache(key);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return getBitmapFromMemCache(url);
	}

	@Override
	public void putBitmap(Context ctx, String cacheKey, Bitmap response) {
		addBitmapToMemoryCache(cacheKey, response);
		// The bitmap is also saved to the file cache.
		ImageFileCache.getInstance().saveBitmap(ctx, response, cacheKey);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		addBitmapToMemoryCache(url, bitmap);
	}

}
