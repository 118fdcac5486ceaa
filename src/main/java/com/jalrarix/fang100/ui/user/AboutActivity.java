/*
 * Shows the about page: initData sets a fixed title and starts a background request, and the HTML
 * it returns is rendered in the WebView. initData uses the fields assigned in initView, so
 * initView must have run first.
 */
package com.jalrarix.fang100.ui.user;

import android.os.Bundle;
import android.webkit.WebView;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.activity.BaseActivity;
import com.jalrarix.fang100.ui.model.ProtocolModel;
import com.jalrarix.fang100.ui.view.Topbar;

public class AboutActivity extends BaseActivity {

    private WebView webView;
    private Topbar topbar;

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.about_webview);
        topbar = (Topbar) findViewById(R.id.topbar);
    }

    @Override
    protected void initData() {
        topbar.setTitle("关于房100");
        // The task starts on every initData call, and its result reaches the WebView only through
        // the listener passed in its constructor.
        new AboutAsyncTask().execute();
    }

    class AboutAsyncTask extends HasHeadAsyncTask<ProtocolModel> {

        public AboutAsyncTask() {
            super(AboutActivity.this, new DealResultListener<ProtocolModel>() {
                @Override
                public void dealResult(ProtocolModel result) {
                    // getList() carries the page markup, which is loaded as UTF-8 HTML with an
                    // empty base URL and no history URL.
                    webView.loadDataWithBaseURL("", result.getList(), "text/html", "UTF-8", null);
                }
            }, new ProtocolModel());
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
            // Runs in the background; network, API and parse failures are thrown on to
            // HasHeadAsyncTask instead of being handled here.
            return MLSApplication.getInstance().getApi().about();
        }
    }
}
