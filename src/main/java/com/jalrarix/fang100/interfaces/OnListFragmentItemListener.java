/*
 * Callback pair for plain and long item clicks in a list fragment, each given the fragment,
 * clicked view, position and row id.
 */
package com.jalrarix.fang100.interfaces;

import android.support.v4.app.Fragment;
import android.view.View;

public interface OnListFragmentItemListener {
    void onItemClickListener(Fragment fragment,View clickableView,int position,long id);
    void onLongItemClickListener(Fragment fragment,View clickableView,int position,long id);
}
