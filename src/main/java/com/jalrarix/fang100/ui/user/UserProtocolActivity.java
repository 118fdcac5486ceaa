/*
 * Shows the user agreement. initData sets a fixed title and starts UserProtocolAsyncTask. Its
 * background step calls the API's protocol(), and the listener given to the base task receives a
 * ProtocolModel whose getList() string is loaded into the WebView as HTML.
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

public class UserProtocolActivity extends BaseActivity {
    private WebView webView;
    private Topbar topbar;

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_protocol);
    }

    @Override
    protected void initView() {
        // The WebView must be bound here, before initData starts the task whose listener writes
        // into it.
        webView = (WebView) findViewById(R.id.protocol_webview);
        topbar = (Topbar) findViewById(R.id.topbar);

    }

    @Override
    protected void initData() {
        topbar.setTitle("房100用户协议");
        new UserProtocolAsyncTask().execute();
    }

    class UserProtocolAsyncTask extends HasHeadAsyncTask<ProtocolModel> {
        public UserProtocolAsyncTask() {
            // The result is handled by this listener, not by overriding a result callback. The
            // listener gets the ProtocolModel type that was passed as the last argument.
            super(UserProtocolActivity.this, new DealResultListener<ProtocolModel>() {
                @Override
                public void dealResult(ProtocolModel model) {
                    // The getList() string is treated as HTML markup in UTF-8, with null as the
                    // history URL.
                    webView.loadDataWithBaseURL("", model.getList(), "text/html", "UTF-8", null);
                }
            }, new ProtocolModel());
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
            // Only returns the raw API result. The base task turns it into the ProtocolModel that
            // dealResult receives.
            return MLSApplication.getInstance().getApi().protocol();
        }
    }
}
