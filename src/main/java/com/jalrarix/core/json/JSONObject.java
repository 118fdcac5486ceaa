/*
 * Wraps an org.json object and converts values in both directions. wrap turns Java values into
 * org.json values for writing, and unwrap turns org.json values into this package's wrappers for
 * reading, with JSON null read as null. The bean constructor walks ReflectUtil.fields and stores
 * each non-null field under its name, so ReflectUtil.copy can read the result back into the same
 * class. Getter failures are rethrown as this package's JSONException.
 */
package com.jalrarix.core.json;

import com.jalrarix.core.reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;

/**
 * 基于 Android org.json 的 JSON 对象；另可由 bean 的字段生成（键即字段名，与 ReflectUtil.copy 对应）。
 */
public class JSONObject {
    /**
     * Package-visible so that JSONArray and wrap can reach the inner org.json object.
     */
    final org.json.JSONObject json;

    JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    public JSONObject(String source) throws JSONException {
        try {
            json = new org.json.JSONObject(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /**
     * 取 bean 的实例字段（含父类），null 值不写入。
     */
    public JSONObject(Object bean) {
        json = new org.json.JSONObject();
        for (Field f : ReflectUtil.fields(bean.getClass())) {
            try {
                Object v = f.get(bean);
                if (v != null) {
                    json.put(f.getName(), wrap(v));
                }
            } catch (IllegalAccessException | org.json.JSONException e) {
                // JSON 无法表示的值（如 NaN）略过
            }
        }
    }

    /**
     * Order matters here: the wrapper checks come before the simple types, and anything unmatched,
     * such as a nested bean, falls through to an object built from its fields. Example: a List of
     * two beans becomes an array of two objects.
     */
    static Object wrap(Object v) {
        if (v == null) {
            return org.json.JSONObject.NULL;
        } else if (v instanceof JSONObject) {
            return ((JSONObject) v).json;
        } else if (v instanceof JSONArray) {
            return ((JSONArray) v).array;
        } else if (v instanceof String || v instanceof Number || v instanceof Boolean) {
            return v;
        } else if (v instanceof Character || v instanceof Enum) {
            // Characters and enum constants are stored as their toString text, so they read back
            // as strings.
            return v.toString();
        } else if (v instanceof Collection) {
            return new JSONArray((Collection<?>) v).array;
        }
        return new JSONObject(v).json;
    }

    /** org.json 的值换成本包的类型，JSON null 为 null */
    static Object unwrap(Object v) {
        if (v instanceof org.json.JSONObject) {
            return new JSONObject((org.json.JSONObject) v);
        } else if (v instanceof org.json.JSONArray) {
            return new JSONArray((org.json.JSONArray) v);
        }
        // JSON null is found by identity with org.json's NULL sentinel.
        return v == org.json.JSONObject.NULL ? null : v;
    }

    public boolean has(String name) {
        return json.has(name);
    }

    /** 原始值：String、Number、Boolean、JSONObject、JSONArray 或 null */
    public Object opt(String name) {
        return unwrap(json.opt(name));
    }

    public String getString(String name) throws JSONException {
        try {
            return json.getString(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int getInt(String name) throws JSONException {
        try {
            return json.getInt(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public long getLong(String name) throws JSONException {
        try {
            return json.getLong(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public Iterator<String> keys() {
        return json.keys();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
