/*
 * Writes debug messages to Android logcat under one fixed tag.
 */
package com.dtk.lib_base.log;

import android.util.Log;

/**
 * 日志输出。
 */
public class LogUtil {

    public static void print(String msg) {
        Log.d("shoppingguide", msg);
    }
}
