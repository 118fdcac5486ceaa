/*
 * Converts dp and sp to pixels and reads the screen width, all from the context's display metrics.
 */
package com.jalrarix.sdk.util;

import android.content.Context;

public class ScreenUtil {

	public static int dip2px(Context context, int dp) {
		// Adding 0.5f before the int cast rounds to the nearest pixel.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static float sp2px(Context context, int sp) {
		return sp * context.getResources().getDisplayMetrics().scaledDensity;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
