/*
 * Supplies an ExpandableListView built from the layout attributes as the refreshable view and
 * attaches the load-more footer inside the list.
 */
package com.jalrarix.core.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.jalrarix.core.view.ListFooterView;

/**
 * Pull-to-refresh around an ExpandableListView, whose footer view is the "load more" footer.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ExpandableListView(context, attrs);
    }

    @Override
    protected void addFooter(ListFooterView footer) {
        // Added as a non-selectable list footer, so it scrolls with the rows and takes no item
        // clicks.
        refreshableView.addFooterView(footer, null, false);
    }
}
