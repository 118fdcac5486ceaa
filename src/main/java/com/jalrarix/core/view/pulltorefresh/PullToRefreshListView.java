package com.jalrarix.core.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalrarix.core.view.ListFooterView;

/**
 * Pull-to-refresh around a ListView, whose footer view is the "load more" footer.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new InnerListView(context, attrs);
    }

    @Override
    protected void addFooter(ListFooterView footer) {
        // Not an item: it takes no item clicks and keeps positions equal to adapter positions.
        refreshableView.addFooterView(footer, null, false);
    }

    /** The inner ListView (the same as getRefreshableView). */
    public ListView getActureListView() {
        return refreshableView;
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    /**
     * An empty view set on the ListView itself that is in no layout yet goes into this view's
     * empty frame, where it can show.
     */
    private class InnerListView extends ListView {
        InnerListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            if (emptyView != null && emptyView.getParent() == null) {
                PullToRefreshListView.this.setEmptyView(emptyView);
            } else {
                super.setEmptyView(emptyView);
            }
        }
    }
}
