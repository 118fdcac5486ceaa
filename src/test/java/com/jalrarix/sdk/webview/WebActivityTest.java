/*
 * Defines HousePage, a WebActivity subclass that gives its content a frame with the webcontent id
 * and passes the launch intent's url to setUrl, then checks the resulting page. The WebView is
 * found one level down inside that frame's only child. Its shadow records the last loaded URL and
 * the installed chrome client. Calling that client's title and progress callbacks must reach the
 * activity's overrides, and a second setUrl must reuse the same WebView.
 */
package com.jalrarix.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jalrarix.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** a WebActivity subclass hosts a page in a WebViewFragment. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	/** What a caller writes: a content view with a webcontent frame, then setUrl. */
	public static class HousePage extends WebActivity {
		/**
		 * Last progress value passed to onProgressChanged, kept so the test can read it.
		 */
		int progress;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout content = new FrameLayout(this);
			// The hosted page ends up in the frame with this id, which is where webView looks for
			// it.
			content.setId(R.id.webcontent);
			setContentView(content);
			setUrl(getIntent().getStringExtra("url"));
		}

		public void onReceivedTitle(String title) {
			setTitle(title);
		}

		public void onProgressChanged(int newProgress) {
			progress = newProgress;
		}
	}

	static HousePage open(String url) {
		HousePage page = Robolectric.buildActivity(HousePage.class, new Intent().putExtra("url", url)).setup().get();
		// Idling lets the work posted while setting up the page run, so the WebView exists before
		// tests look it up.
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	static WebView webView(HousePage page) {
		FrameLayout content = page.findViewById(R.id.webcontent);
		// Exactly one child, so a second setUrl must not stack another page view.
		assertEquals(1, content.getChildCount());
		return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0); // in the support library's frame
	}

	@Test
	public void pageLoadsAndReportsTitleAndProgress() {
		HousePage page = open("http://m.house.example/sell/1.html");
		WebView web = webView(page);
		assertEquals("http://m.house.example/sell/1.html", shadowOf(web).getLastLoadedUrl());
		// The chrome client's callbacks are called directly, since the shadow loads no real page.
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "二手房详情");
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 80);
		assertEquals("二手房详情", page.getTitle());
		assertEquals(80, page.progress);
	}

	@Test
	public void secondUrlLoadsIntoTheSameFragment() {
		HousePage page = open("http://m.house.example/sell/1.html");
		WebView web = webView(page);
		page.setUrl("http://m.house.example/sell/2.html");
		shadowOf(Looper.getMainLooper()).idle();
		// The same WebView instance is found, so the second URL loaded into the existing page
		// view.
		assertEquals(web, webView(page));
		assertEquals("http://m.house.example/sell/2.html", shadowOf(web).getLastLoadedUrl());
	}
}
