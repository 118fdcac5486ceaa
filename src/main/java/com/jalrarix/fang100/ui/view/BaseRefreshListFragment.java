package com.jalrarix.fang100.ui.view;

import android.support.v4.app.ListFragment;

import com.jalrarix.core.adapter.BaseListAdapter;

/**
 * A list fragment whose adapter is a BaseListAdapter of T.
 */
public class BaseRefreshListFragment<T> extends ListFragment {

	@SuppressWarnings("unchecked")
	@Override
	public BaseListAdapter<T> getListAdapter() {
		return (BaseListAdapter<T>) super.getListAdapter();
	}
}
