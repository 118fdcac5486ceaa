package com.jalrarix.sdk.util;

import android.graphics.Bitmap;
import android.os.Build;

public class CompatUtils {

	/**
	 * The bytes a bitmap's pixels take, 0 for null.
	 */
	public static long getBitmapSize(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return bitmap.getAllocationByteCount();
		}
		return (long) bitmap.getRowBytes() * bitmap.getHeight();
	}
}
