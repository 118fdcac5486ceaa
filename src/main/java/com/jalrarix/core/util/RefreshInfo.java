/*
 * Mutable paging state shared by a list screen, the ViewUtil loading steps and the list tasks.
 * refresh and page are public so that those can change them directly.
 */
package com.jalrarix.core.util;

/**
 * 列表的分页状态。refresh 为 true 表示下拉刷新（取第 1 页），false 表示加载更多；
 * page 从 1 开始，由 ViewUtil 在加载前调整，加载更多失败时任务把它减回；avgpage 为每页条数。
 */
public class RefreshInfo {
    public boolean refresh = true;
    public int page = 1;
    private int avgpage = 20;
    /**
     * Set by ViewUtil once a full page arrives; while it is false, the footer stays hidden.
     */
    private boolean hasFooter;

    public boolean isRefresh() {
        return refresh;
    }

    public int getPage() {
        return page;
    }

    public int getAvgpage() {
        return avgpage;
    }

    public void setAvgpage(int avgpage) {
        this.avgpage = avgpage;
    }

    /** 列表是否提供上拉加载更多 */
    public boolean isHasFooter() {
        return hasFooter;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }
}
