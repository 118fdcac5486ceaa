/*
 * Shows a full-width dialog pinned to the bottom of the screen, with one button per supplied
 * string followed by a cancel button, and reports the tapped button's text to a callback. The
 * constructor only stores the strings and the listener. onCreate builds the buttons into the
 * layout's LinearLayout. Each button's tag holds its text, which onClick reads after dismissing
 * the dialog.
 */
package com.jalrarix.fang100.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.fang100.R;

import java.util.List;

/**
 * @Description: 底部弹出Dialog的控件
 */
public class BottonDialog extends Dialog implements View.OnClickListener {

    /**
     * Used as both text and tag of the cancel button, so tapping cancel hands this same string to
     * the listener; a list item with identical text would look the same to the caller.
     */
    private static final String CANCEL_STR = "取消";

    private BottomDialogOnItemClickListener mListener;

    private List<String> mStrings;

    public interface BottomDialogOnItemClickListener {
        void onItemClick(String value);
    }

    public BottonDialog(Context context, List<String> strings, BottomDialogOnItemClickListener listener) {
        super(context, R.style.choose_picture);
        this.mListener = listener;
        this.mStrings = strings;
    }

    @Override
    public void show() {
        Window window = getWindow();
        // Applied before super.show() so that the window spans the screen width, takes only its
        // content's height and sits at the bottom when it first appears.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        super.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.bottom_dialog_vg);
        LinearLayout view = (LinearLayout) findViewById(R.id.bottom_dialog_vg_ll);
        // With a null list neither the item buttons nor the cancel button are added, while an
        // empty list still gets the cancel button on its own.
        if (mStrings != null) {
            for (int i = 0; i < mStrings.size(); ++i) {
                view.addView(initTextview(i));
            }
            view.addView(initCancelTextview());
        }
    }

    private TextView initTextview(int index) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.home_button_height));
        final int magin = getContext().getResources().getDimensionPixelOffset(R.dimen.spacing);
        params.leftMargin = magin;
        params.rightMargin = magin;
        params.topMargin = magin;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(mStrings.get(index));
        // The tag repeats the text because onClick reads the tag, not the displayed text, to build
        // the value passed to the listener.
        textView.setTag(mStrings.get(index));
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.btn_green_rounded_select);
        textView.setOnClickListener(this);
        return textView;
    }

    private TextView initCancelTextview() {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.home_button_height));
        final int magin = getContext().getResources().getDimensionPixelOffset(R.dimen.spacing);
        params.leftMargin = magin;
        params.rightMargin = magin;
        params.topMargin = magin;
        // Only the cancel button, which is added last, gets a bottom margin, leaving space below
        // the final row.
        params.bottomMargin = magin;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(CANCEL_STR);
        textView.setTag(CANCEL_STR);
        textView.setBackgroundResource(R.drawable.cancel_btn_selector);
        textView.setTextColor(getContext().getResources().getColor(R.color.btn_cancel_textcolor));
        textView.setOnClickListener(this);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so every tap, cancel included, closes
        // it; with a null listener a tap only closes it.
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(v.getTag().toString());
        }
    }
}
