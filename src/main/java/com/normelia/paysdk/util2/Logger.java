/*
 * Writes info and error messages to Logcat, tagged with a fixed tag or with the simple name of a
 * given class. Every method returns early when the compile-time DEBUG_ENABLED flag is false.
 */
package com.normelia.paysdk.util2;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {

    private static final String TAG = "SamplePay";
    private static final boolean DEBUG_ENABLED = true;

    private static void logInfo(String message) {
        if (!DEBUG_ENABLED) {
            return;
        }
        Log.i(TAG, message);
    }

    private static void logInfo(Class<?> clz, String message) {
        if (!DEBUG_ENABLED) {
            return;
        }
        // The caller's class name becomes the tag, so messages can be filtered per class.
        Log.i(clz.getSimpleName(), message);
    }

    private static void logError(String message) {
        if (!DEBUG_ENABLED) {
            return;
        }
        Log.e(TAG, message);
    }

    private static void logError(Class<?> clz, String message) {
        if (!DEBUG_ENABLED) {
            return;
        }
        Log.e(clz.getSimpleName(), message);
    }
}
