package com.jalrarix.core.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarix.core.view.ListFooterView;

/**
 * A list view with a header that a downward pull at the top turns into a refresh, and a "load
 * more" footer. Both only report to the OnRefreshListener; the listener's task ends them with
 * onRefreshComplete, and ViewUtil sets the footer from the page it got.
 * <p>
 * Layout: the header, then the refreshable view with the empty-view frame over it. The attributes
 * of the layout go to the refreshable view too (divider, selector ...), except the id, visibility,
 * padding and background.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

    public interface OnRefreshListener {
        /** Pulled at the top: reload the first page. */
        void onHeaderRefresh();

        /** The footer was tapped or scrolled into view: load the next page. */
        void onFooterRefresh();
    }

    private static final int STATE_RESET = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    protected final T refreshableView;
    protected final ListFooterView footerView;
    private final FrameLayout emptyFrame;
    private final LinearLayout header;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final TextView headerUpdated;
    private final int touchSlop;
    private final int pullThreshold;
    private OnRefreshListener onRefreshListener;
    private int state = STATE_RESET;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (60 * density);
        int pad = (int) (10 * density);

        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(pad, pad, pad, pad);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        header.addView(headerProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(pad, 0, 0, 0);
        headerText = new TextView(context);
        texts.addView(headerText);
        headerUpdated = new TextView(context);
        headerUpdated.setVisibility(View.GONE);
        texts.addView(headerUpdated);
        header.addView(texts);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        // The layout's id, visibility, padding and background belong to this view alone.
        refreshableView.setId(View.NO_ID);
        refreshableView.setVisibility(View.VISIBLE);
        refreshableView.setPadding(0, 0, 0, 0);
        refreshableView.setBackgroundDrawable(null);
        content.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyFrame = new FrameLayout(context);
        emptyFrame.setVisibility(View.GONE);
        content.addView(emptyFrame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        footerView = new ListFooterView(context);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooter(footerView);
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setState(STATE_RESET);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the footer under the list; a ListView takes it as its own footer view instead. */
    protected void addFooter(ListFooterView footer) {
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    /** One of the ListFooterView states; ViewUtil sets it when a page arrives. */
    public void setFooterState(int footerState) {
        footerView.setState(footerState);
    }

    /** Ends a header or footer refresh. A footer that was loading offers more again. */
    public void onRefreshComplete() {
        setState(STATE_RESET);
        if (footerView.getState() == ListFooterView.STATE_LOADING) {
            footerView.setState(ListFooterView.STATE_MORE);
        }
    }

    /** Ends the refresh and shows the time of this update under the header text. */
    public void onRefreshComplete(String lastUpdated) {
        headerUpdated.setText("最近更新：" + lastUpdated);
        headerUpdated.setVisibility(View.VISIBLE);
        onRefreshComplete();
    }

    /**
     * Shown while the list is empty, in the list's place. The list's empty view is the frame that
     * holds it, so a later call (or a caller swapping the frame's children) replaces it.
     */
    public void setEmptyView(View emptyView) {
        emptyFrame.removeAllViews();
        if (emptyView == null) {
            emptyFrame.setVisibility(View.GONE);
            refreshableView.setEmptyView(null);
            return;
        }
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyFrame.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshableView.setEmptyView(emptyFrame);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        refreshableView.setOnItemLongClickListener(listener);
    }

    private void loadMore() {
        if (onRefreshListener != null && state != STATE_REFRESHING
                && footerView.getState() == ListFooterView.STATE_MORE) {
            footerView.setState(ListFooterView.STATE_LOADING);
            onRefreshListener.onFooterRefresh();
        }
    }

    /** The list shows its first row from the top, or nothing of it is shown. */
    private boolean isReadyForPull() {
        if (refreshableView.getVisibility() != View.VISIBLE || refreshableView.getChildCount() == 0) {
            return true;
        }
        return refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
    }

    private void setState(int state) {
        this.state = state;
        header.setVisibility(state == STATE_RESET ? View.GONE : View.VISIBLE);
        headerProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        headerText.setText(state == STATE_REFRESHING ? "正在刷新..." : state == STATE_RELEASE ? "松开立即刷新" : "下拉可以刷新");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && state != STATE_REFRESHING && onRefreshListener != null
                        && event.getY() - downY > touchSlop && isReadyForPull()) {
                    downY = event.getY();
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return state != STATE_REFRESHING && onRefreshListener != null && isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && state != STATE_REFRESHING && event.getY() - downY > touchSlop) {
                    downY = event.getY();
                    pulling = true;
                }
                if (pulling) {
                    float distance = (event.getY() - downY) / 2;
                    setState(distance <= 0 ? STATE_RESET : distance >= pullThreshold ? STATE_RELEASE : STATE_PULL);
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    return false;
                }
                pulling = false;
                if (state == STATE_RELEASE && event.getAction() == MotionEvent.ACTION_UP) {
                    setState(STATE_REFRESHING);
                    onRefreshListener.onHeaderRefresh();
                } else {
                    setState(STATE_RESET);
                }
                return true;
            default:
                return false;
        }
    }
}
