package com.jalrarix.fang100.ui.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows images through Universal Image Loader, which MLSApplication initialises. Images are
 * cached in memory and on disk.
 */
public class ImageLoaderUtil {

	private static ImageLoaderUtil instance = new ImageLoaderUtil();
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).build();

	public static ImageLoaderUtil getInstance() {
		return instance;
	}

	public void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * The default image shows while loading, for an empty url and on failure.
	 */
	public void displayImage(String url, ImageView imageView, int defaultResId) {
		ImageLoader.getInstance().displayImage(url, imageView,
				new DisplayImageOptions.Builder().cloneFrom(options).showImageOnLoading(defaultResId)
						.showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId).build());
	}

	public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, imageView, options, listener);
	}
}
