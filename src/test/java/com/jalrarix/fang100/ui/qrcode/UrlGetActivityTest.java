/*
 * Tests the web page screen opened for a scanned address. It loads the address given under
 * INTENT_URL with JavaScript on. It exposes the house365js bridge only while showing pages of the
 * site the tests use, and it decides which links the page follows. The bridge's login starts
 * LoginActivity for a result and reports the outcome to the page through a loginCallback script
 * URL. For media and app links that nothing on the device can open, the screen stays on its page.
 */
package com.jalrarix.fang100.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.interfaces.House365JavascriptInterface;
import com.jalrarix.fang100.ui.user.LoginActivity;
import com.jalrarix.fang100.ui.user.LoginActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** the page of a scanned address; the site's own pages get the house365js bridge their script calls. */
public class UrlGetActivityTest extends AppTest {

    static final String KUAIDI = "http://m.house.example/?app=kuaidi&act=list";

    private static UrlGetActivity openPage(String url) {
        // Opens the screen directly, with the address as its INTENT_URL extra, the way the scanner
        // passes it.
        return open(UrlGetActivity.class, new Intent().putExtra(UrlGetActivity.INTENT_URL, url));
    }

    @Test
    public void pageLoadsWithBridgeAndLoginGoesThroughLoginActivity() {
        UrlGetActivity page = openPage(KUAIDI);
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(KUAIDI, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, page.findViewById(R.id.bottom_tool).getVisibility()); // 快递页面隐藏工具栏

        // what the page's script calls: window.house365js.getDeviceInfo(), .isLogin(), .login()
        House365JavascriptInterface js = (House365JavascriptInterface) shadow.getJavascriptInterface("house365js");
        // deviceid may be empty but v may not; client and api_key are fixed values, the key order
        // is fixed, and app_channel may be anything.
        assertTrue(js.getDeviceInfo().matches("deviceid=[^&]*&v=[^&]+&client=MLS&api_key=android&app_channel=.*"));
        assertFalse(js.isLogin());
        js.login();
        // getNextStartedActivityForResult takes the login request out of the queue, so each
        // js.login() call is checked on its own.
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(page).receiveResult(login, Activity.RESULT_CANCELED, null); // back without logging in
        // The result reaches the page as a javascript: URL, which ShadowWebView records as the
        // last loaded URL.
        assertEquals("javascript:loginCallback(false)", shadow.getLastLoadedUrl());
        js.login();
        login = shadowOf(page).getNextStartedActivityForResult().intent;
        // A real login through LoginActivityTest.login; its result code and intent are passed on
        // as the page would receive them.
        LoginActivity form = LoginActivityTest.login("13800138000", "123456");
        shadowOf(page).receiveResult(login, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("javascript:loginCallback(true)", shadow.getLastLoadedUrl());
        assertTrue(js.isLogin());
    }

    @Test
    public void pagesOfOtherSitesGetNoBridge() {
        UrlGetActivity page = openPage("http://other.example/");
        assertNull(shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("house365js"));
        page = openPage("http://m.house.example/sell/1.html");
        WebView web = page.findViewById(R.id.webview);
        // History entries are pushed by hand, because loading a URL in ShadowWebView does not
        // record them, and the back button needs them to go back.
        shadowOf(web).pushEntryToHistory("http://m.house.example/sell/1.html"); // as the page loads
        // Following a link to another site loads that site and takes the bridge away.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/news.html");
        assertEquals("http://other.example/news.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("house365js"));
        shadowOf(web).pushEntryToHistory("http://other.example/news.html");
        page.findViewById(R.id.btn_back).performClick(); // back on the site's own page
        assertEquals("http://m.house.example/sell/1.html", web.getUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("house365js"));
    }

    @Test
    public void mediaLinkWithoutBrowserOnlyToasts() {
        UrlGetActivity page = openPage("http://m.house.example/sell/1.html");
        WebView web = page.findViewById(R.id.webview);
        // true means the screen handled the link itself: the page does not navigate and no screen
        // starts, leaving only the toast.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.house.example/tour.mp4"));
        assertEquals("您的手机没有安装浏览器，请安装浏览器后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("http://m.house.example/sell/1.html", shadowOf(web).getLastLoadedUrl());
        assertNull(started(page));
    }

    @Test
    public void appLinkWithNoAppForItStaysOnThePage() {
        UrlGetActivity page = openPage("http://m.house.example/sell/1.html");
        // checkActivities(true) makes startActivity throw when no installed activity can handle
        // the intent, as on a device; the app link's scheme has no handler here, so the page stays
        // where it was.
        shadowOf(page.getApplication()).checkActivities(true);
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/chat"));
        assertEquals("http://m.house.example/sell/1.html", shadowOf(web).getLastLoadedUrl());
    }
}
