/*
 * Exposes methods to JavaScript running in a WebView through @JavascriptInterface. Pages can read
 * device and app info as a URL-encoded query string, read the app's login flag, and ask for a
 * login, which goes to a listener registered from Java. They can store and read strings in a map
 * kept per instance, and copy text to the clipboard. The map and the listener live in this object,
 * so every page call on the same instance sees the same stored values and listener.
 */
package com.jalrarix.fang100.interfaces;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.text.ClipboardManager;

import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.fang100.application.MLSApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class House365JavascriptInterface {

    /**
     * Lives only as long as this instance; nothing here persists it or clears it.
     */
    private HashMap<String, String> values = new HashMap<String, String>();
    private Context context;

    public House365JavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("deviceid", MLSApplication.getInstance().getDeviceId_2()));
        olist.add(new BasicNameValuePair("v", MLSApplication.getInstance().getVersion()));
        olist.add(new BasicNameValuePair("client", "MLS"));
        olist.add(new BasicNameValuePair("api_key", "android"));
        olist.add(new BasicNameValuePair("app_channel", CorePreferences.getInstance(MLSApplication.getInstance()).getCoreConfig().getAnalyseChannel()));
        // Joins the pairs as key=value separated by &, percent-encoded as UTF-8, giving
        // deviceid=…&v=…&client=MLS&api_key=android&app_channel=… in that order.
        return URLEncodedUtils.format(olist, "UTF-8");
    }


    @JavascriptInterface
    public boolean isLogin() {
        return MLSApplication.getInstance().isLogin;
    }

    private OnLoginListener mOnLoginListener = null;

    @JavascriptInterface
    public void login() {
        // Without a listener set through setOnLoginListener, a page's login call only logs an
        // error.
        if (mOnLoginListener != null) {
            mOnLoginListener.onLogin();
        } else {
            CorePreferences.ERROR("OnLoginLister is not set.");
        }
    }

    /* data方法 */
    @JavascriptInterface
    public void setValue(String key, String value) {
        values.put(key, value);
    }

    @JavascriptInterface
    public String getValue(String key) {
        // Returns null for a key that was never set.
        return values.get(key);
    }

    /**
     * 复制文本到剪贴板
     *
     * @param text 文本
     */
    @JavascriptInterface
    public void copyToClipboard(String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text with leading and trailing whitespace trimmed; a null text throws
        // NullPointerException at trim().
        cmb.setText(text.trim());
    }

    public interface OnLoginListener {
        void onLogin();
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.mOnLoginListener = listener;
    }

}
