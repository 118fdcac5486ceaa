/*
 * Shows a web page in a WebView, starting from the URL passed in the intent, with a title bar, a
 * progress bar and a back, forward and reload toolbar. onCreate runs initView first, which sets up
 * the WebView, its clients, the house365js bridge and the buttons, and then initData, which reads
 * the intent extras and loads the first URL. Links followed inside the page go through
 * shouldOverrideUrlLoading. There, http and https links are either handed to another app or loaded
 * in place after bridgeFor attaches or removes the bridge for the target host, and other schemes
 * are parsed as intents. Login and file-chooser results come back through onActivityResult, which
 * calls the page's loginCallback or hands the chosen file to the pending upload callback.
 */
package com.jalrarix.fang100.ui.qrcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.util.IntentUtil;
import com.jalrarix.core.util.UrlUtil;
import com.jalrarix.core.view.ObservableWebView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.House365JavascriptInterface;
import com.jalrarix.fang100.ui.user.LoginActivity;
import com.jalrarix.fang100.ui.view.Topbar;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 显示 二维码扫描出网址的内容
 */
public class UrlGetActivity extends Activity {
	/**
	 * Intent extra keys read in initView and initData; the original URL, when present, takes the
	 * place of the loaded URL as the share link.
	 */
	public static String INTENT_ORIGINAL_URL = "original_url";
	public static String INTENT_URL = "url";
	public static String INTENT_TITLE = "title";
	public static String INTENT_NO_SHARE = "no_share";
	public static String INTENT_NO_TOOLBAR = "no_toolbar";

	private ProgressBar web_progress;
	private ObservableWebView webView;
	private Topbar topbar;

	/**
	 * Request codes that let onActivityResult tell a file-chooser result from a login result.
	 */
	private final static int FILECHOOSER_RESULTCODE = 1;
	private final static int REQUEST_LOGIN_RESULTCODE = 2;

	/**
	 * Set once in initData from INTENT_URL and not updated on navigation, so the page checks in
	 * onProgressChanged always test the first URL.
	 */
	private String loadFile;
	private String original_url;
	private House365JavascriptInterface house365js;
	/**
	 * Upload callback from the latest openFileChooser call, kept until onActivityResult delivers a
	 * result and clears it.
	 */
	private ValueCallback<Uri> mUploadMessage;

	private boolean disableShare;

	private View btn_back;
	private View btn_forward;
	private View btn_reload;
	private View bottom_tool;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because initView looks every view up by id.
		setContentView(R.layout.activity_webview);
		// 源生组件和对应的点击事件初始化
		initView();
		// 请求数据,并显示数据
		initData();
	}

	/**
	 * 源生组件和对应的点击事件初始化
	 */
	protected void initView() {

		topbar = (Topbar) findViewById(R.id.topbar);
		// A title from the intent wins; onReceivedTitle only replaces the title when the intent
		// carried none.
		if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_TITLE))) {
			topbar.setTitle(getIntent().getStringExtra(INTENT_TITLE));
		} else {
			topbar.setTitle(R.string.text_urlget_title);
		}
		webView = (ObservableWebView) findViewById(R.id.webview);
		web_progress = (ProgressBar) findViewById(R.id.web_progress);

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

				// Both branches apply the page title under the same rule: the intent gave no title
				// and the page title is not blank after trimming, so a title of "  " is ignored.
				if (!disableShare) {

					View baseView = findViewById(android.R.id.content);
					String shareUrl = original_url;
					if (StringUtils.isEmpty(original_url)) {
						shareUrl = loadFile;
					}
					if (TextUtils.isEmpty(getIntent().getStringExtra(
							INTENT_TITLE))) {
						if (!TextUtils.isEmpty(title)) {
							if (!StringUtils.isEmpty(title.trim())) {
								topbar.setTitle(title);
							}
						}
					}
				} else {
					if (TextUtils.isEmpty(getIntent().getStringExtra(
							INTENT_TITLE))) {
						if (!TextUtils.isEmpty(title)) {
							if (!StringUtils.isEmpty(title.trim())) {
								topbar.setTitle(title);
							}
						}
					}
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

				// Once loading reaches 100 on the coupon list or kuaidi list page of
				// m.house.example, the share data is read from the page through makeDefaultShare.
				if (newProgress >= 100) {
					if (loadFile.contains("http://m.house.example/")
							&& loadFile.contains("app=coupon")
							&& loadFile.contains("act=coupon_list")) {
						makeDefaultShare();
					} else if (loadFile.contains("http://m.house.example/")
							&& loadFile.contains("app=kuaidi")
							&& loadFile.contains("act=list")) {
						makeDefaultShare();
					}
				}
			}

			// The undocumented magic method override
			// Eclipse will swear at you if you try to put @Override here
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				// Each overload stores the WebView's callback and opens a chooser for images; the
				// answer arrives in onActivityResult under FILECHOOSER_RESULTCODE.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(
						Intent.createChooser(i, "完成操作需要使用"),
						FILECHOOSER_RESULTCODE);

			}

			// Same as the three-argument form, for the two-argument call.
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(
						Intent.createChooser(i, "完成操作需要使用"),
						FILECHOOSER_RESULTCODE);
			}

			// Same again, for the one-argument call.
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(
						Intent.createChooser(i, "完成操作需要使用"),
						FILECHOOSER_RESULTCODE);

			}

		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// History may have changed, so the back and forward buttons are re-synced after
				// every finished page.
				web_progress.setVisibility(View.INVISIBLE);
				refreshBackForwordBtnStatus();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// This local flag hides the field of the same name; returning true tells the
				// WebView the URL is handled, since in-place loads are started explicitly with
				// view.loadUrl.
				boolean loadFile = true;

				CorePreferences.DEBUG("url:" + url);
				if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
					if (!TextUtils.isEmpty(url)) {
						boolean mimeType = false;
						try {
							// If UrlUtil.isMIMEType throws, the URL is treated as a normal page
							// and loaded in the WebView.
							mimeType = UrlUtil.isMIMEType(url);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (mimeType) {// url 是否为需要打开程序的url 例如视频 电话
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(url));
							intent.setComponent(null);
							PackageManager pm = getPackageManager();
							// The number of activities that can view the URL only decides between
							// launching and the toast; the launch itself uses the intent built by
							// IntentUtil.getUriIntent.
							List<ResolveInfo> rList = pm
									.queryIntentActivities(
											intent,
											PackageManager.MATCH_DEFAULT_ONLY
													| PackageManager.GET_RESOLVED_FILTER);
							int size = rList.size();
							Log.i("DevLog", "the count of the browser:" + size);
							if (size > 0) {
								Log.i("DevLog", "name:"
										+ rList.get(0).activityInfo.name);
								Intent uriIntent = IntentUtil.getUriIntent(
										UrlGetActivity.this, url);
								intent.setClassName("com.android.browser",
										"com.android.browser.BrowserActivity");
								startActivity(uriIntent);
							}
							else{
								Toast.makeText(UrlGetActivity.this, "您的手机没有安装浏览器，请安装浏览器后重试",
										Toast.LENGTH_SHORT).show();
							}
							// Returning true keeps the WebView from also loading the URL, whether
							// or not an app was found.
							return true;
						}
					}
					// The bridge is switched for the new host before loading, so only
					// m.house.example pages see house365js.
					web_progress.setVisibility(View.VISIBLE);
					bridgeFor(url);
					view.loadUrl(url);

				} else {
					// Non-http schemes are parsed as intent URIs. The BROWSABLE category is added
					// and any explicit component is cleared. If parsing fails, false lets the
					// WebView try the URL itself; if no app handles it, true drops it.
					Intent intent;
					try {
						intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						startActivity(intent);
					} catch (URISyntaxException e) {
						e.printStackTrace();
						return false;
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
						return true;
					}
				}

				return loadFile;
			}
		});
		webView.getSettings().setBuiltInZoomControls(true);
		// One bridge object serves the whole activity; its login request opens LoginActivity for a
		// result that onActivityResult passes back to the page.
		house365js = new House365JavascriptInterface(this);
		house365js
				.setOnLoginListener(new House365JavascriptInterface.OnLoginListener() {
					@Override
					public void onLogin() {
						Intent intent = new Intent(UrlGetActivity.this,
								LoginActivity.class);
						startActivityForResult(intent,
								REQUEST_LOGIN_RESULTCODE);
					}
				});
		// The bridge must match the first URL before initData loads it.
		bridgeFor(getIntent().getStringExtra(INTENT_URL));

		btn_back = findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					web_progress.setVisibility(View.VISIBLE);
					WebBackForwardList list = webView.copyBackForwardList();
					// The bridge is set for the entry being returned to before going back; with
					// three entries and current index 2, that is entry 1.
					bridgeFor(list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl());
					webView.goBack();
				}
			}
		});

		btn_forward = findViewById(R.id.btn_forward);
		btn_forward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (webView.canGoForward()) {
					web_progress.setVisibility(View.VISIBLE);
					WebBackForwardList list = webView.copyBackForwardList();
					// Same as back, using the next entry at current index plus 1.
					bridgeFor(list.getItemAtIndex(list.getCurrentIndex() + 1).getUrl());
					webView.goForward();
				}
			}
		});

		btn_reload = findViewById(R.id.btn_reload);
		btn_reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				web_progress.setVisibility(View.VISIBLE);
				webView.reload();
			}
		});
		// Syncs the buttons once at startup; after that, onPageFinished keeps them current.
		refreshBackForwordBtnStatus();
		bottom_tool = findViewById(R.id.bottom_tool);
		// The toolbar can be hidden by the intent; initData also hides it for the kuaidi list
		// page.
		if (getIntent().getBooleanExtra(INTENT_NO_TOOLBAR, false)) {
			bottom_tool.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Activity's default back handling finishes the activity instead of stepping back in
		// WebView history.
		super.onBackPressed();
	}

	/**
	 * Enables each history button only when the WebView can move in that direction.
	 */
	private void refreshBackForwordBtnStatus() {
		if (webView.canGoBack()) {
			btn_back.setEnabled(true);
		} else {
			btn_back.setEnabled(false);
		}
		if (webView.canGoForward()) {
			btn_forward.setEnabled(true);
		} else {
			btn_forward.setEnabled(false);
		}
	}

	/**
	 * 请求数据,并显示数据
	 */
	protected void initData() {
		// Runs after initView, because it uses webView and bottom_tool.
		disableShare = getIntent().getBooleanExtra(INTENT_NO_SHARE, false);
		loadFile = getIntent().getStringExtra(INTENT_URL);
		original_url = getIntent().getStringExtra(INTENT_ORIGINAL_URL);
		CorePreferences.DEBUG(INTENT_URL + ":" + loadFile);
		webView.loadUrl(loadFile);

		// 快递页面隐藏底部工具栏
		if (loadFile.contains("http://m.house.example/")
				&& loadFile.contains("app=kuaidi")
				&& loadFile.contains("act=list")) {
			bottom_tool.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks the page for its share title, URL, image and description by running script that stores
	 * them through house365js.setValue, then reads them back from the bridge after a fixed 200 ms
	 * sleep on the calling thread. The script does nothing unless window.house365js exists, which
	 * bridgeFor allows only on m.house.example. An empty share URL falls back to original_url.
	 */
	private void makeDefaultShare() {
		try {
			if (!disableShare) {
				// 获取js当中的分享信息
				CorePreferences.DEBUG("Getting share info from js.");
				String execJS = "javascript:"
						+ "if (window.house365js) {"
						+ "    window.house365js.setValue('shareTitle', getShareTitle());"
						+ "    window.house365js.setValue('shareUrl', getShareUrl());"
						+ "    window.house365js.setValue('shareImg', getShareImg());"
						+ "    window.house365js.setValue('shareDesc', getShareDesc());"
						+ "}";
				webView.loadUrl(execJS);

				Thread.sleep(200);

				String shareTitle = house365js.getValue("shareTitle");
				String shareUrl = house365js.getValue("shareUrl");
				String shareImg = house365js.getValue("shareImg");
				String shareDesc = house365js.getValue("shareDesc");
				CorePreferences.DEBUG("Share info from js: " + shareTitle
						+ ", " + shareUrl + ", " + shareImg + ", " + shareDesc);

				if (TextUtils.isEmpty(shareUrl)) {
					shareUrl = original_url;
				}
				if (TextUtils.isEmpty(shareTitle)) {

				}
			}
		} catch (InterruptedException e) {
			CorePreferences.ERROR(e);
		}
	}

	/** 本站 (m.house.example) 的页面才能调 house365js: 打开 url 之前调用 */
	private void bridgeFor(String url) {
		if ("m.house.example".equals(Uri.parse(url).getHost())) {
			webView.addJavascriptInterface(house365js, "house365js");
		} else {
			webView.removeJavascriptInterface("house365js");
		}
	}

	/**
	 * Appends deviceid, v and app_channel as UTF-8 form-encoded parameters, joined with "?" when
	 * the URL has no query yet and with "&" when it does.
	 */
	public static String generateUrlWithSystemParam(Context context, String url) {
		MLSApplication app = MLSApplication.getInstance();
		List<NameValuePair> olist = new ArrayList<NameValuePair>();
		olist.add(new BasicNameValuePair("deviceid",
				MLSApplication.getInstance()
						.getDeviceId_2()));
		olist.add(new BasicNameValuePair("v",
				MLSApplication.getInstance().getVersion()));
		olist.add(new BasicNameValuePair("app_channel", CorePreferences
				.getInstance(app).getCoreConfig().getAnalyseChannel()));
		url = url.indexOf("?") == -1 ? url + "?"
				+ URLEncodedUtils.format(olist, "UTF-8") : url
				+ "&"
				+ URLEncodedUtils.format(olist, "UTF-8");
		return url;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_LOGIN_RESULTCODE) {
			CorePreferences.DEBUG("Login callback");

			boolean success = (resultCode == Activity.RESULT_OK);
			// The page's loginCallback gets true only for RESULT_OK; a cancelled login passes
			// false.
			webView.loadUrl("javascript:loginCallback(" + success + ")");
		}

		if (requestCode == FILECHOOSER_RESULTCODE) {
			// No pending upload callback means there is no chooser to answer.
			if (null == mUploadMessage)
				return;
			// A cancelled chooser or missing data sends null. The callback is then cleared so the
			// next chooser starts fresh.
			Uri result = data == null || resultCode != RESULT_OK ? null : data
					.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;

		}
	}

}
