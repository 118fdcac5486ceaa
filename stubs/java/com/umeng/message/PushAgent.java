// Stand-in for Umeng push's PushAgent (a push service): one instance per process; written from the app's calls.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null)
            instance = new PushAgent();
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
    }

    /** Spelled as the app calls it. */
    public void setMergeNotificaiton(boolean merge) {
    }
}
