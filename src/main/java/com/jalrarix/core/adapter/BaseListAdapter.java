package com.jalrarix.core.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list it keeps itself. Subclasses implement only getView. Changing the list does
 * not notify; callers call notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The live list, not a copy. */
    public List<T> getList() {
        return list;
    }

    /** A null collection adds nothing. */
    public boolean addAll(List<? extends T> collection) {
        return collection != null && list.addAll(collection);
    }

    public void clear() {
        list.clear();
    }
}
