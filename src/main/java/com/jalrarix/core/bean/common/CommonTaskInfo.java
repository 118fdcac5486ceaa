/*
 * Mutable holder a background task fills with a result code and a payload of any type; result
 * starts at 0 and data at null, so an unset result reads as success.
 */
package com.jalrarix.core.bean.common;

/**
 * 后台任务的结果：result 0 成功，1 无网络，2 请求出错，3 解析出错；data 为任务返回的数据。
 */
public class CommonTaskInfo<V> {
    private int result;
    private V data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public V getData() {
        return data;
    }

    public void setData(V data) {
        this.data = data;
    }
}
