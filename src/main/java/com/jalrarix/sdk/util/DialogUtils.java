/*
 * Declares only a disabled debug flag and a log tag, with no methods.
 */
package com.jalrarix.sdk.util;

public class DialogUtils {

    private static final boolean DEBUG = false;
    private static final String TAG = DialogUtils.class.getSimpleName();

}
