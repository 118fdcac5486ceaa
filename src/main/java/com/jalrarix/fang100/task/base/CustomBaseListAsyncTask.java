/*
 * Base for paged loads into either a pull-to-refresh list or a plain ListView with a
 * ListFooterView, run as a plain AsyncTask. onPreExecute shows an optional dialog, records the
 * current page and prepares the chosen view through ViewUtil. doInBackground runs the subclass's
 * onDoInBackgroup, restores the recorded page if the load fails, and packs data and a status code
 * into a CommonTaskInfo. onPostExecute closes the dialog, then either resets the view and shows a
 * failure toast or passes the items to the matching ViewUtil.onListDataComplete overload. Codes 1,
 * 2 and 3 mean network, API and parse failure; 0 means success.
 */
package com.jalrarix.fang100.task.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.bean.common.CommonTaskInfo;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.util.TimeUtil;
import com.jalrarix.core.util.ViewUtil;
import com.jalrarix.core.view.ListFooterView;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;

import java.util.List;

/**
 * 用于加载分页数据的异步经常任务处理类
 * 
 */
public abstract class CustomBaseListAsyncTask<T> extends AsyncTask<Object, Object, Object> {

	protected Context context;
	protected CustomProgressDialog loadingDialog;
	protected RefreshInfo listRefresh;
	/**
	 * Page number seen before ViewUtil prepares the load, kept so that a failure can put it back.
	 */
	private int pageBefore;
	protected int loadingresid;

	private PullToRefreshListView pullListView;

	private BaseListAdapter adapter;

	private ListFooterView footerView;
	private ListView listView;

	public CustomBaseListAsyncTask(Context context, int loadingResId,
			PullToRefreshListView listView, RefreshInfo listRefresh, BaseListAdapter adapter) {
		this.context = context;
		this.loadingresid = loadingResId;
		this.pullListView = listView;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
	}

	public CustomBaseListAsyncTask(Context context, PullToRefreshListView listView,
			RefreshInfo listRefresh, BaseListAdapter adapter) {
		this.context = context;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
		this.pullListView = listView;
	}
	
	
	/**
	 * In this mode pullListView stays null, so every ViewUtil call takes the ListView and footer
	 * overloads.
	 */
	public CustomBaseListAsyncTask(Context context, ListView listView, ListFooterView footerView,
			RefreshInfo listRefresh, BaseListAdapter adapter) {
		this.context = context;
		this.listRefresh = listRefresh;
		this.footerView = footerView;
		this.adapter = adapter;
		this.listView = listView;
	}

	public CustomBaseListAsyncTask(Context context) {
		this.context = context;
	}

	public CustomProgressDialog getLoadingDialog() {
		if (this.loadingDialog == null) {
			this.loadingDialog = new CustomProgressDialog(context, R.style.dialog, loadingresid);
			this.loadingDialog.setCancelable(true);
			
		}
		return this.loadingDialog;
	}

	@Override
	protected void onPreExecute() {
		if (this.loadingresid > 0) {
			getLoadingDialog().show();
		}

		if(listRefresh != null) {	
			// Captured before the ViewUtil preparation call, so the value restored on failure is
			// the page the list had when the task started.
			pageBefore = listRefresh.page;
			if(pullListView != null) {
				ViewUtil.onPreLoadingListData(listRefresh, pullListView,adapter);
			}else {
				
				ViewUtil.onPreLoadingListData(listRefresh, listView, footerView);
			}
			
		}
	}

	@Override
	protected CommonTaskInfo<List<T>> doInBackground(Object... params) {

		CommonTaskInfo<List<T>> commonTaskInfo = new CommonTaskInfo<List<T>>();
		commonTaskInfo.setResult(0);
		List<T> v = null;
		// Set by any of the three catches so pageDecrement knows the load failed; a normal return,
		// even of null, keeps the page.
		boolean catches = false;
		try {
			v = onDoInBackgroup();
		} catch (NetworkUnavailableException e) {
			CorePreferences.ERROR(e);
			catches = true;
			commonTaskInfo.setResult(1);
		} catch (HtppApiException e) {
			CorePreferences.ERROR(e);
			catches = true;
			commonTaskInfo.setResult(2);
		} catch (HttpParseException e) {
			CorePreferences.ERROR(e);
			catches = true;
			commonTaskInfo.setResult(3);
		} 
		// Runs on the background thread before onPostExecute, so the RefreshInfo page is already
		// restored when the UI handles the failure.
		pageDecrement(catches);
		commonTaskInfo.setData(v);

		return commonTaskInfo;
	}
	
	// 加载失败时回退页码
	private void pageDecrement(boolean catches) {
		// A failed load-more on page 3 leaves page at 2. A failed refresh leaves the page
		// the list had reached.
		if(catches && listRefresh != null) {
			listRefresh.page = pageBefore;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (loadingresid > 0)
			getLoadingDialog().dismiss();
		// 如果Activity已经销毁，则不执行后续操作
		if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
			return;
		}

		CommonTaskInfo<List<T>> commonTaskInfo = (CommonTaskInfo<List<T>>) result;

		// Each failure first resets the footer or the pull gesture and then calls its overridable
		// toast hook.
		if (commonTaskInfo.getResult() == 1) {
			completePullRefresh();
			onNetworkUnavailable();
		} else if (commonTaskInfo.getResult() == 2) {
			completePullRefresh();
			onHttpRequestError();
		} else if (commonTaskInfo.getResult() == 3) {
			completePullRefresh();

			onParseError();
		} else {
			List<T> v = commonTaskInfo.getData();
			if (listRefresh != null) {

				// The pull-to-refresh overload is used when that view was given, otherwise the
				// ListView and footer overload, matching the branch taken in onPreExecute.
				if (pullListView != null) {
					ViewUtil.onListDataComplete(context, v, listRefresh, adapter, pullListView);
				}else {
					ViewUtil.onListDataComplete(context, v, listRefresh, adapter, listView, footerView);
				}
				

				// onAfterRefresh runs only when isRefresh() is true, after ViewUtil has applied
				// the data.
				if (listRefresh.isRefresh()) {
					onAfterRefresh(v);
				}
			}
		}
	}

	// A failed refresh stamps the time in seconds. A failed load-more completes without
	// one, and a plain list's loading footer offers more again.
	private void completePullRefresh() {
		if (footerView != null && footerView.getState() == ListFooterView.STATE_LOADING) {
			footerView.setState(ListFooterView.STATE_MORE);
		}
		if (pullListView == null || listRefresh == null) {
			return;
		}
		if (listRefresh.refresh) {
			pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
		} else {
			pullListView.onRefreshComplete();
		}
	}

	/**
	 * Null when the task was built for a plain ListView or with only a context.
	 */
	public  PullToRefreshListView getPullListView() {
		return pullListView;
	}

	protected void onAfterRefresh(List<T> v) {

	}

	/**
	 * 在后台线程中加载列表数据
	 */
	public abstract List<T> onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException;

	protected void onDialogCancel() {
	}

	protected void onNetworkUnavailable() {

		ActivityUtil.showToast(context, R.string.text_network_unavailable);

	}

	protected void onHttpRequestError() {
		ActivityUtil.showToast(context, R.string.text_http_request_error);
	}

	protected void onParseError() {
		ActivityUtil.showToast(context, R.string.text_http_parse_error);
	}
}
