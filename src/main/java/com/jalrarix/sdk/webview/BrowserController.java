package com.jalrarix.sdk.webview;

/**
 * What WebViewFragment tells the activity that hosts it (WebActivity's subclasses).
 */
public interface BrowserController {

	/**
	 * The page's title, once the page has one.
	 */
	void onReceivedTitle(String title);

	/**
	 * Loading progress of the page, 0 to 100.
	 */
	void onProgressChanged(int newProgress);
}
