package com.jalrarix.fang100.task.hashead;

import android.content.Context;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.task.RefreshListFragment;
import com.jalrarix.fang100.task.base.CustomBaseListAsyncTask;
import com.jalrarix.fang100.ui.view.EmptyView;

import java.util.List;

/**
 * 列表加载任务，网络或数据异常时显示对应的空数据页面<br>
 *
 * @param <T> the generic type
 */
public abstract class NoHeadCommonListTask<T> extends CustomBaseListAsyncTask<T> {
    /**
     * The params.
     */
    protected Object[] params;

    /**
     * Instantiates a new no head common list task.
     *
     * @param context      the context
     * @param listFragment the list fragment
     * @param listRefresh  the list refresh
     */
    public NoHeadCommonListTask(Context context,
                                RefreshListFragment<T> listFragment, RefreshInfo listRefresh) {
        // This form takes no extra arguments, so params stays null.
        super(context, listFragment.getRefreshListview(), listRefresh,
                listFragment.getListAdapter());
    }

    /**
     * Instantiates a new no head common list task.
     *
     * @param context     the context
     * @param pullListView the list view
     * @param listRefresh the list refresh
     * @param adp         the adapter
     * @param params      the params
     */
    public NoHeadCommonListTask(Context context, PullToRefreshListView pullListView,
                                RefreshInfo listRefresh, BaseListAdapter<T> adp, Object... params) {
        super(context, pullListView, listRefresh, adp);
        // Kept for subclasses. It is an empty array when no extra arguments are given.
        this.params = params;
    }

    /**
     * Instantiates a new no head common list task.
     *
     * @param context      the context
     * @param listFragment the list fragment
     * @param listRefresh  the list refresh
     * @param params       the params
     */
    public NoHeadCommonListTask(Context context,
                                RefreshListFragment<T> listFragment, RefreshInfo listRefresh,
                                Object... params) {
        super(context, listFragment.getRefreshListview(), listRefresh,
                listFragment.getListAdapter());
        this.params = params;
    }

    @Override
    protected void onAfterRefresh(List<T> data) {
        super.onAfterRefresh(data);
        // Runs after each pull-down refresh. If an empty view is already present, nothing changes.
        setEmptyView(0);
    }


    /**
     * Sets the empty view.
     *
     * @param message the new empty view
     */
    private void setEmptyView(int message) {
        // The first empty view wins: once one is set, later error messages never replace it. Icon
        // 0 is passed.
        if (getPullListView()!=null && getPullListView().getActureListView().getEmptyView() == null)
            getPullListView().setEmptyView(new EmptyView(context, message, 0, 0));
    }

    @Override
    protected void onNetworkUnavailable() {
        // Each error shows its message only if no empty view exists yet.
        setEmptyView(R.string.text_network_unavailable);
    }

    @Override
    protected void onHttpRequestError() {
        setEmptyView(R.string.text_http_request_error);
    }

    @Override
    protected void onParseError() {
        setEmptyView(R.string.text_http_parse_error);
    }

}
