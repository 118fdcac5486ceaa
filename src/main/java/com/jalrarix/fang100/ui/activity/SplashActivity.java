/*
 * Runs the startup sequence: it fetches three configuration sets one after another, stores each
 * into static fields of ConfigStatic, and then chooses the first real screen.
 * GetNormalConfigTask's callback starts GetLineConfigTask, whose callback starts
 * GetDistConfigTask, whose callback calls startSplash, so navigation only happens after the third
 * result is handled. When ConfigStatic.openUpdate is set, an update check runs alongside this
 * chain and records its outcome in ConfigStatic flags. doSomething sends a first launch to the
 * user guide, and later launches to the main screen or to city selection.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.model.DistInfo;
import com.jalrarix.fang100.ui.model.LineInfo;
import com.jalrarix.fang100.ui.model.NormalConfig;
import com.jalrarix.fang100.ui.model.UpdateItem;
import com.jalrarix.fang100.ui.util.Constant;

public class SplashActivity extends BaseActivity {

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.splash);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the background resource of the splash view when the activity is destroyed.
        findViewById(R.id.bg).setBackgroundResource(0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // Starts the chain; it is never run again from here, so if a callback in the chain is not
        // reached, startSplash is not called.
        new GetNormalConfigTask(this).execute();

        if (ConfigStatic.openUpdate) {
            // Not ordered against the config chain, so its flags may be written before or after
            // the next screen has opened.
            new UpdateAsyncTask().execute();
        }
    }

    @Override
    public void startSplash() {
        doSomething();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Checks for a newer app version and publishes the outcome through ConfigStatic.isNeedUpdate,
     * isForcedUpdate and updateItem.
     */
    public class UpdateAsyncTask extends HasHeadAsyncTask<UpdateItem> {
        public UpdateAsyncTask() {
            super(SplashActivity.this, new DealResultListener<UpdateItem>() {
                @Override
                public void dealResult(UpdateItem result) {
                    if (result != null) {
                        int new_version = result.getExist_new_version();
                        // Both flags are reset on every non-null result, while a null result keeps
                        // the previous values; isForcedUpdate follows is_forced on its own, so
                        // is_forced 1 with exist_new_version 0 gives forced true but need false,
                        // and updateItem is stored only when exist_new_version is 1.
                        ConfigStatic.isNeedUpdate = false;
                        ConfigStatic.isForcedUpdate = false;
                        if (result.getIs_forced() == 1) {
                            ConfigStatic.isForcedUpdate = true;
                        }
                        if (new_version == 1) {
                            ConfigStatic.isNeedUpdate = true;
                            ConfigStatic.updateItem = result;
                        }
                    }
                }
            }, new UpdateItem());
        }

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {

            return MLSApplication.getInstance().getApi().getUpdate();
        }

    }

    public class GetNormalConfigTask extends HasHeadAsyncTask<NormalConfig> {

        public GetNormalConfigTask(Context context) {
            super(context, new DealResultListener<NormalConfig>() {

                @Override
                public void dealResult(NormalConfig result) {
                    // The result is stored even when null, and the next step starts regardless of
                    // its value.
                    ConfigStatic.normalConfig = result;
                    new GetLineConfigTask(thisInstance).execute();
                }
            }, new NormalConfig());
        }

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {

            return MLSApplication.getInstance().getApi().getNormalConfig();
        }

    }

    public class GetDistConfigTask extends HasHeadAsyncTask<DistInfo> {

        public GetDistConfigTask(Context context) {
            super(context, new DealResultListener<DistInfo>() {

                @Override
                public void dealResult(DistInfo result) {
                    // Last link of the chain; after storing district data it triggers navigation
                    // through startSplash.
                    ConfigStatic.distConfig = result;
                    startSplash();

                }
            }, new DistInfo());
        }

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {

            return MLSApplication.getInstance().getApi().getDistConfig();
        }

    }

    public class GetLineConfigTask extends HasHeadAsyncTask<LineInfo> {

        public GetLineConfigTask(Context context) {
            super(context, new DealResultListener<LineInfo>() {

                @Override
                public void dealResult(LineInfo result) {
                    ConfigStatic.lineConfig = result;
                    new GetDistConfigTask(thisInstance).execute();
                }
            }, new LineInfo());
        }

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {

            return MLSApplication.getInstance().getApi().getLineConfig();
        }

    }

    private void doSomething() {
        // A missing preference reads as true, so the very first launch goes to the guide, and
        // writing false right away makes every later launch take the else branch.
        if (MLSApplication.getInstance().getSharedPrefsUtil().getBoolean(Constant.IS_NOT_FIRST, true)) {
            startActivity(new Intent(this, UserGuideActivity.class));
            MLSApplication.getInstance().getSharedPrefsUtil().putBoolean(Constant.IS_NOT_FIRST, false);
            finish();
        } else {
            // The x coordinate is multiplied by itself, so this branch is taken whenever that
            // value is nonzero; a zero x sends the user to city selection instead of the main
            // screen.
            if (ConfigStatic.cityInfo.getB_map_x() * ConfigStatic.cityInfo.getB_map_x() !=0 ) {
                startActivity(new Intent(this, MainActivity.class));

            } else {
                startActivity(new Intent(this, CitySelecterActivity.class));

            }
            // Finishing in both branches takes the splash off the back stack, so back from the
            // next screen does not return here.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
