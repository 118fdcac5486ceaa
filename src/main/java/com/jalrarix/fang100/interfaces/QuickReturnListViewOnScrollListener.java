/*
 * Shows or hides a footer view as a list scrolls. Each onScroll call compares the list's current
 * scroll offset with the offset stored from the previous call. A footer that is GONE becomes
 * VISIBLE when the offset shrinks, and a VISIBLE footer becomes GONE when it grows.
 */
package com.jalrarix.fang100.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.fang100.ui.util.CommonUtils;

public class QuickReturnListViewOnScrollListener implements
		AbsListView.OnScrollListener {

	private Context mContext;

	// 前一次Y 座標

	private int mPrevScrollY = 0;
	// 底部區塊
	private View mFooter;

	public QuickReturnListViewOnScrollListener(Context context, View footerView) {
		this.mContext = context;
		this.mFooter = footerView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView listview, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 這裡是捲動時 代表目前位移
		int scrollY = CommonUtils.getScrollY(listview);
		CorePreferences.DEBUG("scrollY:" + scrollY);
		// E.g. previous 300, now 250: diff 50, footer shown; next 320: diff -70, footer hidden; an
		// unchanged offset leaves it alone.
		int diff = mPrevScrollY - scrollY;// 如果是 < 0 代表往下 底部區塊要隱藏
		if (diff > 0) {// 向上捲動
			// Only GONE and VISIBLE are switched; a footer set to INVISIBLE elsewhere stays
			// INVISIBLE.
			if (mFooter.getVisibility() == View.GONE) {
				mFooter.setVisibility(View.VISIBLE);
			}
		} else if (diff < 0) {
			if (mFooter.getVisibility() == View.VISIBLE) {
				mFooter.setVisibility(View.GONE);
			}
		}
		// Saved after every call, so each comparison is against the previous callback's offset.
		mPrevScrollY = scrollY;
	}

}
