/*
 * Base for tasks built on the core CommonAsyncTask that deliver a non-null result to a typed
 * DealResultListener<V> and toast a generic load error when the result is null. Its constructors
 * set loadingresid and then run initLoadDialog, which resets loadingresid to 0 when the context is
 * an Activity that is already finishing; no dialog is created in this class.
 */
package com.jalrarix.fang100.task.base;

import android.app.Activity;
import android.content.Context;

import com.jalrarix.core.task.CommonAsyncTask;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.interfaces.DealResultListener;

public abstract class CustomAsyncTask<V> extends CommonAsyncTask<V> {

	protected	DealResultListener<V> listener;
	public CustomAsyncTask(Context context, int resid) {
        super(context);
        loadingresid = resid;
        initLoadDialog(loadingresid );
    }

 	public CustomAsyncTask(Context context) {
        super(context);
        initLoadDialog(loadingresid );
    }

    public CustomAsyncTask(Context context, int resid,DealResultListener<V> listener) {
        // Chaining through this(context, resid) means the finishing check has already run when the
        // listener is stored.
        this(context, resid);
        this.listener = listener ;
    }

    public CustomAsyncTask(Context context, DealResultListener<V> listener) {
        this(context);
        this.listener = listener;
    }

    @Override
    public void onAfterDoInBackgroup(V result) {
        if (result != null) {
			if(listener != null)
				listener.dealResult(result);
		} else {
            // 通用失败情况
            ActivityUtil.showToast(context, R.string.msg_load_error);
        }
    }

    /**
     * 页面正在关闭时不显示加载对话框
     * @param resid
     */
    private void initLoadDialog(int resid) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                loadingresid = 0;
            }
        }
    }
}
