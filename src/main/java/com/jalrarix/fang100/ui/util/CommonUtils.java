package com.jalrarix.fang100.ui.util;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

public class CommonUtils {

	/**
	 * Scroll offset of the list from its top, assuming rows of the first visible row's height.
	 */
	public static int getScrollY(AbsListView view) {
		View c = view.getChildAt(0);
		if (c == null) {
			return 0;
		}
		return -c.getTop() + view.getFirstVisiblePosition() * c.getHeight();
	}

	public static int px2dp(Context context, int px) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}
}
