/*
 * Shows the signed-in user's saved listings in a pull-to-refresh list with two tabs, sale and
 * rental, chosen by the isRent flag. initData sets up the shared RefreshInfo and starts the first
 * MyCollectionAsyncTask. Header pulls, tab clicks and successful deletions set refresh to true and
 * start a new load, while footer pulls set it to false. Tapping a row opens the sale or rent
 * detail screen. Long-pressing a row asks for confirmation before DeleteCollectionAsyncTask
 * removes the entry and reloads. Both tasks read uid, isRent and mRefeshInfo from the activity at
 * the moment they run.
 */
package com.jalrarix.fang100.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.inter.ConfirmDialogListener;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshBase;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTaskMulit;
import com.jalrarix.fang100.tool.CustomDialogUtil;
import com.jalrarix.fang100.ui.activity.BaseActivity;
import com.jalrarix.fang100.ui.activity.BuyHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.RentHouseDetailActivity;
import com.jalrarix.fang100.ui.broker.adapter.HouseAdapter;
import com.jalrarix.fang100.ui.model.HouseModel;
import com.jalrarix.fang100.ui.model.MyCollectionData;
import com.jalrarix.fang100.ui.model.RentHouseItemModel;
import com.jalrarix.fang100.ui.view.EmptyView;
import com.jalrarix.fang100.ui.view.Topbar;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView oldhouse_textview;
    private TextView renthouse_textview;
    private PullToRefreshListView house_listview;
    /**
     * One instance is shared by every load task and passed to the list API. Its refresh flag is
     * set just before each execute(): true for the header-refresh path, false for the footer path.
     */
    private RefreshInfo mRefeshInfo;
    private EmptyView emptyView;
    /**
     * Only onNoData uses this, and it replaces it with a new empty list each time before passing
     * it on.
     */
    private List<HouseModel> houseList = new ArrayList<HouseModel>();
    /**
     * false selects sale listings and true selects rentals. It decides the adapter mode, which
     * detail screen a tap opens, and what both API calls request.
     */
    private boolean isRent;
    /**
     * Read from the application's current user in initData and sent with every request by both
     * tasks.
     */
    private String uid;
    private HouseAdapter houseAdapter;
    private Topbar topbar;

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycollection);
    }

    /**
     * Finds the views, then wires the listeners and builds the adapter. initData calls
     * houseAdapter.setRent and topbar.setTitle, so it depends on this having run first.
     */
    @Override
    protected void initView() {
        topbar = (Topbar) findViewById(R.id.topbar);
        oldhouse_textview = (TextView) findViewById(R.id.oldhouse_textview);
        renthouse_textview = (TextView) findViewById(R.id.renthouse_textview);
        house_listview = (PullToRefreshListView) findViewById(R.id.house_listview);
        setListener();
        initAdapter();
    }

    private void setListener() {
        oldhouse_textview.setOnClickListener(this);
        renthouse_textview.setOnClickListener(this);
        // Both pull directions dereference mRefeshInfo, which initData creates, so a pull can only
        // be handled after initData has run.
        house_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onHeaderRefresh() {
                mRefeshInfo.refresh = true;
                new MyCollectionAsyncTask().execute();
            }

            @Override
            public void onFooterRefresh() {
                mRefeshInfo.refresh = false;
                new MyCollectionAsyncTask().execute();
            }

        });
        house_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Taps are ignored while a CustomDialogUtil dialog is showing.
                if (!CustomDialogUtil.isShowDialog()) {
                    HouseModel houseModel = (HouseModel) houseAdapter.getItem(position);
                    // Only rows whose is_show equals 1 open a detail screen; any other value shows
                    // the sold-out message. A row whose id is 0 or less does nothing at all.
                    if (houseModel.getIs_show() == 1) {
                        if (houseModel.getId() > 0) {
                            // Rentals open RentHouseDetailActivity and sales open
                            // BuyHouseDetailActivity. Both receive the listing's house_id, not the
                            // row id, under the "id" extra.
                            if (isRent) {
                                if (((HouseModel) houseAdapter.getItem(position)).getIs_show() == 1) {
                                    Intent intent = new Intent(
                                            MyCollectionActivity.this,
                                            RentHouseDetailActivity.class);
                                    intent.putExtra("id", Integer.valueOf(houseModel.getHouse_id()));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(MyCollectionActivity.this, "该房源已下架", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (((HouseModel) houseAdapter.getItem(position)).getIs_show() == 1) {
                                    Intent intent = new Intent(
                                            MyCollectionActivity.this,
                                            BuyHouseDetailActivity.class);
                                    intent.putExtra("id", Integer.valueOf(houseModel.getHouse_id()));
                                    // The sale detail screen also receives a RentHouseItemModel
                                    // that carries only this row's rent_tag.
                                    RentHouseItemModel rentHouseModel = new RentHouseItemModel();
                                    HouseModel rent_hm = (HouseModel) houseAdapter.getItem(position);
                                    rentHouseModel.setRent_tag(rent_hm.getRent_tag());
                                    intent.putExtra("rentHouseModel", rentHouseModel);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(MyCollectionActivity.this, "该房源已下架", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    } else {
                        Toast.makeText(MyCollectionActivity.this, getString(R.string.house_is_soldout), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        house_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                           long id) {
                // Deletion is started from onNegative; onPositive does nothing. position is final
                // so the callback can use it, and the row is read from the adapter only when the
                // dialog button is tapped.
                CustomDialogUtil.showCustomerDialog(MyCollectionActivity.this, "提示", "确认要删除这条收藏记录吗？", "取消", "确定", new ConfirmDialogListener() {

                    @Override
                    public void onPositive(DialogInterface dialog) {

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        HouseModel houseModel = (HouseModel) houseAdapter.getItem(position);
                        new DeleteCollectionAsyncTask(Integer.valueOf(houseModel.getHouse_id())).execute();
                    }
                });
                // Returning false leaves the long press unconsumed, so the list may also deliver
                // an item click for the same touch.
                return false;
            }
        });
    }

    /**
     * The adapter is built once. Tab changes only call setRent on it and never replace it.
     */
    private void initAdapter() {
        houseAdapter = new HouseAdapter(MyCollectionActivity.this, true);
        house_listview.setAdapter(houseAdapter);
    }

    @Override
    protected void initData() {
        topbar.setTitle(getString(R.string.uc_my_collection));
        isRent = false;
        houseAdapter.setRent(isRent);
        // uid is taken once from the application's current user (getUser_2) and kept for the life
        // of the activity.
        uid = MLSApplication.getInstance().getUser_2().getUid();

        // The empty view is set up without its retry control and uses the collection icon with the
        // "no saved listings yet" text. The load task passes the same icon and text to
        // setListWithEmptyView.
        emptyView = new EmptyView(this);
        emptyView.findViewById(R.id.retry).setVisibility(View.GONE);
        ((ImageView) emptyView.findViewById(R.id.empty_icon))
                .setImageResource(R.drawable.icon_collection2);
        ((TextView) emptyView.findViewById(R.id.tv_nodata)).setText("您还没有收藏房源");
        mRefeshInfo = new RefreshInfo();
        mRefeshInfo = new RefreshInfo();
        // No footer at first, 20 passed to setAvgpage, and refresh true, which is the same state a
        // header pull sets, before the first load.
        mRefeshInfo.setHasFooter(false);
        mRefeshInfo.setAvgpage(20);
        mRefeshInfo.refresh = true;
        new MyCollectionAsyncTask().execute();
    }

    /**
     * Each tab restyles both tabs, updates isRent and the adapter mode, then reloads with refresh
     * true. Unlike the order screen, this handler does not clear the adapter's rows first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oldhouse_textview:
                oldhouse_textview
                        .setBackgroundResource(R.drawable.tab_switch_bg_press);
                oldhouse_textview.setTextColor(getResources().getColor(
                        R.color.text_orange));
                renthouse_textview
                        .setBackgroundResource(R.drawable.tab_switch_bg_normal);
                renthouse_textview.setTextColor(getResources().getColor(
                        R.color.gray_999999));
                isRent = false;
                mRefeshInfo.refresh = true;
                houseAdapter.setRent(isRent);
                new MyCollectionAsyncTask().execute();
                break;
            case R.id.renthouse_textview:
                renthouse_textview
                        .setBackgroundResource(R.drawable.tab_switch_bg_press);
                renthouse_textview.setTextColor(getResources().getColor(
                        R.color.text_orange));
                oldhouse_textview
                        .setBackgroundResource(R.drawable.tab_switch_bg_normal);
                oldhouse_textview.setTextColor(getResources().getColor(
                        R.color.gray_999999));
                isRent = true;
                mRefeshInfo.refresh = true;
                houseAdapter.setRent(isRent);
                new MyCollectionAsyncTask().execute();
                break;
            default:
                break;
        }

    }

    /**
     * The base class receives the activity, list view, shared RefreshInfo, adapter and an empty
     * MyCollectionData. This subclass supplies only the request and the result, empty and offline
     * handling.
     */
    class MyCollectionAsyncTask extends
            HasHeadAsyncTaskMulit<MyCollectionData, HouseModel> {

        public MyCollectionAsyncTask() {
            super(MyCollectionActivity.this, house_listview, mRefeshInfo,
                    houseAdapter, new MyCollectionData());
        }

        @Override
        public void onResult(MyCollectionData t, HasHeadResult result) {
            // Passes the fetched rows, together with the response, the collection icon and the
            // empty-state text, to setListWithEmptyView.
            setListWithEmptyView(t.getList(), result, R.drawable.icon_collection2, "您还没有收藏房源");
        }

        @Override
        public void onNoData(HasHeadResult result) {
            // A result code of 0 shows the server's message. Any other code goes straight to the
            // empty state.
            if (result.getResult() == 0) {
                Toast.makeText(MyCollectionActivity.this, result.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
            houseList = new ArrayList<HouseModel>();
            setListWithEmptyView(houseList, result, R.drawable.icon_collection2, "您还没有收藏房源");
        }

        @Override
        public void onNetworkUnavailable() {
            // Clears the rows before the base handling, so a failed reload does not leave earlier
            // listings on screen.
            houseAdapter.getList().clear();
            houseAdapter.notifyDataSetChanged();
            super.onNetworkUnavailable();
        }

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {
            // uid, mRefeshInfo and isRent are read when this runs, not when the task is built, so
            // a tab switch before then changes what is requested.
            return MLSApplication
                    .getInstance()
                    .getApi()
                    .getMyCollectionList(uid, mRefeshInfo,
                            isRent);
        }

    }

    /**
     * Removes one saved entry by house_id, shows the server's message and, on success, reloads the
     * list.
     */
    class DeleteCollectionAsyncTask extends
            HasHeadAsyncTask<HasHeadResult> {
        private int mHouseId;

        public DeleteCollectionAsyncTask(int house_id) {
            super(MyCollectionActivity.this,
                    new DealResultListener<HasHeadResult>() {
                        @Override
                        public void dealResult(HasHeadResult result) {
                        }
                    }, new HasHeadResult());
            mHouseId = house_id;
        }

        @Override
        public void onAfterDoInBackgroup(HasHeadResult result) {
            // Only result code 1 triggers a fresh reload with refresh true. The message toast
            // below is shown for every outcome.
            if (result.getResult() == 1) {
                mRefeshInfo.refresh = true;
                new MyCollectionAsyncTask().execute();
            }
            Toast.makeText(MyCollectionActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
            super.onAfterDoInBackgroup(result);
        }

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {
            // isRent is read when this runs, so the entry is deleted under whichever tab is
            // selected at that moment.
            return MLSApplication
                    .getInstance()
                    .getApi()
                    .deleteMyCollection(
                            uid,
                            mHouseId,
                            isRent);
        }
    }

}
