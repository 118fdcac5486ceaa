/*
 * Loads a page of list data off the UI thread and applies it to a pull-to-refresh list, or to a
 * plain ListView with a footer. onPreExecute shows an optional loading dialog, records the current
 * page and prepares the list. doInBackground calls the subclass's onDoInBackgroup, maps its three
 * checked exceptions to result codes 1 to 3 and restores the page on failure. onPostExecute does
 * nothing while the host Activity is finishing. Otherwise it either settles the refresh widgets
 * and shows an error empty view, or parses the result's JSON array into T objects and passes them
 * to ViewUtil and the onResult, onAfterRefresh or onAfterNoRefresh hooks; a server result of -2
 * also opens a re-login dialog.
 */
package com.jalrarix.fang100.task.hashead;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.bean.common.CommonTaskInfo;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.inter.ConfirmDialogListener;
import com.jalrarix.core.json.JSONArray;
import com.jalrarix.core.json.JSONException;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.core.reflect.ReflectException;
import com.jalrarix.core.reflect.ReflectUtil;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.util.TimeUtil;
import com.jalrarix.core.util.ViewUtil;
import com.jalrarix.core.view.ListFooterView;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.task.RefreshListFragment;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;
import com.jalrarix.fang100.tool.CustomDialogUtil;
import com.jalrarix.fang100.ui.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理 List<T> 数据，T 为任意对象。<br>
 * 注：List<T> data 数据项请与 BaseListAdapter<T> adp 构造所使用的 <T>保持一致。<br>
 * T 对象必须有无参构造函数，且提供 getter、setter 访问方法。<br>
 * 
 * @param <T>
 */
public abstract class HasHeadListAsyncTask<T> extends AsyncTask<Object, Object, CommonTaskInfo<HasHeadResult>> {
    /**
     * 是否中底部提示数据错误信息，默认为True,中底部提示错误
     */
    protected boolean isShowResultError = true;
    /**
     * Created lazily by getLoadingDialog, so onPreExecute and onPostExecute show and dismiss the
     * same instance.
     */
    protected CustomProgressDialog loadingDialog;
    /**
     * Read by setemptyview to show or hide the empty view's retry button.
     */
    protected boolean needRetry = true;

    /**
     * 上下文
     */
    protected Context context;
    /**
     * LoadingDialog 的资源id，不大于0则表示不创建
     */
    protected int loadingresid;
    /**
     * Template object: only its runtime class is used, to build one new T per JSON array element,
     * so that class needs the no-argument constructor named above.
     */
    protected T instance;
    protected RefreshInfo listRefresh;
    /**
     * Page number before loading starts, saved in onPreExecute so that pageDecrement can put it
     * back.
     */
    private int pageBefore;
    protected BaseListAdapter<T> adapter;
    private PullToRefreshListView pullListView;

    protected ListView listView;
    protected ListFooterView footerView;
    protected Object[] params;
    private int empty_icon_id;
    private String empty_reason;
    private String empty_title;

    /**
     * <b>note: </b> 当 listrfresh = null , 只查询数据源，不进行刷新操作 ，返回数据交由子类处理
     * 
     * @param context
     *            上下文
     * @param pullListView
     *            将要处理的所有相关的数据的 ListView
     * @param listRefresh
     *            刷新对象，用于标识数据源，刷新状态，刷新页码
     * @param adapter
     *            适配器
     * @param loadingresid
     *            LoadingDialog 的资源id，不大于0则表示不创建
     * @param instance
     *            T 对象
     */
    public HasHeadListAsyncTask(Context context, int loadingresid, PullToRefreshListView pullListView, RefreshInfo listRefresh, BaseListAdapter<T> adapter, T instance) {
        // The only constructor that sets loadingresid; the others leave it at 0, so no loading
        // dialog is shown.
        this.context = context;
        this.loadingresid = loadingresid;
        this.pullListView = pullListView;
        this.listRefresh = listRefresh;
        this.adapter = adapter;
        this.instance = instance;
    }

    /**
     * No pullListView here, so onPreExecute and onPostExecute use the listView and footer
     * overloads of ViewUtil, and setemptyview does nothing.
     */
    public HasHeadListAsyncTask(Context context, ListView listView, RefreshInfo listRefresh, BaseListAdapter<T> adapter, T instance) {
        this.context = context;
        this.listRefresh = listRefresh;
        this.adapter = adapter;
        this.listView = listView;
        this.instance = instance;
    }

    public HasHeadListAsyncTask(Context context, ListView listView, ListFooterView footerView, RefreshInfo listRefresh, BaseListAdapter<T> adapter, T instance) {
        this.context = context;
        this.listRefresh = listRefresh;
        this.footerView = footerView;
        this.adapter = adapter;
        this.listView = listView;
        this.instance = instance;
    }

    /**
     * <b>note: </b> 当 listrfresh = null , 只查询数据源，不进行刷新操作 ，返回数据交由子类处理 <b>note: </b>
     * 没有LoadingDialog 需要LoadingDialg可以使用另外的构造
     * HasHeadListAsyncTask(Context,int,PullToRefreshListView,RefreshInfo
     * ,BaseListAdapter<T>,T)
     * 
     * @param context
     *            上下文
     * @param pullListView
     *            将要处理的所有相关的数据的 ListView
     * @param listRefresh
     *            刷新对象，用于标识数据源，刷新状态，刷新页码
     * @param adapter
     *            适配器
     * @param instance
     *            T 对象
     */
    public HasHeadListAsyncTask(Context context, PullToRefreshListView pullListView, RefreshInfo listRefresh, BaseListAdapter<T> adapter, T instance) {
        this.context = context;
        this.listRefresh = listRefresh;
        this.adapter = adapter;
        this.pullListView = pullListView;
        this.instance = instance;
    }

    /**
     * <b>note: </b> 当 listrfresh = null , 只查询数据源，不进行刷新操作 ，返回数据交由子类处理 <b>note: </b>
     * 没有LoadingDialog 需要LoadingDialg可以使用另外的构造
     * HasHeadListAsyncTask(Context,int,PullToRefreshListView,RefreshInfo
     * ,BaseListAdapter<T>,T)
     * 
     * @param context
     *            上下文
     * @param listFragment
     *            提供 ListView 与适配器的列表 Fragment
     * @param listRefresh
     *            刷新对象，用于标识数据源，刷新状态，刷新页码
     * @param instance
     *            T 对象
     * @param params
     *            the params
     */
    public HasHeadListAsyncTask(Context context, RefreshListFragment<T> listFragment, RefreshInfo listRefresh, T instance, Object... params) {
        // Takes the adapter and pull list from the fragment. The varargs are kept in the params
        // field, apart from the arguments later passed to execute.
        this.context = context;
        this.listRefresh = listRefresh;
        this.adapter = listFragment.getListAdapter();
        this.pullListView = listFragment.getRefreshListview();
        this.params = params;
        this.instance = instance;
    }

    /**
     * With no listRefresh, onPreExecute skips list preparation and onPostExecute hands the parsed
     * data to onAfterNoRefresh.
     */
    public HasHeadListAsyncTask(Context context, T instance) {
        this.context = context;
        this.instance = instance;
    }

    /**
     * These values are used only when setEmptyView(0) is called; setEmptyView(String) and the
     * other overloads reuse only the icon.
     */
    public void setEmptyViewTip(int icon_id, String title, String reason) {
        this.empty_icon_id = icon_id;
        this.empty_title = title;
        this.empty_reason = reason;
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    /**
     * Built on first use with the dialog style and loadingresid, and cancelable, so the user can
     * dismiss it before onPostExecute does.
     */
    public CustomProgressDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(context, R.style.dialog, loadingresid);
            loadingDialog.setCancelable(true);
        }
        return loadingDialog;
    }

    @Override
    protected void onPreExecute() {
        if (loadingresid > 0) {
            getLoadingDialog().show();
        }
        if (listRefresh != null) {
            // Taken before ViewUtil prepares the list, so it holds the page as it was before this
            // load.
            pageBefore = listRefresh.page;
            if (pullListView != null) {
                ViewUtil.onPreLoadingListData(listRefresh, pullListView, adapter);
            } else {
                ViewUtil.onPreLoadingListData(listRefresh, listView, footerView);
            }
        }
    }

    public void setShowResultError(boolean isShowResultError) {
        this.isShowResultError = isShowResultError;
    }

    @Override
    protected CommonTaskInfo<HasHeadResult> doInBackground(Object... params) {

        CommonTaskInfo<HasHeadResult> commonTaskInfo = new CommonTaskInfo<HasHeadResult>();
        // Code 0 is left in place only when onDoInBackgroup returns normally, which sends
        // onPostExecute down the parse path.
        commonTaskInfo.setResult(0);

        HasHeadResult t = null;
        boolean catchE = false;
        try {
            // Only the three declared exceptions are caught and logged; any other exception
            // escapes doInBackground.
            t = onDoInBackgroup();
        } catch (NetworkUnavailableException e) {
            CorePreferences.ERROR(e);
            catchE = true;
            commonTaskInfo.setResult(1);
        } catch (HtppApiException e) {
            CorePreferences.ERROR(e);
            catchE = true;
            commonTaskInfo.setResult(2);

        } catch (HttpParseException e) {
            CorePreferences.ERROR(e);
            catchE = true;
            commonTaskInfo.setResult(3);

        }
        // Runs on the background thread before the result is returned, so listRefresh.page has
        // already been restored by the time onPostExecute reads it.
        pageDecrement(catchE);
        commonTaskInfo.setData(t);
        return commonTaskInfo;
    }

    private void pageDecrement(boolean catchE) {
        // A failed load puts the page back: a failed load-more of page 3 leaves 2, and a failed
        // pull-down refresh keeps the page the list had reached.
        if (catchE && listRefresh != null) {
            listRefresh.page = pageBefore;
        }
    }

    /**
     * 在后台线程中请求数据，结果交由 onPostExecute 处理
     * 
     * @return 请求结果
     */
    public abstract HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException;

    @Override
    protected void onPostExecute(CommonTaskInfo<HasHeadResult> result) {
        if (loadingresid > 0) {
            getLoadingDialog().dismiss();
        }
        // A non-Activity context always passes this check.
        if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
            CommonTaskInfo<HasHeadResult> commonTaskInfo = result;
            // Codes 1, 2 and 3 are handled the same way apart from the hook they call. A pull list
            // stops its spinner, with a timestamp only on a refresh. A footer still in the loading
            // state goes back to the more state.
            if (commonTaskInfo.getResult() == 1) {
                if (pullListView != null && listRefresh != null) {
                    if (listRefresh.refresh) {
                        // Epoch milliseconds are divided by 1000, so TimeUtil receives seconds.
                        pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
                    } else {
                        pullListView.onRefreshComplete();
                    }
                } else if (footerView != null && footerView.getState() == ListFooterView.STATE_LOADING) {
                    footerView.setState(ListFooterView.STATE_MORE);
                }
                onNetworkUnavailable();
            } else if (commonTaskInfo.getResult() == 2) {
                if (pullListView != null && listRefresh != null) {
                    if (listRefresh.refresh) {
                        pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
                    } else {
                        pullListView.onRefreshComplete();
                    }
                } else if (footerView != null && footerView.getState() == ListFooterView.STATE_LOADING) {
                    footerView.setState(ListFooterView.STATE_MORE);
                }
                onHttpRequestError();
            } else if (commonTaskInfo.getResult() == 3) {
                if (pullListView != null && listRefresh != null) {
                    if (listRefresh.refresh) {
                        pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
                    } else {
                        pullListView.onRefreshComplete();
                    }
                } else if (footerView != null && footerView.getState() == ListFooterView.STATE_LOADING) {
                    footerView.setState(ListFooterView.STATE_MORE);
                }
                onParseError();
            } else {

                List<T> data = null;
                try {
                    // If the payload is missing or is not a JSON array, the exception is
                    // swallowed, data stays null, onResult is not called, and the steps below
                    // receive null.
                    data = getWithList(commonTaskInfo.getData().getData(), instance);
                    onResult(data);
                } catch (Exception e) {

                    try {
                        throw new Exception("list json data parse error:");
                    } catch (Exception e1) {
                    }
                }
                // A server result other than 1 stops the pull spinner and, unless
                // setShowResultError(false) was called, shows the server message as a toast; the
                // list is still completed below.
                if (commonTaskInfo.getData() != null && 1 != commonTaskInfo.getData().getResult()) {
                    if(pullListView != null){
                        pullListView.onRefreshComplete();
                    }
                    if (isShowResultError) {
                        ActivityUtil.showToast(context, "" + commonTaskInfo.getData().getMsg());
                    }

                }
                // Without refresh info no list state is touched, and the subclass gets the data,
                // possibly null.
                if (listRefresh == null) {
                    onAfterNoRefresh(data);
                } else {
                    if (pullListView != null) {
                        ViewUtil.onListDataComplete(context, data, listRefresh, adapter, pullListView, 0);
                    } else {
                        ViewUtil.onListDataComplete(context, data, listRefresh, adapter, listView, footerView, 0);
                    }
                    // Only a refresh gets onAfterRefresh and an empty view carrying the server
                    // message; a load-more leaves the empty view as it is.
                    if (listRefresh.isRefresh()) {
                        onAfterRefresh(data);
                        if (commonTaskInfo.getData() != null) {
                            setEmptyView(commonTaskInfo.getData().getMsg());
                        }
                    }
                }

                // Checked after the list update, so the list is settled before the dialog appears.
                if (result!=null && result.getData()!=null && result.getData().getResult() == -2) { // 需要重新登录
                    CustomDialogUtil.showCustomerDialog(context, "温馨提示", result.getData().getMsg(), "重新登录", "", new ConfirmDialogListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            // 正向点击回调函数
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            // 负向点击取消回调函数
                        }
                    });
                }
            }
        }
    }

    /**
     * 异步执行返回，列表数据解析后触发
     * 
     * @param Listdata
     */
    public void onResult(List<T> Listdata) {

    }

    /**
     * 设置空数据页面，message 为0时使用 setEmptyViewTip 设置的提示
     * 
     * @param message
     */
    protected void setEmptyView(int message) {
        EmptyView emptyView;
        // For example, setEmptyViewTip(icon, "No data", "Try later") followed by setEmptyView(0)
        // shows those two texts; any other value is used as a message resource id.
        if (message == 0) {
            emptyView = new EmptyView(context, empty_title, empty_reason, empty_icon_id);
        } else {
            emptyView = new EmptyView(context, message, 0, empty_icon_id);
        }
        // All three overloads end here, so each gets the retry wiring and needRetry handling.
        setemptyview(emptyView);
    }

    protected void setEmptyView(String message) {
        EmptyView emptyView = new EmptyView(context, message, "", empty_icon_id);
        setemptyview(emptyView);
    }

    /**
     * 设置空数据页面
     * 
     * @param message
     * @param resid
     */
    protected void setEmptyView(int message, int resid) {
        EmptyView emptyView = new EmptyView(context, message, 0, resid);
        setemptyview(emptyView);
    }

    /**
     * Does nothing without a pullListView. Every call wires retry to the header refresh listener.
     * The first call installs the view. Later calls swap the content inside the existing empty
     * view, which must be a FrameLayout.
     */
    protected void setemptyview(EmptyView emptyView) {
        if (pullListView != null) {
            emptyView.setFailRetryListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Retry does the same as a pull-down, so it depends on the pull list having an
                    // OnRefreshListener.
                    pullListView.getOnRefreshListener().onHeaderRefresh();
                }
            });
            if (pullListView.getActureListView().getEmptyView() == null) {
                pullListView.setEmptyView(emptyView);
            } else {
                FrameLayout v = (FrameLayout) pullListView.getActureListView().getEmptyView();
                v.removeAllViews();
                v.addView(emptyView);
            }

            // The button's visibility is set after the view is attached, on every call.
            if (needRetry) {
                emptyView.getRetryButton().setVisibility(View.VISIBLE);
            } else {
                emptyView.getRetryButton().setVisibility(View.GONE);
            }
        }

    }

    /** 如果无刷新，在处理结束后触发 */
    protected void onAfterNoRefresh(List<T> data) {

    }

    /**
     * 下拉刷新，在处理结束后触发
     */
    protected void onAfterRefresh(List<T> data) {

    }

    protected void onDialogCancel() {
    }

    /**
     * 无网络。
     */
    protected void onNetworkUnavailable() {
        // Uses a fixed network-error text and icon instead of the setEmptyViewTip values, and its
        // retry skips the call when no refresh listener is set.
        EmptyView emptyView = new EmptyView(context, context.getString(R.string.text_network_unavailable), "", R.drawable.ic_net_error);
        emptyView.setFailRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pullListView.getOnRefreshListener() != null) {
                    pullListView.getOnRefreshListener().onHeaderRefresh();
                }
            }
        });

        ViewGroup viewGroup = null;
        if (pullListView != null) {
            // An existing empty view has its children replaced; a view is installed directly only
            // when there is no empty view yet.
            if (pullListView.getActureListView().getEmptyView() != null) {
                if (pullListView.getActureListView().getEmptyView() instanceof ViewGroup) {
                    viewGroup = (ViewGroup) pullListView.getActureListView().getEmptyView();
                    viewGroup.removeAllViews();
                }
                viewGroup.addView(emptyView);
            }else{
                pullListView.getActureListView().setEmptyView(emptyView);
            }
        }
    }

    /** http 请求异常 */
    protected void onHttpRequestError() {
        // Goes through setEmptyView(int), so the error text is shown with the icon from
        // setEmptyViewTip.
        setEmptyView(R.string.text_http_request_error);
    }

    /** 数据解析异常。 */
    protected void onParseError() {
        setEmptyView(R.string.text_http_parse_error);
    }

    /**
     * 数据构造。
     * 
     * @param json
     * @param t
     * @return
     */
    protected T getWithObject(String json, T t) {
        T tclone = null;
        try {
            // Builds the copy from the runtime class of t; a JSON or reflection failure is
            // swallowed and null is returned.
            tclone = (T) ReflectUtil.copy(t.getClass(), new JSONObject(json));
        } catch (ReflectException | JSONException e) {
        }
        return tclone;
    }

    /**
     * This method's own type parameter T shadows the class's T. An empty JSON array yields an
     * empty list, and any failure is rethrown with the raw json in the message.
     */
    protected <T> List<T> getWithList(String json, T t) throws Exception {
        try {
            List<T> list = new ArrayList<T>();
            JSONArray aJsonArray = new JSONArray(json);

            if (aJsonArray != null) {
                for (int i = 0; i < aJsonArray.length(); i++) {
                    T tclone = (T) ReflectUtil.copy(t.getClass(), aJsonArray.getJSONObject(i));
                    list.add(tclone);
                }
                return list;
            } else {
                return list;
            }
        } catch (Exception e) {
            throw new Exception("data parese  occurs exception:" + json, e);
        }
    }
}
