/*
 * Starts a JDK HttpServer on a free loopback port with one context per bad reply, then calls the
 * app's HttpApi against it. The first test checks which exception each failure becomes. The second
 * test swaps the shadowed ConnectivityManager's active network and counts what reaches the server.
 */
package com.jalrarix.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.api.HttpApi;
import com.jalrarix.fang100.application.MLSApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The failures the app's tasks tell apart (CommonAsyncTask results 1-3), through the app's own HttpApi. */
public class HttpAPIAdapterTest extends AppTest {
    private HttpServer server;
    private String base;
    private HttpApi api;
    private final List<NameValuePair> params = new ArrayList<>();

    @Before
    public void startBadServer() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back into base after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/missing", 404, "{\"result\":0}");
        reply("/broken", 500, "");
        reply("/html", 200, "<html>出错了</html>");
        reply("/empty", 200, "");
        reply("/mismatch", 200, "{\"result\":\"一\"}");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        api = MLSApplication.getInstance().getApi();
        // Fills the one params list with the app's common public parameters; every call in both
        // tests reuses it.
        api.addCommonParams4public(params);
    }

    @After
    public void stopBadServer() {
        server.stop(0);
    }

    private void reply(String path, int code, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For the JDK server, -1 means no body, while 0 would mean a chunked body of unknown
            // length. That is why an empty body maps to -1.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @Test
    public void aFailedRequestIsAnApiErrorAndAnUnreadableReplyAParseError() throws Exception {
        // A 404 fails as an API error even though its body is valid JSON: the status decides, not
        // the body.
        assertThrows(HtppApiException.class, () -> api.getWithObject(base + "/missing", params, new HasHeadResult()));
        assertThrows(HtppApiException.class, () -> api.postWithObject(base + "/broken", params, new HasHeadResult()));
        // Replies that arrive with 200 but are HTML, empty, or carry a non-numeric result all fail
        // as parse errors.
        assertThrows(HttpParseException.class, () -> api.getWithObject(base + "/html", params, new HasHeadResult()));
        assertThrows(HttpParseException.class, () -> api.postWithObject(base + "/empty", params, new HasHeadResult()));
        assertThrows(HttpParseException.class, () -> api.getWithObject(base + "/mismatch", params, new HasHeadResult()));
        // With the server stopped, the connection is refused. The shadow still reports a connected
        // network, so this is an API error rather than NetworkUnavailableException.
        server.stop(0); // nothing listens any more
        assertThrows(HtppApiException.class, () -> api.getWithObject(base + "/html", params, new HasHeadResult()));
    }

    @Test
    public void withoutANetworkNothingIsSent() {
        // A one-element array lets the handler lambda increment the count.
        int[] hits = { 0 };
        server.createContext("/ok", exchange -> {
            hits[0]++;
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        ConnectivityManager cm = (ConnectivityManager) MLSApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertThrows(NetworkUnavailableException.class, () -> api.getWithObject(base + "/ok", params, new HasHeadResult()));
        // A network that exists but is DISCONNECTED must also count as unavailable, this time for
        // POST.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertThrows(NetworkUnavailableException.class, () -> api.postWithObject(base + "/ok", params, new HasHeadResult()));
        // Zero hits shows that the connectivity check happens before any request is sent.
        assertEquals(0, hits[0]);
    }
}
