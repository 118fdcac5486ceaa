/*
 * Callback with no arguments for an item click inside a tab fragment.
 */
package com.jalrarix.fang100.interfaces;

public interface onTabFragmentItemClickListener {
	void onFragmentItemClick();
}
