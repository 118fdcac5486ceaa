// Stand-in for the Baidu map SDK's SDKInitializer (key check and engine start): keeps the application context; written from the app's calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    /** Keeps the application context, which BitmapDescriptorFactory.fromResource reads resources from. */
    public static void initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}
