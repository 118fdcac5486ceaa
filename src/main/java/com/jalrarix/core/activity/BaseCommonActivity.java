package com.jalrarix.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalrarix.core.anim.AnimBean;
import com.jalrarix.core.util.ActivityStackManager;

/**
 * Base of the app's activities. onCreate runs preparedCreate (set the content view here), then
 * initView, initData and initBrodcast, every time. The activity is on ActivityStackManager's
 * stack from onCreate to onDestroy.
 */
public abstract class BaseCommonActivity extends FragmentActivity {
    /** This activity, set before the hooks run. */
    protected BaseCommonActivity thisInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        thisInstance = this;
        super.onCreate(savedInstanceState);
        ActivityStackManager.addActivity(this);
        preparedCreate(savedInstanceState);
        initView();
        initData();
        initBrodcast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.removeActivity(this);
    }

    protected abstract void preparedCreate(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();

    /** Registers this activity's receivers; runs on every create. */
    protected void initBrodcast() {
    }

    /** The transition used when this activity starts another one; null for the default. */
    public AnimBean getStartAnim() {
        return null;
    }

    /** The transition used when this activity finishes; null for the default. */
    public AnimBean getFinishAnim() {
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overrideTransition(getStartAnim());
    }

    @Override
    public void finish() {
        super.finish();
        overrideTransition(getFinishAnim());
    }

    /** Runs only when both anim ids are positive. */
    private void overrideTransition(AnimBean anim) {
        if (anim != null && anim.getIn() > 0 && anim.getOut() > 0) {
            overridePendingTransition(anim.getIn(), anim.getOut());
        }
    }
}
