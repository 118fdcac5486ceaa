/*
 * Hosts a web page in a WebViewFragment placed in the R.id.webcontent container. Subclasses call
 * setUrl. The first call builds the fragment and adds it with the URL as its "url" argument, and
 * later calls load new URLs into that same fragment.
 */
package com.jalrarix.sdk.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jalrarix.sdk.R;

public abstract class WebActivity extends FragmentActivity implements BrowserController {
	
	private static final String TAG = WebActivity.class.getSimpleName();
	private static final boolean DEBUG = false;
	private WebViewFragment fragment;
	private Bundle savedInstanceState;
	/** Window flag that enables hardware acceleration. */
	public static final int FLAG_HARDWARE_ACCELERATED  = 0x01000000;
	
	/**
	 * Stores the new fragment in the field, which is how setUrl tells later calls from the first.
	 * It also sets the window's hardware-acceleration flag before the fragment is added.
	 */
	protected Fragment getWebFragment(){
		fragment = new WebViewFragment();
		// Enable hardware acceleration for the window
		getWindow().setFlags(FLAG_HARDWARE_ACCELERATED, FLAG_HARDWARE_ACCELERATED);
		return fragment;
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
	}
	
	protected void setUrl(String url) {
		// Initial launch of the app or new Intent
		if (fragment == null) {
			Fragment mContent = getWebFragment();
			// set url args
			Bundle args = new Bundle();
			args.putString("url", url);
			mContent.setArguments(args);
			
			getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.webcontent, mContent)
				.commit();
		} else {
			// Reuses the existing fragment so that a second one is never added to the container.
			fragment.loadUrl(url);
		}
		
	}

}
