/*
 * Loading dialog built on LoadingDialog that shows the loading_dialog layout centred on screen and
 * can replace its text with a string resource. A resource id set through a constructor or setResId
 * before the dialog is created is applied in onCreate. setResId(int, true) updates the visible
 * text of a dialog that is already showing.
 */
package com.jalrarix.fang100.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrarix.core.view.LoadingDialog;
import com.jalrarix.fang100.R;

/**
 * 自定义加载控件
 */
public class CustomProgressDialog extends LoadingDialog {
    int resId;
    Context context;

    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
        setResLayout(R.layout.loading_dialog);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setResLayout(R.layout.loading_dialog);
    }

    /**
     * Unlike the other two constructors this one does not store the context, so the context field
     * stays null for instances made here.
     */
    public CustomProgressDialog(Context context, int theme, int resid) {
        super(context, theme);
        this.resId = resid;
        setResLayout(R.layout.loading_dialog);
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * With isShowing true the text view is looked up and changed at once; a resId of 0 still
     * leaves the current text as it is.
     */
    public void setResId(int resId, boolean isShowing) {
        this.resId = resId;
        if (isShowing) {
            TextView tv_resid = (TextView) findViewById(R.id.cus_loading_text);
            if (resId != 0)
                tv_resid.setText(resId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loading_dialog);
        // The back key can cancel the dialog, but a touch outside it does not.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        Window window = getWindow();

        // Zero x and y offsets with centre gravity put the window in the middle of the screen.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        TextView tv_resid = (TextView) findViewById(R.id.cus_loading_text);
        // A resId of 0 means no custom text, so the text defined in the layout is kept.
        if (tv_resid != null && resId != 0)
            tv_resid.setText(resId);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    public void cancel() {
        dismiss();
        super.cancel();
    }
}
