package com.jalrarix.sdk.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView filling the fragment. It loads the argument "url" when its view is created, keeps
 * links inside itself, and reports title and progress to a host activity that is a
 * BrowserController.
 */
public class WebViewFragment extends Fragment {
	private WebView mWebView;
	private String mUrl;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mWebView = new WebView(getActivity());
		mWebView.getSettings().setJavaScriptEnabled(true);
		// with a client, links open in this view instead of the browser
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (getActivity() instanceof BrowserController) {
					((BrowserController) getActivity()).onReceivedTitle(title);
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (getActivity() instanceof BrowserController) {
					((BrowserController) getActivity()).onProgressChanged(newProgress);
				}
			}
		});
		if (mUrl == null && getArguments() != null) {
			mUrl = getArguments().getString("url");
		}
		if (mUrl != null) {
			mWebView.loadUrl(mUrl);
		}
		return mWebView;
	}

	/**
	 * Loads url now, or when the view is created if it is not yet.
	 */
	public void loadUrl(String url) {
		mUrl = url;
		if (mWebView != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onDestroyView() {
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroyView();
	}
}
