/*
 * Keeps per-key lists of objects in one SQLite table, each row holding a key and an object's JSON
 * text. Lookups, inserts and deletes match rows by key and exact JSON text, so an item is found
 * only if it serializes to the same string. Reads walk rows newest first and rebuild objects
 * through ReflectUtil from a prototype's class. One helper is shared per application context.
 */
package com.jalrarix.core.util.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrarix.core.json.JSONException;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.core.reflect.ReflectException;
import com.jalrarix.core.reflect.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite 中按键保存的对象列表；每项存为字段的 JSON 文本，相同文本即同一项。
 */
public class CacheDBService extends SQLiteOpenHelper {
    private static final String TABLE = "list_cache";
    private static CacheDBService instance;
    private final Context context;

    private CacheDBService(Context context) {
        super(context, "core_cache.db", null, 1);
        this.context = context;
    }

    /** 换了 Application（如测试中重建）时重新打开 */
    public static synchronized CacheDBService getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Compares by identity, so a different Application object gets a new helper in place of
        // the old one.
        if (instance == null || instance.context != app) {
            instance = new CacheDBService(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, list_key TEXT NOT NULL, item TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops all cached rows instead of migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public boolean hasListItem(String key, Object item) {
        // Only existence matters, so only _id is fetched, and the cursor is closed in finally.
        Cursor c = getReadableDatabase().query(TABLE, new String[] { "_id" }, "list_key=? AND item=?",
                new String[] { key, new JSONObject(item).toString() }, null, null, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public void addListItem(String key, Object item) {
        ContentValues values = new ContentValues();
        values.put("list_key", key);
        values.put("item", new JSONObject(item).toString());
        // There is no duplicate check: adding the same item twice stores two rows, and
        // removeListItem then deletes both.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void removeListItem(String key, Object item) {
        getWritableDatabase().delete(TABLE, "list_key=? AND item=?",
                new String[] { key, new JSONObject(item).toString() });
    }

    /** 该键的全部项，最近加入的在前，还原成与 prototype 同类的对象 */
    @SuppressWarnings("unchecked")
    public <T> List<T> getListWithCast(T prototype, String key) throws ReflectException, JSONException {
        List<T> list = new ArrayList<T>();
        // AUTOINCREMENT ids only grow, so _id DESC puts the latest insert first.
        Cursor c = getReadableDatabase().query(TABLE, new String[] { "item" }, "list_key=?", new String[] { key },
                null, null, "_id DESC");
        try {
            while (c.moveToNext()) {
                // Only the prototype's runtime class is used, so prototype must not be null; a
                // subclass instance yields that subclass.
                list.add((T) ReflectUtil.copy(prototype.getClass(), new JSONObject(c.getString(0))));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
