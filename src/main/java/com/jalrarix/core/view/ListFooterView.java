package com.jalrarix.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "load more" footer of a list: hidden, more to load, loading, or the list's end. It keeps
 * its place in the list when hidden and only collapses its content, so it can sit as a list
 * footer.
 */
public class ListFooterView extends LinearLayout {
    public static final int STATE_HIDE = 0;
    public static final int STATE_MORE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_END = 3;

    private final LinearLayout content;
    private final ProgressBar progress;
    private final TextView text;
    private int state = -1;

    public ListFooterView(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(progress);
        text = new TextView(context);
        text.setPadding(pad / 2, 0, 0, 0);
        content.addView(text);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_HIDE);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        content.setVisibility(state == STATE_HIDE ? View.GONE : View.VISIBLE);
        progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        text.setText(state == STATE_MORE ? "点击加载更多" : state == STATE_LOADING ? "正在加载..." : "已加载全部");
    }
}
