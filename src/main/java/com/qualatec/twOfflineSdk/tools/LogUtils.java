/*
 * Thin wrappers over android.util.Log using one default tag, with overloads that take a custom
 * tag.
 */
package com.qualatec.twOfflineSdk.tools;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "TwOfflineSDK";

    public static void i(String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null to Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
