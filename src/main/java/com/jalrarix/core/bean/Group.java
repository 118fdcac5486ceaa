/*
 * A group value and its child list behind getters; BaseExpandableListAdapter counts a null child
 * list as empty.
 */
package com.jalrarix.core.bean;

import java.util.List;

/**
 * 可展开列表的一组：组数据 T 和它的子项 E。
 */
public class Group<T, E> {
    private T group;
    private List<E> children;

    public T getGroup() {
        return group;
    }

    public List<E> getChildren() {
        return children;
    }
}
