package com.jalrarix.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's own versionName from the package manager and falls back to an empty string if
 * the package is not found.
 */
public class PackageUtil {

    /** 应用的 versionName，取不到时为 "" */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
