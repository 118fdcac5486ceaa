/*
 * Runs onDoInBackgroup on a background thread and hands its value to onAfterDoInBackgroup on the
 * main thread, with an optional loading dialog shown in between. Subclasses set loadingresid to a
 * non-zero value to get the dialog. The three request exceptions are logged and turned into a
 * result code with the data left unset. Other exceptions are not caught here.
 */
package com.jalrarix.core.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.jalrarix.core.bean.common.CommonTaskInfo;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.view.LoadingDialog;

/**
 * 一次性的后台请求：loadingresid 不为 0 时显示加载框；出错（无网络、请求、解析）时结果为 null。
 */
public abstract class CommonAsyncTask<V> extends AsyncTask<Object, Object, CommonTaskInfo<V>> {
    protected Context context;
    protected int loadingresid;
    private LoadingDialog loadingDialog;

    public CommonAsyncTask(Context context) {
        this.context = context;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    protected void onPreExecute() {
        if (loadingresid != 0) {
            // A dialog given through setLoadingDialog is reused; otherwise one is created on first
            // use and kept for later runs.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        }
    }

    @Override
    protected CommonTaskInfo<V> doInBackground(Object... params) {
        CommonTaskInfo<V> info = new CommonTaskInfo<V>();
        try {
            info.setData(onDoInBackgroup());
        } catch (NetworkUnavailableException e) {
            CorePreferences.ERROR(e);
            // Result codes are 1 for no network, 2 for a failed request and 3 for an unreadable
            // reply. The callback receives only the data, so it cannot tell these cases apart.
            info.setResult(1);
        } catch (HtppApiException e) {
            CorePreferences.ERROR(e);
            info.setResult(2);
        } catch (HttpParseException e) {
            CorePreferences.ERROR(e);
            info.setResult(3);
        }
        return info;
    }

    @Override
    protected void onPostExecute(CommonTaskInfo<V> info) {
        // Dismissed before the finishing check, so a closing Activity does not keep a dialog on
        // screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // 页面已关闭则不再回调
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        onAfterDoInBackgroup(info.getData());
    }

    public abstract V onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException;

    public abstract void onAfterDoInBackgroup(V result);
}
