package com.jalrarix.core.adapter;

import com.jalrarix.core.bean.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable-list adapter over a list of groups (group data T, children E) it keeps itself.
 * Subclasses implement getGroupView and getChildView. Changing the list does not notify.
 */
public abstract class BaseExpandableListAdapter<T, E> extends android.widget.BaseExpandableListAdapter {
    protected List<Group<T, E>> list = new ArrayList<Group<T, E>>();

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<E> children = list.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return list.get(groupPosition).getGroup();
    }

    @Override
    public E getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** A null collection adds nothing. */
    public boolean addAll(List<? extends Group<T, E>> collection) {
        return collection != null && list.addAll(collection);
    }

    public void clear() {
        list.clear();
    }
}
