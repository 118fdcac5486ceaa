/*
 * Small numeric helpers: half-up decimal rounding of doubles and pixel to scaled-pixel conversion.
 */
package com.jalrarix.fang100.ui.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

	/**
	 * Rounds half up to scale decimals: 1.005 with 2 gives 1.01.
	 */
	public static double convertDouble(double value, int scale) {
		// Double.toString gives the shortest decimal form, so 1.005 is rounded as written rather
		// than as its binary value.
		return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static float px2sp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}
}
