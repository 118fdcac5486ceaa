package com.jalrarix.core.util;

import android.content.Context;
import android.widget.ListView;

import com.jalrarix.core.adapter.BaseExpandableListAdapter;
import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.bean.Group;
import com.jalrarix.core.view.ListFooterView;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshBase;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshExpandableListView;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshGridView;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * The paging steps the list tasks share.
 * <p>
 * onPreLoading*, before the request: the page becomes 1 for a refresh and the next page for a
 * load-more (the tasks step it back when a load-more fails).
 * <p>
 * on*Complete, with the page that came back (null counts as nothing): a refresh replaces the
 * adapter's items, a load-more appends to them; the pull ends (a refresh with the time of this
 * update); the footer offers more when a full page came back (a list that starts without it gets it
 * then), shows the list's end when fewer came, and is hidden for an empty list, where the list's
 * empty view shows.
 */
public class ViewUtil {

    public static void onPreLoadingListData(RefreshInfo info, PullToRefreshListView listView, BaseListAdapter adapter) {
        nextPage(info);
    }

    public static void onPreLoadingListData(RefreshInfo info, ListView listView, ListFooterView footerView) {
        nextPage(info);
        if (!info.refresh && footerView != null) {
            footerView.setState(ListFooterView.STATE_LOADING);
        }
    }

    public static void onPreLoadingGridData(RefreshInfo info, PullToRefreshGridView gridView, BaseListAdapter adapter) {
        nextPage(info);
    }

    public static void onPreLoadingExpandableListData(RefreshInfo info, PullToRefreshExpandableListView listView) {
        nextPage(info);
    }

    public static <T> void onListDataComplete(Context context, List<T> data, RefreshInfo info, BaseListAdapter adapter,
                                              PullToRefreshListView listView) {
        fill(data, info, adapter);
        complete(info, listView, footerState(data, info, adapter.getCount()));
    }

    /** total: the number of items in all pages, 0 when unknown (the only value callers pass). */
    public static <T> void onListDataComplete(Context context, List<T> data, RefreshInfo info, BaseListAdapter adapter,
                                              PullToRefreshListView listView, int total) {
        onListDataComplete(context, data, info, adapter, listView);
    }

    /** A plain ListView: the footer, if any, is put under the list and set like the pull list's. */
    public static <T> void onListDataComplete(Context context, List<T> data, RefreshInfo info, BaseListAdapter adapter,
                                              ListView listView, ListFooterView footerView) {
        fill(data, info, adapter);
        if (footerView != null) {
            if (footerView.getParent() == null && listView != null) {
                listView.addFooterView(footerView, null, false);
            }
            footerView.setState(footerState(data, info, adapter.getCount()));
        }
    }

    public static <T> void onListDataComplete(Context context, List<T> data, RefreshInfo info, BaseListAdapter adapter,
                                              ListView listView, ListFooterView footerView, int total) {
        onListDataComplete(context, data, info, adapter, listView, footerView);
    }

    public static <T> void onGridDataComplete(Context context, List<T> data, RefreshInfo info, BaseListAdapter adapter,
                                              PullToRefreshGridView gridView) {
        fill(data, info, adapter);
        complete(info, gridView, footerState(data, info, adapter.getCount()));
    }

    public static <T, E> void onExpandableListDataComplete(Context context, List<Group<T, E>> data, RefreshInfo info,
                                                           BaseExpandableListAdapter adapter,
                                                           PullToRefreshExpandableListView listView) {
        if (info.refresh) {
            adapter.clear();
        }
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
        complete(info, listView, footerState(data, info, adapter.getGroupCount()));
    }

    private static void nextPage(RefreshInfo info) {
        info.page = info.refresh ? 1 : info.page + 1;
    }

    private static <T> void fill(List<T> data, RefreshInfo info, BaseListAdapter adapter) {
        if (info.refresh) {
            adapter.clear();
        }
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private static void complete(RefreshInfo info, PullToRefreshBase<?> view, int footerState) {
        if (info.refresh) {
            view.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
        } else {
            view.onRefreshComplete();
        }
        view.setFooterState(footerState);
    }

    private static int footerState(List<?> data, RefreshInfo info, int count) {
        if (data != null && data.size() >= info.getAvgpage()) {
            info.setHasFooter(true); // a list that starts without the footer gets it with its first full page
        }
        if (!info.isHasFooter() || count == 0) {
            return ListFooterView.STATE_HIDE;
        }
        return data != null && data.size() >= info.getAvgpage() ? ListFooterView.STATE_MORE : ListFooterView.STATE_END;
    }
}
