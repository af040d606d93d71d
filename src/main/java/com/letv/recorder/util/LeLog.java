/*
 * Sends debug, warning and error messages to the Android log under one fixed tag, and holds two
 * public static fields that other code sets and reads.
 */
package com.letv.recorder.util;

import android.util.Log;

public class LeLog {
    private static final String TAG = "LetvRecorder";
    public static long timer;
    public static String url;

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    // 最近一次请求地址
    public static String getUrl() {
        return url;
    }
}
