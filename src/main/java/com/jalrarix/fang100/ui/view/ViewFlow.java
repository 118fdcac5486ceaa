package com.jalrarix.fang100.ui.view;

import android.view.View;

/**
 * The one-view-at-a-time flow; nothing makes one, FlowIndicator names only the type and its
 * ViewSwitchListener.
 */
public class ViewFlow {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
