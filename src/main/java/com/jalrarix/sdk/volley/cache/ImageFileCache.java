/*
 * A single shared instance queues every save on one writer thread, so saves run one at a time in
 * call order and the caller returns at once. The file path is worked out on the caller's thread,
 * while the folder is made and the PNG written on the writer thread. A later save under the same
 * key overwrites the earlier file, and any write error is only logged.
 */
package com.jalrarix.sdk.volley.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Writes bitmaps as PNG files under the app's cache directory (images/), one file per key named
 * by the key's MD5, on a background thread.
 */
public class ImageFileCache {
	private static final String TAG = "ImageFileCache";
	private static ImageFileCache sInstance;
	/**
	 * A daemon thread, so pending writes never hold the JVM open.
	 */
	private final ExecutorService mWriter = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, TAG);
			t.setDaemon(true);
			return t;
		}
	});

	public static synchronized ImageFileCache getInstance() {
		if (sInstance == null) {
			sInstance = new ImageFileCache();
		}
		return sInstance;
	}

	public void saveBitmap(Context context, final Bitmap bitmap, String key) {
		if (context == null || bitmap == null || key == null) {
			return;
		}
		final File file = new File(new File(context.getCacheDir(), "images"), md5(key) + ".png");
		mWriter.execute(new Runnable() {
			@Override
			public void run() {
				// The result of mkdirs is not checked; if the folder cannot be made, the
				// FileOutputStream error below is logged instead.
				file.getParentFile().mkdirs();
				OutputStream out = null;
				try {
					out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} catch (IOException | RuntimeException e) {
					// a recycled bitmap cannot be written
					Log.e(TAG, "saveBitmap " + file, e);
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
						}
					}
				}
			}
		});
	}

	private static String md5(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			// %032x pads with leading zeros, so every name is 32 hex digits, even when the digest
			// starts with zero bytes.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException | IOException e) {
			return String.valueOf(key.hashCode());
		}
	}
}
