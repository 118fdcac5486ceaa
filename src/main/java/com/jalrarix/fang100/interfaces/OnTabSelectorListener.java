/*
 * Callback reporting the selected tab's index and its key.
 */
package com.jalrarix.fang100.interfaces;

public interface OnTabSelectorListener {
    public void onSelected(int index, String key);
}
