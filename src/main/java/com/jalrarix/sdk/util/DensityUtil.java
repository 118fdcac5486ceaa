package com.jalrarix.sdk.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {
	/**
	 * The screen density in dpi, read from the system at class load (160 when it reports none).
	 */
	public static float dpi = Resources.getSystem().getDisplayMetrics().densityDpi > 0 ? Resources
			.getSystem().getDisplayMetrics().densityDpi : 160;
	/**
	 * One step down in density. NetworkImageView asks slow networks for images one or two steps
	 * smaller: (dpi - dpiRange) / dpi and (dpi - 2 * dpiRange) / dpi of the view size, that is 5/6
	 * and 2/3.
	 */
	public static float dpiRange = dpi / 6;

	public static int dip2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
