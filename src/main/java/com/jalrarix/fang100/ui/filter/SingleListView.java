/*
 * Shows a single list of filter choices headed by a 不限 row and reports the clicked row to an
 * OnSelectListener. The constructor builds the rows, init wraps them in a TextAdapter and installs
 * the click handler, and openWithFilter highlights the row that matches a filter list returned
 * earlier.
 */
package com.jalrarix.fang100.ui.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.adapter.TextAdapter;
import com.jalrarix.fang100.ui.model.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class SingleListView extends LinearLayout {

    private ListView listView;
    private List<FilterBean> lists = new ArrayList<FilterBean>();
    private TextAdapter adapter;
    /**
     * Reused result list handed to the listener; it is cleared and refilled on each click, so a
     * kept reference changes.
     */
    private List<FilterBean> back = new ArrayList<FilterBean>();

    /**
     * Interface which a able to get the value from the view when an item being
     * selected
     *
     * @see #setOnSelectListener(SingleListView.OnSelectListener)
     */
    public interface OnSelectListener {
        /**
         * Get value
         *
         * @param showText text to show
         */
        void getValue(String showText, List<FilterBean> filters);
    }

    public SingleListView(Context context, List<FilterBean> lists) {
        super(context);
        // The caller's items are copied after a leading 不限 row with value 0 and an empty key, so
        // row 0 means no restriction; init runs after this because the adapter is built over
        // lists.
        this.lists.clear();
        FilterBean fb = new FilterBean(0, "", "不限");
        this.lists.add(fb);
        this.lists.addAll(lists);
        init(context);
    }

    /**
     * open with filter
     *
     * @param context the selected filters
     */
    public void openWithFilter(List<FilterBean> context) {
        // Only the first filter is used. The first row with an equal value is selected, falling
        // back to row 0 when none match; e.g. rows with values [0, 5, 7] and a filter value "7"
        // select row 2. An empty list or a null first entry leaves the selection unchanged.
        if (context.size() > 0) {
            FilterBean fb = context.get(0);
            if (fb != null) {
                int pos = 0;
                for (int i = 0; i < lists.size(); i++) {
                    if (fb.getValue().equals(lists.get(i).getValue())) {
                        pos = i;
                        break;
                    }
                }
                adapter.setSelectedPos(pos);
            }
        }
    }

    private OnSelectListener mOnSelectListener;

    /**
     * @see #SingleListView(Context, List)
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_single_list, this, true);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new TextAdapter(context, lists);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes a one-item list with the clicked row and its text; with no listener set,
                // nothing is reported.
                FilterBean fb = adapter.getItem(position);
                if (mOnSelectListener != null) {
                    back.clear();
                    back.add(fb);
                    mOnSelectListener.getValue(fb.getShowText(), back);
                }
            }
        });
    }

    /**
     * @param onSelectListener interface for callback
     * @see SingleListView.OnSelectListener
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }
}
