/*
 * Wraps one private preferences file named after the package, with typed getters and setters that
 * write through apply. Objects are stored as their JSON field text and rebuilt into a given class
 * through ReflectUtil, and a missing key or a parse failure becomes a SharedPreferenceException.
 */
package com.jalrarix.core.util.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrarix.core.json.JSONArray;
import com.jalrarix.core.json.JSONException;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.core.reflect.ReflectException;
import com.jalrarix.core.reflect.ReflectUtil;

/**
 * 应用的偏好设置；对象以字段的 JSON 文本保存，读取时经 ReflectUtil 还原。
 */
public class SharedPreferencesUtil {
    private final SharedPreferences prefs;

    public SharedPreferencesUtil(Context context) {
        // The package name plus "_preferences" in private mode is the file Android's default
        // shared preferences use, so both give the same values.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /** obj 为 null 时删除该键 */
    public void putObject(String key, Object obj) {
        if (obj == null) {
            prefs.edit().remove(key).apply();
        } else {
            putString(key, new JSONObject(obj).toString());
        }
    }

    /** 没有存过或无法还原时抛 SharedPreferenceException */
    public Object getObject(String key, Class<?> cls) throws SharedPreferenceException {
        String json = prefs.getString(key, null);
        if (json == null) {
            throw new SharedPreferenceException("no object for " + key);
        }
        try {
            return ReflectUtil.copy(cls, new JSONObject(json));
        } catch (ReflectException | JSONException e) {
            throw new SharedPreferenceException("cannot read " + key, e);
        }
    }

    /** 键中含 part 的全部删除 */
    public void cleanContain(String part) {
        SharedPreferences.Editor editor = prefs.edit();
        // Matches are queued on one editor and written by one apply. For example, part "city"
        // removes both "city" and "lastCity", and the match is case-sensitive.
        for (String key : prefs.getAll().keySet()) {
            if (key.contains(part)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** 该键存的 JSON 数组，没有时为空数组 */
    public JSONArray getList(String key) throws JSONException {
        // A missing key parses "[]" and gives an empty array; stored text that is not an array
        // throws JSONException.
        return new JSONArray(prefs.getString(key, "[]"));
    }
}
