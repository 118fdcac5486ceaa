/*
 * Base for paged loads into a pull-to-refresh grid, run as a plain AsyncTask. Status code 0 means
 * success, and 1, 2 and 3 mean network, API and parse failure. onPreExecute shows an optional
 * dialog and prepares the grid through ViewUtil. doInBackground wraps the subclass's
 * onDoInBackgroup result in a CommonTaskInfo. onPostExecute closes the dialog, completes the pull
 * gesture, and then either shows a failure toast or passes the items to
 * ViewUtil.onGridDataComplete and onAfterRefresh. The grid and the RefreshInfo are optional, and
 * null checks guard each use of them.
 */
package com.jalrarix.fang100.task.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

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
import com.jalrarix.core.view.pulltorefresh.PullToRefreshGridView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;

import java.util.List;

/**
 * 用于加载分页数据的异步经常任务处理类
 * 
 */
public abstract class CustomBaseGridAsyncTask<T> extends AsyncTask<Object, Object, Object> {

	protected Context context;
	protected CustomProgressDialog loadingDialog;
	protected RefreshInfo listRefresh;
	protected int loadingresid;

	private PullToRefreshGridView pullListView;

	private BaseListAdapter adapter;

	private ListFooterView footerView;

	public CustomBaseGridAsyncTask(Context context, int loadingResId,
			PullToRefreshGridView listView, RefreshInfo listRefresh, BaseListAdapter adapter) {
		this.context = context;
		this.loadingresid = loadingResId;
		this.pullListView = listView;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
	}

	public CustomBaseGridAsyncTask(Context context, PullToRefreshGridView listView,
			RefreshInfo listRefresh, BaseListAdapter adapter) {
		this.context = context;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
		this.pullListView = listView;
	}

	/**
	 * With only a context there is no grid and no RefreshInfo, so the task loads data and reports
	 * errors but ignores a successful result unless a subclass sets listRefresh.
	 */
	public CustomBaseGridAsyncTask(Context context) {
		this.context = context;
	}

	/**
	 * Built once with loadingresid and marked cancelable, so show and dismiss act on the same
	 * instance.
	 */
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

		// ViewUtil needs both the refresh state and the grid, so preparation is skipped if either
		// one is missing.
		if(listRefresh != null && pullListView != null) {
			ViewUtil.onPreLoadingGridData(listRefresh, pullListView,adapter);
		}
	}

	@Override
	protected CommonTaskInfo<List<T>> doInBackground(Object... params) {

		CommonTaskInfo<List<T>> commonTaskInfo = new CommonTaskInfo<List<T>>();
		// Code 0 is replaced only when one of the three caught exception types is thrown, and in
		// that case the data stays null.
		commonTaskInfo.setResult(0);
		List<T> v = null;
		try {
			v = onDoInBackgroup();
		} catch (NetworkUnavailableException e) {
			CorePreferences.ERROR(e);
			commonTaskInfo.setResult(1);
		} catch (HtppApiException e) {
			CorePreferences.ERROR(e);
			commonTaskInfo.setResult(2);
		} catch (HttpParseException e) {
			CorePreferences.ERROR(e);
			commonTaskInfo.setResult(3);
		} 
		commonTaskInfo.setData(v);

		return commonTaskInfo;
	}
	

	@Override
	protected void onPostExecute(Object result) {
		// The dialog is dismissed before the finishing check, so it does not outlive a closing
		// Activity.
		if (loadingresid > 0)
			getLoadingDialog().dismiss();
		// 如果Activity已经销毁，则不执行后续操作
		if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
			return;
		}

		CommonTaskInfo<List<T>> commonTaskInfo = (CommonTaskInfo<List<T>>) result;

		if (commonTaskInfo.getResult() == 1) {
			// A refresh load completes with the current time in seconds, for example 5,250 ms
			// gives 5, formatted by TimeUtil. Otherwise, including when there is no RefreshInfo,
			// the gesture completes without a time.
			if (pullListView != null && listRefresh != null && listRefresh.refresh) {
				pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
			} else if (pullListView != null) {
				pullListView.onRefreshComplete();
			}
			onNetworkUnavailable();
		} else if (commonTaskInfo.getResult() == 2) {
			if (pullListView != null && listRefresh != null && listRefresh.refresh) {
				pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
			} else if (pullListView != null) {
				pullListView.onRefreshComplete();
			}
			onHttpRequestError();
		} else if (commonTaskInfo.getResult() == 3) {
			if (pullListView != null && listRefresh != null && listRefresh.refresh) {
				pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
			} else if (pullListView != null) {
				pullListView.onRefreshComplete();
			}

			onParseError();
		} else {
			List<T> v = commonTaskInfo.getData();
			// A null RefreshInfo drops successful data without notice. With a RefreshInfo but no
			// grid, only onAfterRefresh receives the data.
			if (listRefresh != null) {

				if (pullListView != null)
					ViewUtil.onGridDataComplete(context, v, listRefresh, adapter, pullListView);

				if (listRefresh.isRefresh()) {
					onAfterRefresh(v);
				}
			}
		}
	}

	/**
	 * Empty hook called after a refresh load with the new items, which may be null if
	 * onDoInBackgroup returned null.
	 */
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
