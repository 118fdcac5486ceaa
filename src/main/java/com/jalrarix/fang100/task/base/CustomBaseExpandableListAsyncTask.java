/*
 * Base for paged loads into a pull-to-refresh expandable list, run as a plain AsyncTask.
 * onPreExecute shows an optional loading dialog and prepares the list through ViewUtil.
 * doInBackground calls the subclass's onDoInBackgroup and packs the groups and a status code into
 * a CommonTaskInfo. onPostExecute closes the dialog, finishes the pull gesture on failure, and
 * passes successful data to ViewUtil and onAfterRefresh. Code 0 means success, and 1, 2 and 3 mean
 * network, API and parse failure, each reported by an overridable toast hook.
 */
package com.jalrarix.fang100.task.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.jalrarix.core.adapter.BaseExpandableListAdapter;
import com.jalrarix.core.bean.Group;
import com.jalrarix.core.bean.common.CommonTaskInfo;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.util.TimeUtil;
import com.jalrarix.core.util.ViewUtil;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshExpandableListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;

import java.util.List;

/**
 * 用于加载分页数据的异步经常任务处理类
 * 
 */
public abstract class CustomBaseExpandableListAsyncTask<T, E> extends
		AsyncTask<Object, Object, Object> {

	protected Context context;
	protected CustomProgressDialog loadingDialog;
	protected RefreshInfo listRefresh;
	protected int loadingresid;

	private PullToRefreshExpandableListView listView;

	private BaseExpandableListAdapter adapter;

	public CustomBaseExpandableListAsyncTask(Context context, int loadingResId,
			PullToRefreshExpandableListView listView, RefreshInfo listRefresh,
			BaseExpandableListAdapter adapter) {
		this.context = context;
		this.loadingresid = loadingResId;
		this.listView = listView;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
	}

	/**
	 * Without a loading resource id, loadingresid stays 0, so no dialog is shown or dismissed.
	 */
	public CustomBaseExpandableListAsyncTask(Context context,
			PullToRefreshExpandableListView listView, RefreshInfo listRefresh,
			BaseExpandableListAdapter adapter) {
		this.context = context;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
		this.listView = listView;
	}

	/**
	 * Created on first use and then reused, so onPreExecute and onPostExecute act on the same
	 * dialog; it is cancelable, but no cancel listener is set here.
	 */
	public CustomProgressDialog getLoadingDialog() {
		if (this.loadingDialog == null) {
			this.loadingDialog = new CustomProgressDialog(context, R.style.dialog,
					loadingresid);
			this.loadingDialog.setCancelable(true);
		}
		return this.loadingDialog;
	}

	@Override
	protected void onPreExecute() {
		if (this.loadingresid > 0) {
			getLoadingDialog().show();
		}

		if (listRefresh != null) {
			ViewUtil.onPreLoadingExpandableListData(listRefresh, listView);
		}
	}

	@Override
	protected CommonTaskInfo<List<Group<T, E>>> doInBackground(Object... params) {

		CommonTaskInfo<List<Group<T, E>>> commonTaskInfo = new CommonTaskInfo<List<Group<T, E>>>();
		// Starts as success; only the three checked exceptions below change the code, and any
		// other exception from onDoInBackgroup is not caught here.
		commonTaskInfo.setResult(0);
		List<Group<T, E>> v = null;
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
		// After a failure the data stays null, so the code has to be checked before the data is
		// used.
		commonTaskInfo.setData(v);

		return commonTaskInfo;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The dialog is closed before the finishing check, so it is not left showing when the
		// Activity is going away.
		if (loadingresid > 0) {
			getLoadingDialog().dismiss();
		}

		// 如果Activity已经销毁，则不执行后续操作
		if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
			return;
		}

		CommonTaskInfo<List<Group<T, E>>> commonTaskInfo = (CommonTaskInfo<List<Group<T, E>>>) result;

		if (commonTaskInfo.getResult() == 1) {
			// A refresh load completes the gesture with the current time in whole seconds, for
			// example 5,250 ms gives 5, passed through TimeUtil.toDateAndTime; any other load
			// completes without it. Codes 2 and 3 repeat this step.
			if (listRefresh.refresh) {
				listView.onRefreshComplete(TimeUtil.toDateAndTime(System
						.currentTimeMillis() / 1000));
			} else {
				listView.onRefreshComplete();
			}
			onNetworkUnavailable();
		} else if (commonTaskInfo.getResult() == 2) {
			if (listRefresh.refresh) {
				listView.onRefreshComplete(TimeUtil.toDateAndTime(System
						.currentTimeMillis() / 1000));
			} else {
				listView.onRefreshComplete();
			}
			onHttpRequestError();
		} else if (commonTaskInfo.getResult() == 3) {
			if (listRefresh.refresh) {
				listView.onRefreshComplete(TimeUtil.toDateAndTime(System
						.currentTimeMillis() / 1000));
			} else {
				listView.onRefreshComplete();
			}
			onParseError();
		} else {
			// On success the data can still be null if onDoInBackgroup returned null; it is passed
			// on unchanged.
			List<Group<T, E>> v = commonTaskInfo.getData();
			if (listRefresh != null) {

				if (listView != null) {
					ViewUtil.onExpandableListDataComplete(context, v,
							listRefresh, adapter, listView);
				} else {
					ViewUtil.onExpandableListDataComplete(context, v,
							listRefresh, adapter, listView);

				}
				// onAfterRefresh runs only when isRefresh() is true, after ViewUtil has applied
				// the data.
				if (listRefresh.isRefresh()) {
					onAfterRefresh(v);
				}
			}
		}
	}

	/**
	 * Empty hook for subclasses, called with the newly loaded groups.
	 */
	protected void onAfterRefresh(List<Group<T, E>> v) {
	}

	/**
	 * 在后台线程中加载分组数据
	 */
	public abstract List<Group<T, E>> onDoInBackgroup()
			throws NetworkUnavailableException, HtppApiException,
			HttpParseException;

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
