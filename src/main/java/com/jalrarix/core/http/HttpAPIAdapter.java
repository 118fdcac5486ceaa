/*
 * Sends form-encoded GET or POST requests and turns each JSON reply into a new object of the
 * template's class. getWithObject and postWithObject both build the query with buildQuery and pass
 * it to request, which checks connectivity, sends the request and returns the body text. toObject
 * then parses that body and copies it through ReflectUtil. The encode field is shared state: it
 * encodes parameter names and values, names the POST charset and decodes replies that declare
 * none. Failures surface as three checked exceptions: no network, a failed or non-200 request, or
 * an unreadable reply.
 */
package com.jalrarix.core.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.json.JSONException;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.core.reflect.ReflectException;
import com.jalrarix.core.reflect.ReflectUtil;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * HTTP 请求：参数按 encode 编码，应答的 JSON 对象经 ReflectUtil 拷进与模板同类的新对象。
 */
public abstract class HttpAPIAdapter extends BaseHttpAPI {
    protected Context context;
    private String encode = "UTF-8";

    public HttpAPIAdapter(Context context) {
        this.context = context;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    /** GET：参数拼在 url 的查询串上 */
    public <T> T getWithObject(String url, List<NameValuePair> params, T instance)
            throws NetworkUnavailableException, HtppApiException, HttpParseException {
        String query = buildQuery(params);
        if (query.length() > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        // instance only supplies its runtime class, so it must not be null; its own field values
        // are never read.
        return toObject(url, request(url, null), instance);
    }

    /** POST：参数作为表单放在请求体 */
    public <T> T postWithObject(String url, List<NameValuePair> params, T instance)
            throws NetworkUnavailableException, HtppApiException, HttpParseException {
        return toObject(url, request(url, buildQuery(params)), instance);
    }

    /**
     * params must not be null; an empty list gives an empty string.
     */
    private String buildQuery(List<NameValuePair> params) throws HtppApiException {
        StringBuilder sb = new StringBuilder();
        try {
            for (NameValuePair p : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.getName(), encode)).append('=');
                // A null value yields the name followed by a bare =, for example key=.
                if (p.getValue() != null) {
                    sb.append(URLEncoder.encode(p.getValue(), encode));
                }
            }
        } catch (IOException e) {
            // An unknown encode name raises UnsupportedEncodingException, which is an IOException,
            // so it is reported here.
            throw new HtppApiException("bad encoding " + encode, e);
        }
        return sb.toString();
    }

    /** form 为 null 时发 GET，否则 POST；返回应答正文 */
    private String request(String url, String form) throws NetworkUnavailableException, HtppApiException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Checked before any connection is opened, so an offline device fails at once with
        // NetworkUnavailableException.
        if (info == null || !info.isConnected()) {
            throw new NetworkUnavailableException("no network for " + url);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds: 15 seconds to connect and 30 seconds per read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (form != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes(encode));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HtppApiException("HTTP " + code + " from " + url);
            }
            // 应答未声明字符集时按 encode 解码
            String charset = encode;
            String type = conn.getContentType();
            if (type != null && type.toLowerCase().contains("charset=")) {
                // The index found in the lower-cased copy is applied to the original, which is the
                // same length, so the charset keeps its own case. Example: application/json;
                // charset=UTF-8 gives UTF-8.
                charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
            }
            InputStream in = conn.getInputStream();
            try {
                return new String(in.readAllBytes(), charset);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // This also covers a malformed url and a reply charset that Java does not know.
            throw new HtppApiException("request failed: " + url, e);
        } finally {
            if (conn != null) {
                // Runs on every outcome, including the non-200 throw above.
                conn.disconnect();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T toObject(String url, String body, T instance) throws HttpParseException {
        try {
            return (T) ReflectUtil.copy(instance.getClass(), new JSONObject(body));
        } catch (ReflectException | JSONException e) {
            throw new HttpParseException("unreadable reply from " + url, e);
        }
    }
}
