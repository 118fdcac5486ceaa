// Stand-in for Umeng push's PushAgent (a push service): one instance per process that keeps the settings; written from the app's calls.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private boolean debugMode;
    private boolean mergeNotification;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null)
            instance = new PushAgent();
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Spelled as the app calls it. */
    public void setMergeNotificaiton(boolean merge) {
        this.mergeNotification = merge;
    }
}
