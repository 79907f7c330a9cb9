/*
 * Logs the name of a shown page as one line.
 */
package com.taldalor.shoppingguide.util.stat.analytics;

import android.content.Context;

import com.dtk.lib_base.log.LogUtil;

/**
 * 页面统计：页面展示时上报页面名。统计服务不在本应用内，上报写入日志。
 */
public class PageReporter {

    public static void report(Context context, String pageName) {
        LogUtil.print("page " + pageName);
    }
}
