/*
 * List fragment wrapping a pull-to-refresh list view. The refresh listener, empty view and divider
 * height can be set before or after the view exists: they are applied in onCreateView, and once
 * onActivityCreated has run, setters apply them straight to the list. Divider removal is applied
 * only in onCreateView. On view creation the fragment wires the refresh listener and fires a first
 * header refresh unless disabled, and it starts a first-load frame animation while hiding the
 * list. hadLoadedData later reveals the list and hides the loading overlay after one second. Item
 * clicks go to an OnListFragmentItemClickListener along with this fragment.
 */
package com.jalrarix.fang100.task;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshBase;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.interfaces.OnListFragmentItemClickListener;
import com.jalrarix.fang100.ui.view.BaseRefreshListFragment;
import com.jalrarix.fang100.ui.view.Topbar;

import java.util.List;

public class RefreshListFragment<T> extends BaseRefreshListFragment<T> {
    public PullToRefreshListView getRefreshListview() {
        return lv_listview;
    }

    public PullToRefreshListView lv_listview;
    OnListFragmentItemClickListener onItemClickListener;
    PullToRefreshBase.OnRefreshListener onRefreshListener;
    View emptyView;
    boolean isActivityCreated = false;
    boolean dontNeedDivider;
    /**
     * Divider height passed to setDividerHeight, which takes pixels; 0 means leave the list's
     * default.
     */
    int diliverWidth;
    boolean dontNeedFirstRefresh;

    private RelativeLayout first_loading_bg;
    private ImageView loading;

    /**
     * 是否显示首次加载动画，默认true
     */
    boolean needFirstLoading = true;
    boolean canImplDo = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_list, container, false);
        lv_listview = (PullToRefreshListView) view.findViewById(android.R.id.list);
        if (dontNeedDivider) {
            // A transparent drawable hides the dividers; this is applied only here, so
            // setDontNeedDivider must be called before the view is built.
            lv_listview.getRefreshableView().setDivider(new ColorDrawable(0));
        }
        //点击颜色控制
        lv_listview.getRefreshableView().setSelector(new ColorDrawable(0));
        if (onRefreshListener != null) {
            lv_listview.setOnRefreshListener(onRefreshListener);
            if (!dontNeedFirstRefresh) {
                // The first load starts right on view creation, before onActivityCreated; calling
                // setDontNeedFirstRefresh(true) beforehand skips it.
                onRefreshListener.onHeaderRefresh();
            }
        }
        if (emptyView != null) {
            lv_listview.setEmptyView(emptyView);
        }
        // Zero means unset, so a divider height of 0 cannot be requested this way.
        if (diliverWidth != 0) {
            lv_listview.getActureListView().setDividerHeight(diliverWidth);
        }
        first_loading_bg = (RelativeLayout) view.findViewById(R.id.first_loading);
        loading = (ImageView) view.findViewById(R.id.first_loading_ani);
        // Reset to true on every view creation, so any value set earlier has no effect on this
        // check.
        needFirstLoading = true;
        // The animation starts and the list is hidden only if the image has a drawable, which must
        // be an AnimationDrawable or the cast throws; flipping the flag to false is what later
        // tells hadLoadedData that the overlay is showing.
        if (needFirstLoading && loading.getDrawable() != null) {
            AnimationDrawable headerAnimationDrawable = (AnimationDrawable) loading.getDrawable();
            headerAnimationDrawable.start();
            lv_listview.setVisibility(View.INVISIBLE);
            needFirstLoading = false;
        }
        return view;
    }


    /**
     * 数据请求完成
     */
    public void hadLoadedData() {
        // If no animation was started, the flag is still true and nothing is revealed here.
        if (!needFirstLoading) {
            Handler handler = new Handler();
            // new Handler() binds to the calling thread's Looper, so call this from the UI thread;
            // the views change one second later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv_listview.setVisibility(View.VISIBLE);
                    first_loading_bg.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    public void setDontNeedFirstRefresh(boolean dontNeedFirstRefresh) {
        this.dontNeedFirstRefresh = dontNeedFirstRefresh;
    }

    public boolean isDontNeedFirstRefresh() {
        return dontNeedFirstRefresh;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClickListener(this, v, position, id);
        }
    }

    public void setAdapter(BaseListAdapter<T> adapter) {
        setListAdapter(adapter);
    }

    public T getItemData(int position) {
        List<T> list = getListAdapter().getList();
        // Returns null for a negative position, a null list or a position past the end, e.g.
        // position 3 in a 3-item list gives null.
        return position >= 0 && (list != null && (list == null || position < list.size())) ? list.get(position) : null;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Before onActivityCreated the view is only stored, and onCreateView applies it.
        if (isActivityCreated) {
            lv_listview.setEmptyView(emptyView);
        }
    }

    public void setDiliverHeight(int width) {
        diliverWidth = width;
        if (isActivityCreated) {
            // Before onActivityCreated only the value is stored, and onCreateView applies it if it
            // is nonzero.
            lv_listview.getActureListView().setDividerHeight(width);
        }
    }

    public View getEmptyView() {
        // Reads from the inner list view rather than the stored field, so the view must already be
        // created.
        return getRefreshListview().getActureListView().getEmptyView();
    }

    public void setOnItemClickListener(OnListFragmentItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PullToRefreshBase.OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public void setDontNeedDivider(boolean dontNeedDivider) {
        this.dontNeedDivider = dontNeedDivider;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on, the empty-view, divider-height and refresh-listener setters apply changes
        // directly to lv_listview.
        isActivityCreated = true;
    }

    public void onHeadRefresh() {
        // Does nothing until a refresh listener is set.
        if (onRefreshListener != null) {
            onRefreshListener.onHeaderRefresh();
        }
    }

    public void clearContent() {
        getListAdapter().clear();
        getListAdapter().notifyDataSetChanged();
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener onRefreshListener) {
        // Before onActivityCreated it is only stored; onCreateView then attaches it and may fire
        // the first refresh.
        this.onRefreshListener = onRefreshListener;
        if (isActivityCreated) {
            lv_listview.setOnRefreshListener(onRefreshListener);
        }
    }

    public Topbar getTopbar() {
        // Looks up the top bar in this fragment's layout on each call; getView() is null before
        // onCreateView or after the view is destroyed.
        return (Topbar) getView().findViewById(R.id.fr_topbar);
    }

}
