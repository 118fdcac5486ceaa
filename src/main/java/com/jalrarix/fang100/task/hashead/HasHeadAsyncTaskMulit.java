/*
 * Drives a paged list load: onPreExecute shows an optional dialog and records the current page,
 * doInBackground runs the subclass's onDoInBackgroup and turns its three exception types into
 * result codes, and onPostExecute finishes the refresh widget and picks a handler by that code. On
 * success the JSON data is parsed into the instance's class and handed to onResult, where
 * subclasses call one of the setList variants to fill the adapter and set the empty view. The list
 * can sit in a PullToRefreshListView or in a plain ListView with a footer, and most view steps
 * check which one is set.
 */
package com.jalrarix.fang100.task.hashead;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.json.JSONArray;
import com.jalrarix.core.json.JSONException;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.core.reflect.ReflectException;
import com.jalrarix.core.reflect.ReflectUtil;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.util.TimeUtil;
import com.jalrarix.core.util.ViewUtil;
import com.jalrarix.core.view.ListFooterView;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.sdk.os.AsyncTask;
import com.jalrarix.fang100.task.RefreshListFragment;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;
import com.jalrarix.fang100.ui.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public abstract class HasHeadAsyncTaskMulit<T, E>
		extends
        AsyncTask<Object, Object, HasHeadResult> {
	protected int loadingresid;
	protected Context context;
	protected BaseListAdapter<E> adapter;
	protected RefreshInfo listRefresh;
	/**
	 * Page number saved before loading, so a failed request can restore it.
	 */
	private int pageBefore;
	protected T instance;
    protected Object[] params;
	private PullToRefreshListView pullListView;
	protected ListView listView;
	protected ListFooterView footerView;
	private int empty_icon_id;
	private String empty_title;
	private String empty_reason;
	protected CustomProgressDialog loadingDialog;
	/**
	 * When true, result -1 is ignored in onPostExecute instead of being parsed.
	 */
	private boolean permissionEnable;
	protected boolean isShowResultError = false;
	/**
	 * The only constructor that sets loadingresid; the others leave it 0, so they show no dialog.
	 */
	public HasHeadAsyncTaskMulit(Context context, int loadingresid,
			PullToRefreshListView pullListView, RefreshInfo listRefresh,
			BaseListAdapter<E> adapter, T instance) {
		this.context = context;
		this.loadingresid = loadingresid;
		this.pullListView = pullListView;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
		this.instance = instance;
	}

	public HasHeadAsyncTaskMulit(Context context, ListView listView,
			RefreshInfo listRefresh, BaseListAdapter<E> adapter, T instance) {
		this.context = context;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
		this.listView = listView;
		this.instance = instance;
	}

	public HasHeadAsyncTaskMulit(Context context, ListView listView,
			ListFooterView footerView, RefreshInfo listRefresh,
			BaseListAdapter<E> adapter, T instance) {
		this.context = context;
		this.listRefresh = listRefresh;
		this.footerView = footerView;
		this.adapter = adapter;
		this.listView = listView;
		this.instance = instance;
	}
    public HasHeadAsyncTaskMulit(Context context,
                                 PullToRefreshListView pullListView, RefreshInfo listRefresh,
                                 BaseListAdapter<E> adapter, T instance) {
        this.context = context;
        this.listRefresh = listRefresh;
        this.adapter = adapter;
        this.pullListView = pullListView;
        this.instance = instance;
    }
	/**
	 * Takes the adapter and pull-to-refresh view from the fragment, so both come from the same
	 * screen.
	 */
	public HasHeadAsyncTaskMulit(Context context,
			RefreshListFragment<E> listFragment, RefreshInfo listRefresh,
			T instance, Object... params) {
		this.context = context;
		this.listRefresh = listRefresh;
		this.adapter = listFragment.getListAdapter();
		this.pullListView = listFragment.getRefreshListview();
        this.params=params;
		this.instance = instance;
	}

	/**
	 * Leaves listRefresh null, so the setList variants go straight to onAfterNoRefresh.
	 */
	public HasHeadAsyncTaskMulit(Context context, T instance) {
		this.context = context;
		this.instance = instance;
	}

	public void setEmptyViewTip(int icon, String title, String reason) {
		empty_icon_id = icon;
		empty_title = title;
		empty_reason = reason;
	}

	public void setPermissionEnable(boolean enable) {
		permissionEnable = enable;
	}

	/**
	 * Built once on first use and reused, so show and dismiss act on the same dialog.
	 */
	public CustomProgressDialog getLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new CustomProgressDialog(context, R.style.dialog,
					loadingresid);
			loadingDialog.setCancelable(true);
		}
		return loadingDialog;
	}


	@Override
	protected void onPreExecute() {
		if (loadingresid > 0) {
			getLoadingDialog().show();
		}
		// Without listRefresh no page is saved, and pageDecrement later does nothing.
		if (listRefresh != null) {
			pageBefore = listRefresh.page;
			if (pullListView != null) {
				ViewUtil.onPreLoadingListData(listRefresh, pullListView,
						adapter);
			} else {
				ViewUtil.onPreLoadingListData(listRefresh, listView,
						footerView);
			}
		}
	}

	public void setShowResultError(boolean isShowResultError){
		this.isShowResultError = isShowResultError;
	}
	@Override
	protected HasHeadResult doInBackground(Object... params) {
		// Starts at result 0; if onDoInBackgroup throws, the assignment never happens, so the
		// catch blocks set the code on this object and its data stays as first created.
		HasHeadResult commonTaskInfo = new HasHeadResult();
		commonTaskInfo.setResult(0);
		boolean catchE = false;
		try {
			commonTaskInfo = onDoInBackgroup();
		} catch (NetworkUnavailableException e) {
			CorePreferences.ERROR(e);
			catchE = true;
			commonTaskInfo.setResult(-11);
		} catch (HtppApiException e) {
			CorePreferences.ERROR(e);
			catchE = true;
			commonTaskInfo.setResult(2);
		} catch (HttpParseException e) {
			CorePreferences.ERROR(e);
			catchE = true;
			commonTaskInfo.setResult(3);
		}

		// This runs after any of the three catches, and does nothing when listRefresh is null.
		pageDecrement(catchE);

		return commonTaskInfo;

	}

	private void pageDecrement(boolean catchE) {
		// A failed load puts the page back: a failed load-more of page 3 leaves 2, and a failed
		// refresh keeps the page the list had reached.
		if (catchE && listRefresh != null) {
			listRefresh.page = pageBefore;
		}
	}

	public abstract HasHeadResult onDoInBackgroup() throws  NetworkUnavailableException, HtppApiException,
	HttpParseException;

	public abstract void onResult(T result, HasHeadResult commonTaskInfo);

	@Override
	protected void onPostExecute(HasHeadResult commonTaskInfo) {
		// Missing data becomes "[]" before any branch reads it, so the parse in the final branch
		// receives text rather than null.
		if(commonTaskInfo.getData()==null){
			commonTaskInfo.setData("[]");
		}
		if (loadingresid > 0) {
			getLoadingDialog().dismiss();
		}

			// Once the activity is finishing, nothing is touched after the dialog is dismissed,
			// since its views are going away.
			if (context instanceof Activity) {
				if (((Activity) context).isFinishing()) {
					return;
				}
			}
			
			// The -11, 2 and 3 branches skip pullListView when it is null; a task that has one
			// needs listRefresh too.
			if (commonTaskInfo.getResult() == -11) {
				if (pullListView != null && listRefresh.refresh) {
					pullListView.onRefreshComplete(TimeUtil
							.toDateAndTime(System.currentTimeMillis() / 1000));
				} else if (pullListView != null) {
					pullListView.onRefreshComplete();
				} else if (footerView != null && footerView.getState() == ListFooterView.STATE_LOADING) {
					footerView.setState(ListFooterView.STATE_MORE);
				}
				onNetworkUnavailable();
			} else if (commonTaskInfo.getResult() == 2) {
				if (pullListView != null && listRefresh.refresh) {
					pullListView.onRefreshComplete(TimeUtil
							.toDateAndTime(System.currentTimeMillis() / 1000));
				} else if (pullListView != null) {
					pullListView.onRefreshComplete();
				} else if (footerView != null && footerView.getState() == ListFooterView.STATE_LOADING) {
					footerView.setState(ListFooterView.STATE_MORE);
				}
				onHttpRequestError();
			} else if (commonTaskInfo.getResult() == 3) {
				if (pullListView != null && listRefresh.refresh) {
					pullListView.onRefreshComplete(TimeUtil
							.toDateAndTime(System.currentTimeMillis() / 1000));
				} else if (pullListView != null) {
					pullListView.onRefreshComplete();
				} else if (footerView != null && footerView.getState() == ListFooterView.STATE_LOADING) {
					footerView.setState(ListFooterView.STATE_MORE);
				}
				onNetworkUnavailable();
			} else if (commonTaskInfo.getResult() == -2) {
				// do nothing
			} else if (commonTaskInfo.getResult() == -1
					&& permissionEnable) {
				// do nothing
			} else {
				// Reached for every code not handled above, such as 0, 1, or -1 while
				// permissionEnable is false; a parse that yields null goes to onNoData.
				T data = getWithObject(commonTaskInfo.getData(), instance);
				if (data != null) {
					onResult(data, commonTaskInfo);
				} else {
					onNoData(commonTaskInfo);
				}
			}

	}

	/**
	 * Default does nothing; subclasses override it to react when parsing fails or a refresh
	 * returns no rows.
	 */
	public void onNoData(HasHeadResult info) {

	}

	public void setList(List<E> v, HasHeadResult info) {
		// A non-success code with data present ends the pull animation, and on a refresh with no
		// rows it empties the adapter so stale rows don't remain.
		if (info.getData() != null && 1 != info.getResult()) {
			if (pullListView != null) {
				pullListView.onRefreshComplete();
			}

			if (listRefresh != null && listRefresh.isRefresh()) {
				if (v == null || (v != null && v.size() == 0)) {
					adapter.clear();
					adapter.notifyDataSetChanged();
				}
			}
		}

		if (listRefresh == null) {
			onAfterNoRefresh(v);
		} else {
			if (pullListView != null) {
				// The trailing 0 selects the ViewUtil overload this variant uses; the other
				// variants call the overload without it.
				ViewUtil.onListDataComplete(context, v, listRefresh, adapter,
						pullListView, 0);
			} else {
				ViewUtil.onListDataComplete(context, v, listRefresh, adapter,
						listView, footerView, 0);
			}
			if (listRefresh.isRefresh()) {
				if (v == null || (v != null && v.size() == 0)) {
					adapter.clear();
					adapter.notifyDataSetChanged();
				}
				onAfterRefresh(v);
				// Passing 0 uses the icon, title and reason stored by setEmptyViewTip.
				setEmptyView(0);

			}
		}
	}

	public void setList(List<E> v, HasHeadResult info, int ic_empty,
			String retry) {
		if (info.getData() != null && 1 != info.getResult()) {
			if (pullListView != null) {
				pullListView.onRefreshComplete();
			}

		}

		if (listRefresh == null) {
			onAfterNoRefresh(v);
		} else {
			if (pullListView != null) {
				ViewUtil.onListDataComplete(context, v, listRefresh, adapter,
						pullListView);
			} else {
				ViewUtil.onListDataComplete(context, v, listRefresh, adapter,
						listView, footerView);
			}
			if (listRefresh.isRefresh()) {
				onAfterRefresh(v);
				// The retry text is shown as the empty view's title, with an empty reason line.
				EmptyView emptyView = new EmptyView(context, retry, "", ic_empty);
				setemptyview(emptyView);
			}
		}
	}
	public void setList(List<E> v, HasHeadResult info, View view) {
		if (info.getData() != null && 1 != info.getResult()) {
			if (pullListView != null) {
				pullListView.onRefreshComplete();
			}
           // Here the caller's view is installed both on a non-success code and again after a
           // refresh.
           setemptyview(view);
		}

		if (listRefresh == null) {
			onAfterNoRefresh(v);
		} else {
			if (pullListView != null) {
				ViewUtil.onListDataComplete(context, v, listRefresh, adapter,
						pullListView);
			} else {
				ViewUtil.onListDataComplete(context, v, listRefresh, adapter,
						listView, footerView);
			}
			if (listRefresh.isRefresh()) {

				onAfterRefresh(v);
				setemptyview(view);
				// Reads v.size() with no null check, so a refresh through this variant needs a
				// non-null list.
				if (v.size() == 0) {
					onNoData(info);
				}
			}
		}
	}

	protected void setEmptyView(int message) {
		EmptyView emptyView;
		// 0 means no message resource, so the stored tip text is used; any other value is a string
		// resource shown with the stored icon.
		if (message == 0) {
			emptyView = new EmptyView(context, empty_title, empty_reason,
					empty_icon_id);
		} else {
			emptyView = new EmptyView(context, message, 0, empty_icon_id);
		}
		setemptyview(emptyView);
	}

	protected void setEmptyView(int message, int resid) {
		EmptyView emptyView = new EmptyView(context, message, 0, resid);
		setemptyview(emptyView);
	}

	protected void setEmptyView(String message) {
		EmptyView emptyView = new EmptyView(context, message, "", empty_icon_id);
		setemptyview(emptyView);

	}

	/**
	 * Both setemptyview overloads act only on pullListView; with a plain ListView the empty view
	 * is left unchanged.
	 */
	protected void setemptyview(EmptyView emptyView) {
		if (pullListView != null) {
			pullListView.setEmptyView(emptyView);
		}
	}

	private void setemptyview(View emptyView) {
		if (pullListView != null) {
			pullListView.setEmptyView(emptyView);
		}
	}

	/**
	 * 将String转换为List，解析数据时出现异常，并且把具体的出错原因返回抛出
	 */
	public <T> List<T> getWithList(String result, T t) throws Exception {

		try {
			List<T> tList = new ArrayList<T>();
			T n = null;
			JSONArray aJsonArray = new JSONArray(result);
			if (aJsonArray != null) {
				for (int i = 0; i < aJsonArray.length(); i++) {
					n = (T) ReflectUtil.copy(t.getClass(),
							aJsonArray.getJSONObject(i));
					tList.add(n);
				}
				return tList;
			} else {
				return tList;
			}
		} catch (Exception e) {
			throw new Exception("data parese  occurs exception:" + result, e);
		}
	}

	protected void onAfterRefresh(List<E> v) {

	}

	protected void onAfterNoRefresh(List<E> v) {

	}

	protected void onDialogCancel() {
		// do nothing
	}

	public void setListWithEmptyView(List<E> v, HasHeadResult info, int ic_empty, String retry) {
		if (info.getData() != null && 1 != info.getResult()) {
			if (pullListView != null) {
				pullListView.onRefreshComplete();
			}
		}

		if (listRefresh == null) {
			onAfterNoRefresh(v);
		} else {
			if (pullListView != null) {
				ViewUtil.onListDataComplete(context, v, listRefresh, adapter,
						pullListView);
			} else {
				ViewUtil.onListDataComplete(context, v, listRefresh, adapter,
						listView, footerView);
			}
			// Only a refresh rebuilds the empty view; a load-more leaves it as it is.
			if (listRefresh.isRefresh()) {
				onAfterRefresh(v);
				ViewGroup emptyParent=null;
				EmptyView emptyView=new EmptyView(context);
				TextView tv_empty = (TextView) emptyView.findViewById(R.id.retry);
				// The retry label is hidden and the retry text is put into the no-data message
				// instead.
				tv_empty.setVisibility(View.GONE);
				ImageView imageView= (ImageView) emptyView.findViewById(R.id.empty_icon);
				imageView.setImageResource(ic_empty);
				TextView tv_message= (TextView) emptyView.findViewById(R.id.tv_nodata);
				tv_message.setText(retry);
				// Tapping the empty view fires the header refresh listener, as a pull would.
				emptyView.setEmptyRetryListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (pullListView.getOnRefreshListener() != null) {
							pullListView.getOnRefreshListener().onHeaderRefresh();
						}
					}
				});
				if(pullListView!=null){
					// An existing empty view that is a ViewGroup keeps its place and only has its
					// children swapped; any other view is replaced outright.
					if(pullListView.getActureListView().getEmptyView()!=null){
						if(pullListView.getActureListView().getEmptyView() instanceof ViewGroup){
							emptyParent=(ViewGroup) pullListView.getActureListView().getEmptyView();
							emptyParent.removeAllViews();
							emptyParent.addView(emptyView);
						}else{
							pullListView.getActureListView().setEmptyView(emptyView);
						}
					}else{
						pullListView.getActureListView().setEmptyView(emptyView);
					}
				}


			}
		}
	}

	public void setEmptyList(List<E> v, HasHeadResult info, int ic_empty, String retry) {
		setListWithEmptyView(v, info, ic_empty, retry);
	}

	public void onNetworkUnavailable() {
		ViewGroup emptyParent=null;
		// Uses the same swap pattern as setListWithEmptyView, with a fixed network message and
		// icon and a fail-retry listener that triggers a header refresh.
		EmptyView emptyView = new EmptyView(context, context.getString(R.string.text_network_unavailable), "",
                R.drawable.icon_wrong);
		emptyView.setFailRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pullListView.getOnRefreshListener() != null) {
					pullListView.getOnRefreshListener().onHeaderRefresh();
				}
			}
		});
		if(pullListView!=null){
			if(pullListView.getActureListView().getEmptyView()!=null){
				if(pullListView.getActureListView().getEmptyView() instanceof ViewGroup){
					emptyParent=(ViewGroup) pullListView.getActureListView().getEmptyView();
					emptyParent.removeAllViews();
					emptyParent.addView(emptyView);
				}else{
					pullListView.getActureListView().setEmptyView(emptyView);
				}
			}else{
				pullListView.getActureListView().setEmptyView(emptyView);
			}
		}
	}

	protected void onHttpRequestError() {
		// Shown through setEmptyView(int), so it uses the icon stored by setEmptyViewTip.
		setEmptyView(R.string.text_http_request_error);
	}

	protected void onParseError() {
		setEmptyView(R.string.text_http_parse_error);
	}

	/**
	 * 将JSON数据转成为需要的实体类数据
	 */

	protected T getWithObject(String result, T t) {
		T n = null;
		try {
			// Only ReflectException and JSONException are caught and give null; other exceptions,
			// such as the NullPointerException from a null t, reach the caller.
			n = (T) ReflectUtil.copy(t.getClass(),
					new JSONObject(result));
		} catch (ReflectException e) {
		} catch (JSONException e) {
		}
		return n;
	}
}
