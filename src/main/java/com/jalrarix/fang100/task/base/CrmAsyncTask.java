/*
 * Base for tasks built on the core CommonAsyncTask that pass a non-null result to an optional
 * DealResultListener and show a load-error toast when the result is null. Each constructor ends in
 * initLoadDialog, which gives this task's CustomProgressDialog the loading resource id and
 * installs it through setLoadingDialog when that id is nonzero.
 */
package com.jalrarix.fang100.task.base;

import android.app.Activity;
import android.content.Context;

import com.jalrarix.core.task.CommonAsyncTask;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;

public abstract  class CrmAsyncTask<V> extends CommonAsyncTask<V> {
    private static final String TAG = "CrmCommonAsyncTask";
    /**
     * Field initializers run after super(context) returns and before the constructor body, so this
     * dialog exists before loadingresid is assigned.
     */
    CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.dialog);
    protected DealResultListener listener ;

    public CrmAsyncTask(Context context) {
        super(context);
        initLoadDialog(loadingresid );
    }

    public CrmAsyncTask(Context context, int resid) {
        super(context);
        loadingresid = resid;
        initLoadDialog(loadingresid );
    }

    public CrmAsyncTask(Context context, int resid, DealResultListener listener) {
        this(context, resid);
        this.listener = listener ;
    }

    public CrmAsyncTask(Context context, DealResultListener listener) {
        this(context);
        this.listener = listener;
    }

    @Override
    public void onAfterDoInBackgroup(V result) {
        // A non-null result with no listener does nothing; only null is treated as failure.
        if (result != null) {
            if(listener != null)
                listener.dealResult(result);
        } else {
            // 通用失败情况
            ActivityUtil.showToast(context, R.string.msg_load_error);
        }
    }

    /**
     * 直接调用对话框配置对话框
     * @param resid
     */
    private void initLoadDialog(int resid) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                loadingresid = 0;
            }
        }
        if (resid != 0) {
            dialog.setResId(resid);
            setLoadingDialog(dialog);
        }
    }

}
