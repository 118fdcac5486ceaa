/*
 * Reads the core settings once from the application's manifest meta-data, in a package-private
 * constructor, and exposes them through getters. Each missing key takes a default: the last
 * segment of the package name, the app label, analytics off, no URL, a buffer of 20, and an empty
 * channel.
 */
package com.jalrarix.core.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 核心库配置，读自 AndroidManifest.xml 中 application 的 meta-data：
 * CORE_APP_TAG（缺省为包名最后一段）、CORE_APP_NAME（缺省为应用名）、CORE_ANALYSE（true/false）、
 * CORE_ANALYSE_URL、CORE_ANALYSE_BUFFER_SIZE、CORE_ANALYSE_CHANNEL。
 */
public class CoreConfig {
    private final String appTag;
    private final String appName;
    private final boolean analyse;
    private final String analyseUrl;
    private final int analyseBufferSize;
    private final String analyseChannel;

    CoreConfig(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = context.getApplicationInfo();
        Bundle meta = null;
        try {
            // A NameNotFoundException is logged and, like a null metaData, leaves an empty Bundle,
            // so every key takes its default.
            meta = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            CorePreferences.ERROR(e);
        }
        if (meta == null) {
            meta = new Bundle();
        }
        String pkg = context.getPackageName();
        // For com.example.house the tag is house; a name with no dot gives an index of 0, so the
        // whole name is used.
        appTag = value(meta, "CORE_APP_TAG", pkg.substring(pkg.lastIndexOf('.') + 1));
        appName = value(meta, "CORE_APP_NAME", String.valueOf(ai.loadLabel(pm)));
        // True only for the text true in any case; any other value turns analytics off.
        analyse = Boolean.parseBoolean(value(meta, "CORE_ANALYSE", "false"));
        analyseUrl = value(meta, "CORE_ANALYSE_URL", null);
        // A value that is not an integer makes parseInt throw.
        analyseBufferSize = Integer.parseInt(value(meta, "CORE_ANALYSE_BUFFER_SIZE", "20"));
        analyseChannel = value(meta, "CORE_ANALYSE_CHANNEL", "");
    }

    /** meta-data 的值可能是 String、Boolean 或数字，统一成文本 */
    private static String value(Bundle meta, String key, String def) {
        Object v = meta.get(key);
        // toString turns Boolean true into "true" and Integer 30 into "30" for the parsers above.
        return v == null ? def : v.toString();
    }

    public String getAppTag() {
        return appTag;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isAnalyse() {
        return analyse;
    }

    public String getAnalyseUrl() {
        return analyseUrl;
    }

    public int getAnalyseBufferSize() {
        return analyseBufferSize;
    }

    public String getAnalyseChannel() {
        return analyseChannel;
    }
}
