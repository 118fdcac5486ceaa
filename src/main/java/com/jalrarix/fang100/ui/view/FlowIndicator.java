package com.jalrarix.fang100.ui.view;

/**
 * Gets both the page-switch callback from ViewFlow.ViewSwitchListener and raw scroll offsets. This
 * lets it follow the flow while a swipe is still in progress.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Sets the current ViewFlow.
	 * 
	 * @param view
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * <p>
	 * Passes the scroll information of the ViewFlow to the Indicator
	 * implementation, so it can be drawn correctly.
	 * </p>
	 * 
	 * @param h
	 *            horizontal scroll position
	 * @param v
	 *            vertical scroll position
	 * @param oldh
	 *            previous horizontal scroll position
	 * @param oldv
	 *            previous vertical scroll position
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
