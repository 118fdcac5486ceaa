/*
 * Holds the library's config, its app directory paths and a log tag, all filled in when the single
 * instance is built. The paths and the tag are static, so the paths stay null and the tag keeps
 * its default until getInstance has run once. Each rebuild for a new application context
 * overwrites them. The DEBUG and ERROR helpers log under whatever tag is current at the time of
 * the call.
 */
package com.jalrarix.core.constant;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * 核心库的配置与公共路径、日志。getInstance 时读取配置并建立应用目录
 * （外部私有目录下以 appTag 命名，无外部存储时用内部 files 目录）。
 */
public class CorePreferences {
    private static CorePreferences instance;
    private static String tag = "CorePreferences";
    private static String appSDPath;
    private static String appTmpSDPath;
    private static String appDownloadSDPath;
    private static String appImageSDPath;

    private final Context context;
    private final CoreConfig coreConfig;

    private CorePreferences(Context context) {
        this.context = context;
        coreConfig = new CoreConfig(context);
        // From here on every DEBUG and ERROR call, from any class, logs under the app tag.
        tag = coreConfig.getAppTag();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            // Without external storage the app folder sits in internal storage, so the same code
            // path works on either.
            root = context.getFilesDir();
        }
        File app = new File(root, coreConfig.getAppTag());
        appSDPath = app.getPath();
        appTmpSDPath = dir(app, "tmp");
        appDownloadSDPath = dir(app, "download");
        appImageSDPath = dir(app, "image");
    }

    /** 换了 Application（如测试中重建）时重新读取 */
    public static synchronized CorePreferences getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The check is by identity against the application context, so any context of the same
        // application reuses the instance, while a new Application object rebuilds it.
        if (instance == null || instance.context != app) {
            instance = new CorePreferences(app);
        }
        return instance;
    }

    private static String dir(File parent, String name) {
        File f = new File(parent, name);
        // Creates missing parent folders too, and the path is returned whether or not anything had
        // to be created.
        f.mkdirs();
        return f.getPath();
    }

    public CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public static String getAppSDPath() {
        return appSDPath;
    }

    public static String getAppTmpSDPath() {
        return appTmpSDPath;
    }

    public static String getAppDownloadSDPath() {
        return appDownloadSDPath;
    }

    public static String getAppImageSDPath() {
        return appImageSDPath;
    }

    public static void DEBUG(String msg) {
        // String.valueOf turns a null message into the text null instead of failing.
        Log.d(tag, String.valueOf(msg));
    }

    public static void ERROR(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void ERROR(Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void ERROR(String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
