/*
 * Runs a background request that yields a HasHeadResult and, once it finishes, turns the JSON data
 * into an object of the same class as the supplied instance, then passes it to the listener.
 * onAfterDoInBackgroup chooses the path by result code. Every error path goes through failError,
 * which the showError flag can mute. Each constructor turns showError on.
 */
package com.jalrarix.fang100.task.hashead;

import android.content.Context;
import android.text.TextUtils;

import com.jalrarix.core.bean.common.CommonTaskInfo;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.core.reflect.ReflectUtil;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.base.CustomCommonAsyncTask;

public abstract class HasHeadAsyncTask<T>
		extends
        CustomCommonAsyncTask<HasHeadResult> {
	protected DealResultListener<T> listener;

	protected boolean finishAble;
	private T instance;
	protected Object[] params;
	private boolean showError=true;
	public HasHeadAsyncTask(Context context, int id,
			DealResultListener<T> listener, T instance) {
		super(context, id);
		this.listener = listener;
		this.instance = instance;
		setShowError(true);
	}

	public HasHeadAsyncTask(Context context, int id, T instance) {
		super(context, id);
		this.instance = instance;
		setShowError(true);
	}

	public HasHeadAsyncTask(Context context,
			DealResultListener<T> listener, T instance) {
		super(context);
		this.listener = listener;
		this.instance = instance;
		setShowError(true);
	}

	public HasHeadAsyncTask(Context context, T instance) {
		super(context);
		this.instance = instance;
		setShowError(true);
	}

	public HasHeadAsyncTask(Context context, T instance, Object... params) {
		super(context);
		this.params = params;
		this.instance = instance;
		setShowError(true);
	}
	
	public void setShowError(boolean showError) {
		this.showError = showError;
	}
	@Override
	protected void onPostExecute(
			CommonTaskInfo<HasHeadResult> commonTaskInfo) {
		super.onPostExecute(commonTaskInfo);
	}

	public void setPermissionEnable(boolean enable) {
		this.finishAble = enable;
	}

	/**
	 * Result 1 is success, -2 is passed over without any message, and any other code reports the
	 * server's own message. A null result reports the generic load error instead.
	 */
	@Override
	public void onAfterDoInBackgroup(HasHeadResult commonTaskInfo) {

		if (commonTaskInfo == null) {
			failError(context.getResources().getString(
					R.string.msg_load_error));
		} else if (1 == commonTaskInfo.getResult()) {
			T data = null ;
			// Empty data skips parsing, so the listener then receives null. A String instance
			// takes the raw text, and any other instance is filled by reflection. A failed parse
			// stops with the load error before the listener is called.
			if (!TextUtils.isEmpty(commonTaskInfo.getData())) {
				data = (instance instanceof String) ? (T) commonTaskInfo
						.getData() : getWithObject(commonTaskInfo.getData(),
						instance);
				if (data == null) {
					failError(context.getResources().getString(
							R.string.msg_load_error));
					return;
				}
			}

			if (listener != null) {
				listener.dealResult(data);
			}
		} else if (-2 != commonTaskInfo.getResult()) {
			failError(commonTaskInfo.getMsg());
		}

	}
	/**
	 * 将JSON数据转成为需要的实体类数据
	 */
	@SuppressWarnings("unchecked")
	private <T> T getWithObject(String result, T t) {
		T n = null;
		// Any exception is swallowed and yields null, including the NullPointerException from a
		// null t, and the caller treats that null as a load error.
		try {
			n = (T) ReflectUtil.copy(t.getClass(),
					new JSONObject(result));
		} catch (Exception e) {
		}
		return n;
	}
	@Override
	public void failError(String errorMsg) {
		// With showError off, both load errors and server messages are dropped, but the success
		// path still runs.
		if(showError){
			super.failError(errorMsg);
		}
	}

}
