/*
 * Wraps an org.json array so that callers see only this package's JSONObject, JSONArray and
 * JSONException. Values read out go through JSONObject.unwrap, and collection elements go through
 * JSONObject.wrap.
 */
package com.jalrarix.core.json;

import java.util.Collection;

/**
 * 基于 Android org.json 的 JSON 数组；集合中的 bean 按字段转成对象。
 */
public class JSONArray {
    /**
     * Package-visible so that JSONObject.wrap can hand the inner array straight to org.json.
     */
    final org.json.JSONArray array;

    JSONArray(org.json.JSONArray array) {
        this.array = array;
    }

    public JSONArray(String source) throws JSONException {
        try {
            array = new org.json.JSONArray(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JSONArray(Collection<?> items) {
        array = new org.json.JSONArray();
        // A null element becomes JSON null, and a bean element becomes an object built from its
        // fields.
        for (Object o : items) {
            array.put(JSONObject.wrap(o));
        }
    }

    public int length() {
        return array.length();
    }

    /** 原始值，同 JSONObject.opt */
    public Object opt(int index) {
        return JSONObject.unwrap(array.opt(index));
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        try {
            return new JSONObject(array.getJSONObject(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
