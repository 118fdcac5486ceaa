/*
 * Callback for an item click in a list fragment, giving the fragment, clicked view, position and
 * row id.
 */
package com.jalrarix.fang100.interfaces;

import android.support.v4.app.Fragment;
import android.view.View;

public interface OnListFragmentItemClickListener {
    void onItemClickListener(Fragment fragment,View clickableView,int position,long id);
}
