/*
 * Hosts the four-tab bottom bar, switches which fragment container is visible, and runs start-up
 * work such as auto-login and the update check. preparedCreate inflates the layout, records itself
 * and tab 0 in ConfigStatic, and attaches BuyFragment, BrokerFragment and MineFragment to their
 * containers. The sell tab gets no fragment and opens ChooseActivity instead. init4Buttons and
 * onResume rely on the eight icons that initView loads, and ConfigStatic.current_tab is the shared
 * tab index that onClick writes and onResume reads. Back and the gray overlay first ask
 * BuyFragment to close its popup, and otherwise go through the double-press exit.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrarix.core.anim.AnimBean;
import com.jalrarix.core.util.ActivityStackManager;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.task.LoginAsyncTask;
import com.jalrarix.fang100.ui.fragment.BrokerFragment;
import com.jalrarix.fang100.ui.fragment.BuyFragment;
import com.jalrarix.fang100.ui.fragment.MineFragment;
import com.jalrarix.fang100.ui.util.Constant;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView buy, sell, broker, mine;
    private FrameLayout buyfl, sellfl, brokerfl, minefl;
    private BuyFragment buyFragment;
    private BrokerFragment brokerFragment;
    private MineFragment mineFragment;
    /**
     * Two icons per tab. init4Buttons puts the n set on all four tabs, then the caller puts the h
     * set on the selected tab.
     */
    Drawable d1n, d2n, d3n, d4n;
    Drawable d1h, d2h, d3h, d4h;
    private View pop_bg_gray;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the callbacks drops each drawable's reference back to the view it was drawn
        // into.
        d1n.setCallback(null);
        d2n.setCallback(null);
        d3n.setCallback(null);
        d4n.setCallback(null);
        d1h.setCallback(null);
        d2h.setCallback(null);
        d3h.setCallback(null);
        d4h.setCallback(null);
    }

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.main);
        // mainActivity is a static reference other code can use to reach this activity, and every
        // create resets current_tab to the buy tab.
        ConfigStatic.mainActivity = this;
        ConfigStatic.current_tab = 0;
        buy = (TextView) findViewById(R.id.buy);
        sell = (TextView) findViewById(R.id.sell);
        broker = (TextView) findViewById(R.id.broker);
        mine = (TextView) findViewById(R.id.mine);
        buyfl = (FrameLayout) findViewById(R.id.buyfragment);
        sellfl = (FrameLayout) findViewById(R.id.sellfragment);
        brokerfl = (FrameLayout) findViewById(R.id.brokerfragment);
        minefl = (FrameLayout) findViewById(R.id.minefragment);
        pop_bg_gray = findViewById(R.id.pop_bg_gray);
        pop_bg_gray.setOnClickListener(this);
        buyFragment = new BuyFragment();
        brokerFragment = new BrokerFragment();
        mineFragment = new MineFragment();
        buy.setOnClickListener(this);
        sell.setOnClickListener(this);
        broker.setOnClickListener(this);
        mine.setOnClickListener(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each container gets its own committed transaction. The sell container gets none.
        transaction.replace(R.id.buyfragment, buyFragment);
        transaction.commit();

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.brokerfragment, brokerFragment);
        transaction.commit();

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.minefragment, mineFragment);
        transaction.commit();
    }


    /**
     * true makes the gray overlay visible. false sets it to GONE, so it takes no space and
     * receives no clicks.
     */
    public void setPopGray(boolean flag) {
        if (flag) {
            pop_bg_gray.setVisibility(View.VISIBLE);
        } else {
            pop_bg_gray.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        d1n = MLSApplication.getInstance().getResources()
                .getDrawable(R.drawable.btn_room_n);
        // Bounds are set from the minimum size because setCompoundDrawables draws with the bounds
        // the drawable already has. Without them, the icons would not appear at their size.
        d1n.setBounds(0, 0, d1n.getMinimumWidth(), d1n.getMinimumHeight()); // 设置边界
        d1h = MLSApplication.getInstance().getResources()
                .getDrawable(R.drawable.btn_room_h);
        d1h.setBounds(0, 0, d1h.getMinimumWidth(), d1h.getMinimumHeight()); // 设置边界
        d2n = MLSApplication.getInstance().getResources()
                .getDrawable(R.drawable.btn_sell_n);
        d2n.setBounds(0, 0, d2n.getMinimumWidth(), d2n.getMinimumHeight()); // 设置边界
        d2h = MLSApplication.getInstance().getResources()
                .getDrawable(R.drawable.btn_sell_h);
        d2h.setBounds(0, 0, d2h.getMinimumWidth(), d2h.getMinimumHeight()); // 设置边界
        d3n = MLSApplication.getInstance().getResources()
                .getDrawable(R.drawable.btn_brokers_n);
        d3n.setBounds(0, 0, d3n.getMinimumWidth(), d3n.getMinimumHeight()); // 设置边界
        d3h = MLSApplication.getInstance().getResources()
                .getDrawable(R.drawable.btn_brokers_h);
        d3h.setBounds(0, 0, d3h.getMinimumWidth(), d3h.getMinimumHeight()); // 设置边界
        d4n = MLSApplication.getInstance().getResources()
                .getDrawable(R.drawable.btn_mine_n);
        d4n.setBounds(0, 0, d4n.getMinimumWidth(), d4n.getMinimumHeight()); // 设置边界
        d4h = MLSApplication.getInstance().getResources()
                .getDrawable(R.drawable.btn_mine_h);
        d4h.setBounds(0, 0, d4h.getMinimumWidth(), d4h.getMinimumHeight()); // 设置边界
    }

    @Override
    protected void initData() {
        autoLogin();
        // After 2000 ms startSplash runs, unless ConfigStatic.openUpdate is true at that moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //如果向服务器请求版本更新，直接取消闪屏页
                if (!ConfigStatic.openUpdate) {
                    startSplash();
                }
            }
        }, 2000);
    }

    /**
     * Set by the first back press and cleared by mHandler 1000 ms later.
     */
    private boolean isExit;

    public void exit() {
        // Example: the first press at 0 ms sets the flag and shows the toast. A second press
        // before 1000 ms finishes and removes every stacked activity. After 1000 ms the flag is
        // reset, so the next press only shows the toast again.
        if (!isExit) {
            isExit = true;
            ActivityUtil.showToast(thisInstance, "请再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            ActivityStackManager.finnishAllActivity();
            ActivityStackManager.removeAllActivity();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Fires once, 1000 ms after autoLogin posts to it. It acts only if an update is flagged and
     * updateItem is non-null, and it clears the flag before calling update so the same update is
     * not offered again.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (ConfigStatic.isNeedUpdate && ConfigStatic.updateItem != null) {
                ConfigStatic.isNeedUpdate = false;
                update();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true return means BuyFragment closed a popup, so only the overlay is hidden. false
            // goes to the exit check. Back is never passed to super.
            if (!BuyFragment.onPopBack()) {
                exit();
            } else {
                setPopGray(false);
            }
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void startSplash() {
        doSomething();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void doSomething() {
        if (MLSApplication.getInstance().getSharedPrefsUtil().getBoolean(Constant.IS_NOT_FIRST, true)) {
        }
    }

    /**
     * 自动登陆
     */
    private void autoLogin() {
        // The update check is queued before, and whether or not, a stored token exists. Auto-login
        // starts only for a non-empty token, with empty strings for the other LoginAsyncTask
        // arguments.
        updateHandler.sendMessageDelayed(new Message(), 1000);
        String token = MLSApplication.getInstance().getUser_2().getToken();
        String isPwdLogin = MLSApplication.getInstance().getUser_2().getIsPwdLgin();
        if (!TextUtils.isEmpty(token)) {
            new LoginAsyncTask(this, "", "", "", token, "", isPwdLogin).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // All tabs are reset first, then the one in current_tab is highlighted. Values 0, 2 and 3
        // also pick the visible container, and any other value leaves every tab gray and the
        // containers unchanged.
        init4Buttons();
        switch (ConfigStatic.current_tab) {
            case 0:
                buy.setCompoundDrawables(null, d1h, null, null);
                buy.setTextColor(getResources().getColor(R.color.orange));
                ConfigStatic.current_tab = 0;
                buyfl.setVisibility(View.VISIBLE);
                sellfl.setVisibility(View.GONE);
                brokerfl.setVisibility(View.GONE);
                minefl.setVisibility(View.GONE);
                break;
            case 2:
                broker.setCompoundDrawables(null, d3h, null, null);
                broker.setTextColor(getResources().getColor(R.color.orange));
                buyfl.setVisibility(View.GONE);
                sellfl.setVisibility(View.GONE);
                brokerfl.setVisibility(View.VISIBLE);
                minefl.setVisibility(View.GONE);
                break;
            case 3:
                mine.setCompoundDrawables(null, d4h, null, null);
                mine.setTextColor(getResources().getColor(R.color.orange));
                buyfl.setVisibility(View.GONE);
                sellfl.setVisibility(View.GONE);
                brokerfl.setVisibility(View.GONE);
                minefl.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_bg_gray:
                if (!BuyFragment.onPopBack()) {
                    exit();
                } else {
                    setPopGray(false);
                }
                break;
            case R.id.buy:
                // Each tab press resets all tab styles and asks BuyFragment to close its popup,
                // ignoring the return value.
                init4Buttons();
                BuyFragment.onPopBack();
                buy.setCompoundDrawables(null, d1h, null, null);
                buy.setTextColor(getResources().getColor(R.color.orange));
                ConfigStatic.current_tab = 0;
                buyfl.setVisibility(View.VISIBLE);
                sellfl.setVisibility(View.GONE);
                brokerfl.setVisibility(View.GONE);
                minefl.setVisibility(View.GONE);
                // Called on every press of the buy tab, even when it is already selected.
                buyFragment.setMapFirst();

                break;
            case R.id.sell:
                init4Buttons();
                BuyFragment.onPopBack();
                // Sell opens ChooseActivity and highlights its own tab, but does not change
                // current_tab or the visible container. On return, onResume restores the highlight
                // of the tab that was showing before.
                Intent i = new Intent(this, ChooseActivity.class);
                startActivity(i);
                sell.setCompoundDrawables(null, d2h, null, null);
                sell.setTextColor(getResources().getColor(R.color.orange));
                break;
            case R.id.broker:
                init4Buttons();
                BuyFragment.onPopBack();

                ConfigStatic.current_tab = 2;
                broker.setCompoundDrawables(null, d3h, null, null);
                broker.setTextColor(getResources().getColor(R.color.orange));
                buyfl.setVisibility(View.GONE);
                sellfl.setVisibility(View.GONE);
                brokerfl.setVisibility(View.VISIBLE);
                minefl.setVisibility(View.GONE);
                // The broker data and its popup reload only when the current city name differs
                // from lastCity. Example: with lastCity "A" and current city "B", it reloads and
                // lastCity becomes "B", so later presses skip the reload until the city changes.
                if (!ConfigStatic.cityInfo.getCityname().equals(
                        ConfigStatic.lastCity)) {
                    ConfigStatic.lastCity = ConfigStatic.cityInfo.getCityname();
                    brokerFragment.initData();
                    brokerFragment.initPopWindow();
                }
                break;
            case R.id.mine:
                init4Buttons();
                BuyFragment.onPopBack();
                ConfigStatic.current_tab = 3;
                mine.setCompoundDrawables(null, d4h, null, null);
                mine.setTextColor(getResources().getColor(R.color.orange));
                buyfl.setVisibility(View.GONE);
                sellfl.setVisibility(View.GONE);
                brokerfl.setVisibility(View.GONE);
                minefl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Puts the n icon and the gray text color on all four tabs, giving callers a known state
     * before they highlight one.
     */
    private void init4Buttons() {
        buy.setCompoundDrawables(null, d1n, null, null);
        buy.setTextColor(getResources().getColor(R.color.gray_999999));
        sell.setCompoundDrawables(null, d2n, null, null);
        sell.setTextColor(getResources().getColor(R.color.gray_999999));
        broker.setCompoundDrawables(null, d3n, null, null);
        broker.setTextColor(getResources().getColor(R.color.gray_999999));
        mine.setCompoundDrawables(null, d4n, null, null);
        mine.setTextColor(getResources().getColor(R.color.gray_999999));
    }

    @Override
    public AnimBean getStartAnim() {
        // On start, this activity slides in from the bottom while the other stays fixed.
        // getFinishAnim reverses this and slides it out downward.
        return new AnimBean(R.anim.slide_in_bottom, R.anim.slide_fix);
    }

    @Override
    public AnimBean getFinishAnim() {
        return new AnimBean(R.anim.slide_fix, R.anim.slide_out_bottom);
    }

}
