/*
 * Installs itself as the process-wide default handler for uncaught exceptions, logs each one
 * through CorePreferences.ERROR, then passes it on to the handler that was installed before.
 */
package com.jalrarix.core.error;

import android.content.Context;

import com.jalrarix.core.constant.CorePreferences;

/**
 * 未捕获异常的处理：先记入日志，再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Calling init again while already installed leaves defaultHandler as it was, so it never
        // ends up pointing at this handler and calling itself.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        CorePreferences.ERROR("uncaught exception in " + thread.getName(), e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
