/*
 * Runs a request through CustomCommonAsyncTask and turns a JSON array result into a List<T> for a
 * DealListResultListener, with no list view involved. A result of 1 with a listener set has its
 * data parsed by reflection from the class of instance and passed on. Every other outcome goes to
 * failError and, unless suppressed, to a toast.
 */
package com.jalrarix.fang100.task.hashead;

import android.content.Context;
import android.text.TextUtils;

import com.jalrarix.core.json.JSONArray;
import com.jalrarix.core.reflect.ReflectUtil;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.task.base.CustomCommonAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理 List<T> 数据，T 为任意对象。<br>
 * T 对象必须有无参构造函数，且提供 getter、setter 访问方法。<br>
 */
public abstract class HasHeadListWithoutListviewAsyncTask<T> extends CustomCommonAsyncTask<HasHeadResult> {


    /**
     * The list passed in is null when the data string was empty or could not be parsed.
     */
    public interface DealListResultListener<E>{
        void dealResult(List<E> result);
    }

    private T instance;

    protected DealListResultListener<T> listener;

    /**
     * Suppresses only the toasts; failError is still called on every error path.
     */
    private boolean notShowNetError = false;

    public HasHeadListWithoutListviewAsyncTask(Context context, int loadingresId, T instance) {
        super(context, loadingresId);
        this.instance = instance;
    }

    public HasHeadListWithoutListviewAsyncTask(Context context, int loadingresId, T instance, DealListResultListener<T> listener) {
        super(context, loadingresId);
        this.listener = listener;
        this.instance = instance;
    }

    public HasHeadListWithoutListviewAsyncTask(Context context, T instance, DealListResultListener<T> listener) {
        super(context);
        this.listener = listener;
        this.instance = instance;
    }


    public void setNotShowNetError(boolean notShowNetError) {
        this.notShowNetError = notShowNetError;
    }

    @Override
    public void onAfterDoInBackgroup(HasHeadResult result) {
        if (result != null) {
            // A result of 1 with no listener also takes the else branch, so it is reported through
            // failError and a toast like an API error.
            if (1 == result.getResult() && listener != null) {

                List<T> data = null;
                // Empty data skips parsing, so the listener receives null rather than an empty
                // list.
                if(!TextUtils.isEmpty(result.getData())){
                    try {
                        data = getWithList(result.getData(), instance);
                    } catch (Exception e) {
                        try {
                            throw new Exception("list json data parse error:");
                        } catch (Exception e1) {
                        }
                    }

                }
                listener.dealResult(data);
            } else {
                //接口调用错误
                failError(result.getMsg());
                if (!notShowNetError) {
                    ActivityUtil.showToast(context, "" + result.getMsg());
                }
            }
        } else {
            // 接口请求异常
            failError(context.getResources().getString(R.string.msg_load_error));
            if (!notShowNetError) {
                ActivityUtil.showToast(context, R.string.msg_load_error);
            }
        }
    }

    /**
     * Builds one new T per array element from the runtime class of t; any failure is rethrown with
     * the json text.
     */
    private <T> List<T> getWithList(String json, T t) throws Exception {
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

    @Override
    public void failError(String errorMsg) {
        super.failError(errorMsg);
    }
}
