/*
 * Lists the user's viewing appointments for sale or rental listings in a pull-to-refresh list. The
 * "is_rent" intent extra picks the starting tab, and the two tab views switch it later.
 * preparedCreate sets the layout and then builds the views, listeners and adapter, so initData can
 * style the tabs, create the shared RefreshInfo and start the first MyOrderListAsyncTask. Header
 * pulls, tab clicks and the first load set refresh to true; footer pulls set it to false. The
 * adapter's cancelOrder hook opens a dialog in which one of three reasons is picked into
 * cancel_order_resason.
 */
package com.jalrarix.fang100.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshBase;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTaskMulit;
import com.jalrarix.fang100.ui.activity.BaseActivity;
import com.jalrarix.fang100.ui.model.MyOrderData;
import com.jalrarix.fang100.ui.model.MyOrderInfo;
import com.jalrarix.fang100.ui.user.adapter.MyOrderListAdapter;
import com.jalrarix.fang100.ui.view.Topbar;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    private Topbar topbar;
    private PullToRefreshListView myorder_listview;
    private TextView oldhouse_textview;
    private TextView renthouse_textview;
    private boolean isRent;
    private RefreshInfo mRefeshInfo;
    private String uid;
    private MyOrderListAdapter listAdapter;
    private List<MyOrderInfo> myOrderInfos = new ArrayList<MyOrderInfo>();
    /**
     * Holds "1", "2" or "3" for the chosen reason, or the empty string when none is chosen.
     * cancelOrder and the dialog's positive button reset it, and the three reason rows set it.
     */
    private String cancel_order_resason;

    /**
     * The order matters: the layout must be set before initView looks up views, and both
     * setListener and initAdapter use the views initView found.
     */
    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myorder);
        initView();
        setListener();
        initAdapter();
    }

    private void initAdapter() {
        // When a row asks to cancel, the reason is cleared before the dialog opens, so a choice
        // from an earlier dialog cannot carry over.
        listAdapter = new MyOrderListAdapter(this) {
            @Override
            public void cancelOrder() {
                cancel_order_resason = "";
                showCancelOrderCustomerDialog();
            }
        };
        myorder_listview.setAdapter(listAdapter);
    }

    @Override
    protected void initView() {
        topbar = (Topbar) findViewById(R.id.topbar);
        myorder_listview = (PullToRefreshListView) findViewById(R.id.myorder_listview);
        oldhouse_textview = (TextView) findViewById(R.id.oldhouse_textview);
        renthouse_textview = (TextView) findViewById(R.id.renthouse_textview);
    }

    private void setListener() {
        oldhouse_textview.setOnClickListener(this);
        renthouse_textview.setOnClickListener(this);
        // Header pulls reload with refresh true and footer pulls use false. Both use mRefeshInfo,
        // which exists only after initData.
        myorder_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onHeaderRefresh() {
                mRefeshInfo.refresh = true;
                new MyOrderListAsyncTask().execute();
            }

            @Override
            public void onFooterRefresh() {
                mRefeshInfo.refresh = false;
                new MyOrderListAsyncTask().execute();
            }
        });
    }

    @Override
    protected void initData() {
        topbar.setTitle(getString(R.string.my_order));
        uid = MLSApplication.getInstance().getUser_2().getUid();
        // Starts on the rental tab only when the launching intent sets "is_rent" to true. A
        // missing extra means the sale tab.
        isRent = getIntent().getBooleanExtra("is_rent", false);
        listAdapter.setRent(isRent);
        if (isRent) {
            renthouse_textview
                    .setBackgroundResource(R.drawable.tab_switch_bg_press);
            renthouse_textview.setTextColor(getResources().getColor(
                    R.color.text_orange));
            oldhouse_textview
                    .setBackgroundResource(R.drawable.tab_switch_bg_normal);
            oldhouse_textview.setTextColor(getResources().getColor(
                    R.color.gray_999999));
        } else {
            oldhouse_textview
                    .setBackgroundResource(R.drawable.tab_switch_bg_press);
            oldhouse_textview.setTextColor(getResources().getColor(
                    R.color.text_orange));
            renthouse_textview
                    .setBackgroundResource(R.drawable.tab_switch_bg_normal);
            renthouse_textview.setTextColor(getResources().getColor(
                    R.color.gray_999999));
        }
        mRefeshInfo = new RefreshInfo();
        mRefeshInfo = new RefreshInfo();
        // No footer at first, 20 passed to setAvgpage, and refresh true before the first load.
        mRefeshInfo.setHasFooter(false);
        mRefeshInfo.setAvgpage(20);
        mRefeshInfo.refresh = true;
        new MyOrderListAsyncTask().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oldhouse_textview:
                isRent = false;
                listAdapter.setRent(isRent);
                // The old tab's rows are cleared before the new request, so they are not shown
                // under the newly selected tab while it loads.
                listAdapter.getList().clear();
                listAdapter.notifyDataSetChanged();
                oldhouse_textview
                        .setBackgroundResource(R.drawable.tab_switch_bg_press);
                oldhouse_textview.setTextColor(getResources().getColor(
                        R.color.text_orange));
                renthouse_textview
                        .setBackgroundResource(R.drawable.tab_switch_bg_normal);
                renthouse_textview.setTextColor(getResources().getColor(
                        R.color.gray_999999));
                mRefeshInfo.refresh = true;
                new MyOrderListAsyncTask().execute();
                break;
            case R.id.renthouse_textview:
                isRent = true;
                listAdapter.setRent(isRent);
                listAdapter.getList().clear();
                listAdapter.notifyDataSetChanged();
                renthouse_textview
                        .setBackgroundResource(R.drawable.tab_switch_bg_press);
                renthouse_textview.setTextColor(getResources().getColor(
                        R.color.text_orange));
                oldhouse_textview
                        .setBackgroundResource(R.drawable.tab_switch_bg_normal);
                oldhouse_textview.setTextColor(getResources().getColor(
                        R.color.gray_999999));
                mRefeshInfo.refresh = true;
                new MyOrderListAsyncTask().execute();
                break;
            default:
                break;
        }
    }

    /**
     * The base class receives the list view, shared RefreshInfo, adapter and an empty MyOrderData.
     * This subclass supplies only the request and the result, empty and offline handling.
     */
    class MyOrderListAsyncTask extends
            HasHeadAsyncTaskMulit<MyOrderData, MyOrderInfo> {

        public MyOrderListAsyncTask() {
            super(MyOrderActivity.this, myorder_listview, mRefeshInfo,
                    listAdapter, new MyOrderData());
        }

        @Override
        public void onResult(MyOrderData t, HasHeadResult result) {
            // Passes the fetched appointments with the schedule icon and the "no viewing schedule
            // yet" text to setListWithEmptyView.
            setListWithEmptyView(t.getList(), result, R.drawable.icon_schedule, "您还没有看房日程");
        }

        @Override
        public void onNoData(HasHeadResult result) {
            // Code 0 shows the server's message. Either way, a new empty list is handed on so the
            // empty state appears.
            if (result.getResult() == 0) {
                Toast.makeText(MyOrderActivity.this, result.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
            myOrderInfos = new ArrayList<MyOrderInfo>();
            setListWithEmptyView(myOrderInfos, result, R.drawable.icon_schedule, "您还没有看房日程");
        }

        @Override
        public void onNetworkUnavailable() {
            // Clears the visible rows before the base class handles the missing network.
            listAdapter.getList().clear();
            listAdapter.notifyDataSetChanged();
            super.onNetworkUnavailable();
        }


        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {
            // uid, mRefeshInfo and isRent are read at the moment this runs, not when the task is
            // built.
            return MLSApplication
                    .getInstance()
                    .getApi()
                    .getMyOrderList(uid, mRefeshInfo,
                            isRent);
        }

    }

    /**
     * Builds the cancellation dialog from a custom layout and sizes it to three quarters of the
     * screen width. The checkbox state and cancel_order_resason are updated only through the
     * listeners set here.
     */
    public void showCancelOrderCustomerDialog() {
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.cancel_order_alert_dialog_layout,
                null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();

        Button positiveButton = (Button) view
                .findViewById(R.id.positiveButton);
        Button negativeButton = (Button) view
                .findViewById(R.id.negativeButton);
        LinearLayout cb1_layout = (LinearLayout) view.findViewById(R.id.cb1_layout);
        LinearLayout cb2_layout = (LinearLayout) view.findViewById(R.id.cb2_layout);
        LinearLayout cb3_layout = (LinearLayout) view.findViewById(R.id.cb3_layout);
        final CheckBox cb1 = (CheckBox) view.findViewById(R.id.cb1);
        final CheckBox cb2 = (CheckBox) view.findViewById(R.id.cb2);
        final CheckBox cb3 = (CheckBox) view.findViewById(R.id.cb3);
        // The positive button closes the dialog without requiring a reason and clears every box
        // and the stored reason.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(false);

                cancel_order_resason = "";
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The negative button requires a reason. With none chosen, it shows a toast and
                // keeps the dialog open; otherwise it closes the dialog and unchecks the boxes,
                // leaving cancel_order_resason as chosen.
                if (TextUtils.isEmpty(cancel_order_resason)) {
                    Toast.makeText(MyOrderActivity.this, "请选择取消原因", Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog.dismiss();

                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    cb3.setChecked(false);

                }
            }
        });

        // The three rows act as one single-choice group. Each click checks its own box, unchecks
        // the other two and stores its number, so clicking row 2 after row 1 leaves only cb2
        // checked and the reason "2".
        cb1_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb1.setChecked(true);
                cb2.setChecked(false);
                cb3.setChecked(false);

                cancel_order_resason = "1";
            }
        });

        cb2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb1.setChecked(false);
                cb2.setChecked(true);
                cb3.setChecked(false);

                cancel_order_resason = "2";
            }
        });

        cb3_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(true);

                cancel_order_resason = "3";
            }
        });

        // The window changes come after show(), because an AlertDialog installs its window content
        // when first shown. setContentView afterwards swaps in the custom layout.
        alertDialog.show();

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Integer math: a 1080 px screen gives 1080 - 270 = 810, and 1001 px gives 1001 - 250 =
        // 751.
        lp.width = screenWidth - (screenWidth / 4); // 宽度
        // A transparent window background leaves only the custom layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setContentView(view);
        alertDialog.getWindow().setGravity(Gravity.CENTER);

    }

}
