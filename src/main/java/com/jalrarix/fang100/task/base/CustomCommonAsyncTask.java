/*
 * Base for one-shot background loads with a typed outcome, so onPostExecute receives
 * CommonTaskInfo<V> without a cast. onPreExecute shows the loading dialog when loadingresid is
 * positive. doInBackground calls onDoInBackgroup and records 0 for success or 1, 2, 3 for network,
 * API and parse failure. onPostExecute closes the dialog, then either sends the data to
 * onAfterDoInBackgroup or routes the failure through its hook to failError.
 */
package com.jalrarix.fang100.task.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.jalrarix.core.bean.common.CommonTaskInfo;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;

public abstract class CustomCommonAsyncTask<V> extends AsyncTask<Object, Object, CommonTaskInfo<V>> {

    protected Context context;
    protected CustomProgressDialog loadingDialog;

    protected int loadingresid;

    public CustomCommonAsyncTask(Context context) {
        this.context = context;
    }

    public CustomCommonAsyncTask(Context context, int resid) {
        this.context = context;
        this.loadingresid = resid;
    }

    /**
     * Built once on first use; cancelling it, for example with the back key, calls onDialogCancel,
     * which does nothing unless a subclass overrides it.
     */
    public CustomProgressDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(context, R.style.dialog, loadingresid);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onDialogCancel();
                }
            });
        }
        return loadingDialog;
    }

    /**
     * A dialog supplied here replaces the one getLoadingDialog would create and does not get its
     * cancel listener; it is still shown only when loadingresid is positive.
     */
    public void setLoadingDialog(CustomProgressDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public int getLoadingresid() {
        return loadingresid;
    }

    public void setLoadingresid(int loadingresid) {
        this.loadingresid = loadingresid;
    }

    @Override
    protected void onPreExecute() {
        // With loadingresid at 0, as after the one-argument constructor, no dialog is created or
        // shown.
        if (loadingresid > 0 && getLoadingDialog() != null) {
            getLoadingDialog().show();
        }
    }

    @Override
    protected CommonTaskInfo<V> doInBackground(Object... params) {
        CommonTaskInfo<V> commonTaskInfo = new CommonTaskInfo<V>();
        commonTaskInfo.setResult(0);
        V v = null;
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
        // The data stays null after a caught failure; onAfterDoInBackgroup is reached only for
        // code 0, possibly with a null value.
        commonTaskInfo.setData(v);
        return commonTaskInfo;
    }

    @Override
    protected void onPostExecute(CommonTaskInfo<V> result) {
        // Dismiss comes before the finishing check, so no dialog is left on a closing Activity; a
        // finishing Activity receives neither the result nor an error message.
        if (loadingresid > 0){
            getLoadingDialog().dismiss();
        }
        // 如果Activity已经销毁，则不执行后续操作
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }

        if (result.getResult() == 1) {
            onNetworkUnavailable();
        } else if (result.getResult() == 2) {
            onHttpRequestError();
        } else if (result.getResult() == 3) {
            onParseError();
        } else {
            onAfterDoInBackgroup(result.getData());
        }
    }

    public abstract V onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException;

    public abstract void onAfterDoInBackgroup(V result);

    protected void onDialogCancel() {
    }

    protected void onNetworkUnavailable() {
        failError(context.getResources().getString(R.string.text_network_unavailable));
    }

    protected void onHttpRequestError() {
        failError(context.getResources().getString(R.string.text_http_request_error));
    }

    protected void onParseError() {
        failError(context.getResources().getString(R.string.text_http_parse_error));
    }

    /**
     * All three failure hooks end here with a resolved string, so overriding this one method
     * changes how every load error is reported.
     */
    public void failError(String errorMsg){
        ActivityUtil.showToast(context, errorMsg);
    }
}
