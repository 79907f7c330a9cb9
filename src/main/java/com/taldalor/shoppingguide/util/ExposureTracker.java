/*
 * Builds log lines for list exposure and page exposure. The list line carries the event route, the
 * visible row range and the screen number.
 */
package com.taldalor.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.dtk.lib_base.log.LogUtil;
import com.taldalor.shoppingguide.util.stat.analytics.event.EventTracker;

/**
 * 曝光统计：列表滚动时上报可见的行，以及列表所在页面的曝光。统计服务不在本应用内，上报写入日志。
 */
public class ExposureTracker {

    /**
     * 上报从firstVisible起当前可见的行，pageSize行算一屏。
     */
    public static void reportListExposure(int firstVisible, String total, int pageSize, String from,
                                          String page, String category, String route, RecyclerView list) {
        // Rows are taken as consecutive from firstVisible: first visible 10 with 4 child views
        // gives rows 10-13.
        int lastVisible = firstVisible + list.getChildCount() - 1;
        // Screens count from 1: with pageSize 20, firstVisible 45 is on screen 3. A pageSize of
        // zero throws ArithmeticException.
        LogUtil.print("exposure list route=" + EventTracker.buildEventRoute(false, route, category)
                + " from=" + from + " page=" + page + " rows=" + firstVisible + "-" + lastVisible
                + " of " + total + " screen=" + (firstVisible / pageSize + 1));
    }

    public static void reportPageExposure(int index, String listName, String route) {
        LogUtil.print("exposure page index=" + index + " list=" + listName + " route=" + route);
    }
}
