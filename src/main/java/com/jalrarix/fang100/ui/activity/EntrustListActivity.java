/*
 * Shows the logged-in user's entrust records in a pull-to-refresh list, and lets a row be
 * cancelled or repriced through a dialog. initView sets up the list, the adapter and one
 * RefreshInfo, then starts a GetEntrustList load. Header pulls set that RefreshInfo's refresh flag
 * to true and footer pulls set it to false before each new load. DelEntrustTask and
 * UpdateEntrustTask call the API in the background. When the result code is 1, they reload the
 * list with refresh set to true. The bg_ido prompt and the data area are switched in opposite
 * directions, based on login state and each load's result.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshBase;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTaskMulit;
import com.jalrarix.fang100.ui.model.EntrusInfo;
import com.jalrarix.fang100.ui.model.EntrustHouseModel;
import com.jalrarix.fang100.ui.util.CustomDialogUtil;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;
import com.jalrarix.fang100.ui.view.EmptyViewMulti;

import java.util.ArrayList;

public class EntrustListActivity extends BaseActivity implements
        View.OnClickListener {
    private PullToRefreshListView mListView;
    private EntrustAdapter mAdapter;
    private View emptyView;
    /**
     * Every GetEntrustList built in this activity gets this one instance, including the loads
     * started by the delete and update tasks. Its refresh flag is set before each load and passed
     * through to getEntrustList.
     */
    private RefreshInfo mRefeshInfo;
    private ImageView increase;
    /**
     * Prompt layout shown in place of the data area when the user is not logged in or a load
     * returns a null result. Its ido text opens EntrustActivity.
     */
    private RelativeLayout bg_ido;
    private LinearLayout data;
    private TextView ido;

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sell_house_list);
    }

    @Override
    protected void initView() {

        findViewById(R.id.back).setOnClickListener(this);
        increase = (ImageView) findViewById(R.id.increase);
        increase.setOnClickListener(this);
        emptyView = new EmptyViewMulti(thisInstance, "很遗憾，还没有相关委托哦！",
                R.drawable.icon_nohouse);

        mListView = (PullToRefreshListView) findViewById(R.id.manage_house_list);
        mAdapter = new EntrustAdapter(thisInstance);
        mRefeshInfo = new RefreshInfo();
        mRefeshInfo.setHasFooter(true);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                // The flag is set before the task is built because the task reads this same shared
                // RefreshInfo, not a copy made at that moment.
                mRefeshInfo.refresh = true;
                new GetEntrustList(MLSApplication
                        .getInstance().getUser_2().getUid(), mRefeshInfo)
                        .execute();
            }

            @Override
            public void onFooterRefresh() {
                // A footer pull clears the flag on the shared RefreshInfo, so the request goes out
                // with refresh false.
                mRefeshInfo.refresh = false;
                new GetEntrustList(MLSApplication
                        .getInstance().getUser_2().getUid(), mRefeshInfo)
                        .execute();
            }
        });

        bg_ido = (RelativeLayout) findViewById(R.id.bg_ido);
        ido = (TextView) findViewById(R.id.ido);
        ido.setOnClickListener(this);
        data = (LinearLayout) findViewById(R.id.data);
        // When not logged in, the prompt is shown and the list hidden, but the load below still
        // runs with the stored user's uid. If that load returns a list, onResult hides the prompt
        // again.
        if (!MLSApplication.getInstance().isLogin) {
            bg_ido.setVisibility(View.VISIBLE);
            data.setVisibility(View.GONE);
        }

        // This first load uses whatever refresh value RefreshInfo starts with, because initView
        // does not set the flag before it.
        new GetEntrustList(MLSApplication
                .getInstance().getUser_2().getUid(), mRefeshInfo)
                .execute();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The prompt text and the add icon both open EntrustActivity.
            case R.id.ido:
            case R.id.increase:
                Intent intent = new Intent(thisInstance, EntrustActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here and returns false without passing the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds rows from entrust_house_item. Which action buttons a row shows depends on the model's
     * status text.
     */
    class EntrustAdapter extends BaseListAdapter<EntrustHouseModel> {

        public EntrustAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            EntrustAdapter.ViewHolder holder;
            // A new row is inflated and its children are looked up once. A recycled row reuses the
            // ViewHolder kept as its tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(
                        R.layout.entrust_house_item, parent, false);
                holder.pic = (ImageView) view.findViewById(R.id.house_pic);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.des = (TextView) view.findViewById(R.id.describe);
                holder.status = (TextView) view.findViewById(R.id.status);
                holder.number = (TextView) view.findViewById(R.id.number);
                holder.cancel = (TextView) view.findViewById(R.id.cancel);
                holder.update = (TextView) view.findViewById(R.id.update);
                view.setTag(holder);
            } else {
                holder = (EntrustAdapter.ViewHolder) view.getTag();
            }

            final EntrustHouseModel model = (EntrustHouseModel) getItem(position);
            //设置图片
            ImageLoaderUtil.getInstance().displayImage(model.getSurface_img(),
                    holder.pic, R.drawable.pic_small);
            //小区名字
            holder.title.setText(model.getComt_name());
            //状态
            holder.status.setText(model.getStatus());
            //根据不同状态判断修改的显示
            if (model.getStatus().equals("已下架")) {
                // Status "已下架" hides both buttons, "已委托" shows both cancel and update, and any
                // other status shows only cancel.
                holder.cancel.setVisibility(View.GONE);
                holder.update.setVisibility(View.GONE);
            } else if (model.getStatus().equals("已委托")) {
                holder.cancel.setVisibility(View.VISIBLE);
                holder.update.setVisibility(View.VISIBLE);
            } else {
                holder.cancel.setVisibility(View.VISIBLE);
                holder.update.setVisibility(View.GONE);
            }
            //描述信息
            holder.des.setText(model.getArea() + "㎡" + "  " + model.getHprice() + "万");

            // The listeners are replaced on every bind. This way a recycled row acts on the model
            // captured for its current position, not the one it was first inflated for.
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogUtil.showDelEntrustDialog(thisInstance, new CustomDialogUtil.ConfirmDialogCancelListener() {
                        @Override
                        public void onPositive(DialogInterface dialog, String edit) {
                            // The text entered in the delete dialog becomes DelEntrustTask's why
                            // argument and is sent with the record id.
                            new DelEntrustTask(thisInstance, model.getId(), edit).execute();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {

                        }
                    });
                }
            });

            holder.update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogUtil.showUpdateEntrustDialog(thisInstance, new CustomDialogUtil.ConfirmDialogCancelListener() {
                        @Override
                        public void onPositive(DialogInterface dialog, String price) {
                            // The price text from the dialog is passed on as entered. Nothing here
                            // parses or checks it.
                            new UpdateEntrustTask(thisInstance, model.getId(), price).execute();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {

                        }
                    });
                }
            });

            return view;
        }

        /**
         * Caches the row's child views so rebinding a recycled row needs no findViewById calls.
         */
        class ViewHolder {
            ImageView pic;
            TextView title;
            TextView status;
            TextView des;
            TextView update;
            TextView cancel;
            TextView number;
        }
    }

    /**
     * Gives the superclass the list view, the RefreshInfo, the adapter and an empty EntrusInfo.
     * onDoInBackgroup fetches the data, and the superclass reports the outcome through onResult,
     * onNoData or onNetworkUnavailable.
     */
    class GetEntrustList extends
            HasHeadAsyncTaskMulit<EntrusInfo, EntrustHouseModel> {

        /**
         * This field shadows the activity's field of the same name. Every caller here passes the
         * activity's own instance.
         */
        RefreshInfo mRefeshInfo;
        String uid;

        public GetEntrustList(String uid, RefreshInfo mRefeshInfo) {
            super(EntrustListActivity.this.thisInstance, EntrustListActivity.this.mListView, mRefeshInfo,
                    EntrustListActivity.this.mAdapter, new EntrusInfo());
            this.uid = uid;
            this.mRefeshInfo = mRefeshInfo;
        }

        @Override
        public void onResult(EntrusInfo t, HasHeadResult headResult) {
            // When either argument is null, only the prompt is shown and no list is set. The
            // checks below then skip for a null t.
            if (t == null || headResult == null) {
                bg_ido.setVisibility(View.VISIBLE);
                data.setVisibility(View.GONE);
            }
            // An empty list still shows the data area, filled with an empty view built from
            // icon_resource and the "暂无相关记录" text, rather than the login prompt.
            if (t != null && t.getList().size() == 0) {
                bg_ido.setVisibility(View.GONE);
                data.setVisibility(View.VISIBLE);
                setListWithEmptyView(new ArrayList<EntrustHouseModel>(), headResult, R.drawable.icon_resource, "暂无相关记录");
            } else if (t != null) {
                // A non-empty list shows the list area and hides any prompt shown earlier at
                // startup or by a null result.
                bg_ido.setVisibility(View.GONE);
                data.setVisibility(View.VISIBLE);
                setList(t.getList(), headResult);
            }
        }

        @Override
        public void onNoData(HasHeadResult headResult) {
            // A result code of 0 also shows the server message as a toast. Any code clears the
            // list to the same empty view.
            if (headResult.getResult() == 0) {
                Toast.makeText(EntrustListActivity.this, headResult.getMsg(), Toast.LENGTH_SHORT).show();
            }
            setListWithEmptyView(new ArrayList<EntrustHouseModel>(), headResult, R.drawable.icon_resource, "暂无相关记录");
        }

        @Override
        public void onNetworkUnavailable() {
            // 清除缓存，然后显示一个获取失败的提示页
            mAdapter.getList().clear();
            mAdapter.notifyDataSetChanged();
            super.onNetworkUnavailable();
        }

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {
            // uid is fixed when the task is built, from the application's stored user, and the
            // shared RefreshInfo is sent with it.
            return MLSApplication.getInstance().getApi()
                    .getEntrustList(uid, mRefeshInfo);
        }
    }

    /**
     * The listener given to super does nothing. The result is handled in onAfterDoInBackgroup
     * instead.
     */
    class DelEntrustTask extends HasHeadAsyncTask<HasHeadResult> {
        String id;
        String why;

        public DelEntrustTask(Context context, String id, String why) {
            super(context, new DealResultListener<HasHeadResult>() {
                @Override
                public void dealResult(HasHeadResult dataJSNOResult) {
                }
            }, new HasHeadResult());
            this.id = id;
            this.why = why;
        }

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {
            return MLSApplication.getInstance().getApi()
                    .delEntrust(id, why);
        }

        @Override
        public void onAfterDoInBackgroup(HasHeadResult result) {
            super.onAfterDoInBackgroup(result);
            // Any non-null result shows its message. Only code 1 reloads the list, and before that
            // reload it sets refresh to true.
            if (result != null) {
                ActivityUtil.showToast(context, result.getMsg());
                if (result.getResult() == 1) {
                    // This class declares no mRefeshInfo, so this is the activity's shared
                    // instance, the same one the pull listeners change.
                    mRefeshInfo.refresh = true;
                    new GetEntrustList(MLSApplication
                            .getInstance().getUser_2().getUid(),
                            mRefeshInfo).execute();

                }
            }
        }
    }

    /**
     * Works like DelEntrustTask but sends the record id with a new price instead of a reason.
     */
    class UpdateEntrustTask extends HasHeadAsyncTask<HasHeadResult> {
        String id;
        String price;

        public UpdateEntrustTask(Context context, String id, String price) {
            super(context, new DealResultListener<HasHeadResult>() {
                @Override
                public void dealResult(HasHeadResult dataJSNOResult) {
                }
            }, new HasHeadResult());
            this.id = id;
            this.price = price;
        }

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {
            return MLSApplication.getInstance().getApi()
                    .UpdateEntrust(id, price);
        }

        @Override
        public void onAfterDoInBackgroup(HasHeadResult result) {
            super.onAfterDoInBackgroup(result);
            if (result != null) {
                ActivityUtil.showToast(context, result.getMsg());
                // As in DelEntrustTask, only code 1 reloads the list with refresh set to true on
                // the shared RefreshInfo.
                if (result.getResult() == 1) {
                    mRefeshInfo.refresh = true;
                    new GetEntrustList(MLSApplication
                            .getInstance().getUser_2().getUid(),
                            mRefeshInfo).execute();
                }
            }
        }
    }


}
