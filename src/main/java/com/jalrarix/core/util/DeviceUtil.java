package com.jalrarix.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Returns a device identifier, preferring the system ANDROID_ID and otherwise using a random id
 * kept in the app's own preferences.
 */
public class DeviceUtil {

    /** ANDROID_ID；取不到时用首次生成并保存的随机 id */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences("core_device", Context.MODE_PRIVATE);
            id = sp.getString("device_id", null);
            if (id == null) {
                // A 32-character hex string, which is a UUID without its four hyphens. apply saves
                // it in the background, and later calls read back the same value.
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_id", id).apply();
            }
        }
        return id;
    }
}
