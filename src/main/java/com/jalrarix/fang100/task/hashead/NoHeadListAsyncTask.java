package com.jalrarix.fang100.task.hashead;

import android.content.Context;
import android.widget.ListView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.view.ListFooterView;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.task.base.CustomBaseListAsyncTask;
import com.jalrarix.fang100.ui.view.EmptyView;

import java.util.List;

/**
 * 用于处理 List<T> 数据，T 为任意对象。<br>
 * 注：List<T> data 数据项请与 BaseListAdapter<T> adp 构造所使用的 <T>保持一致。<br>
 * T 对象必须有无参构造函数，且提供 getter、setter 访问方法。<br>
 *
 * @param <T> the generic type
 */
public abstract class NoHeadListAsyncTask<T> extends CustomBaseListAsyncTask<T> {

    /**
     * Instantiates a new no head list async task.
     *
     * @param context     the context
     * @param pullListView the list view
     * @param listRefresh the list refresh
     * @param adapter     the adapter
     */
    public NoHeadListAsyncTask(Context context, PullToRefreshListView pullListView,
                               RefreshInfo listRefresh, BaseListAdapter<T> adapter) {
        super(context, pullListView, listRefresh, adapter);
    }

    /**
     * For a plain ListView with footer. setEmptyView here acts only when getPullListView returns a
     * non-null value.
     */
    public NoHeadListAsyncTask(Context context, ListView listView, ListFooterView footerView, RefreshInfo listRefresh,
                               BaseListAdapter<T> adapter) {
        super(context, listView, footerView, listRefresh, adapter);
    }


    /**
     * Instantiates a new no head list async task.
     *
     * @param context the context
     */
    public NoHeadListAsyncTask(Context context) {
        super(context);
    }


    /**
     * Instantiates a new no head list async task.
     *
     * @param context      the context
     * @param loadingresId the loadingres id
     * @param pullListView  the list view
     * @param listRefresh  the list refresh
     * @param adapter      the adapter
     */
    public NoHeadListAsyncTask(Context context, int loadingresId, PullToRefreshListView pullListView, RefreshInfo listRefresh, BaseListAdapter<T> adapter) {
        super(context, loadingresId, pullListView, listRefresh, adapter);
    }

    @Override
    protected void onAfterRefresh(List<T> data) {
        super.onAfterRefresh(data);
        // Passes message 0 after each pull-down refresh. It is ignored once any empty view exists.
        setEmptyView(0);
    }


    /**
     * 已设置EmptyView则不调用<br>
     *
     * @param message the message
     */
    protected void setEmptyView(int message) {

        // Never replaces an existing empty view, so the first one set stays whatever error
        // follows. Subclasses can override this.
        if (getPullListView()!=null &&  getPullListView().getActureListView().getEmptyView() == null)
            getPullListView().setEmptyView(new EmptyView(context, message, 0, 0));
    }

    @Override
    protected void onNetworkUnavailable() {
        // The network, HTTP and parse errors differ only in the string resource shown.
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
