/*
 * Joins a source and a page into a slash-separated statistics route, and logs an event as one line
 * of labelled fields.
 */
package com.taldalor.shoppingguide.util.stat.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_base.log.LogUtil;

/**
 * 事件统计：拼出统计路径并上报事件。统计服务不在本应用内，上报写入日志。
 */
public class EventTracker {

    /**
     * 统计路径：isRoot为true或没有来源时只有当前页，否则为"来源/当前页"。
     */
    public static String buildEventRoute(boolean isRoot, String from, String page) {
        // (false, "home", "detail") gives "home/detail". An empty or null source, as in (false,
        // "", "detail"), gives "detail".
        if (isRoot || TextUtils.isEmpty(from)) {
            return page;
        }
        return from + "/" + page;
    }

    public static void onEvent(Context context, String eventType, String source, String module,
                               String pageType, String extra) {
        LogUtil.print("event " + eventType + " source=" + source + " module=" + module
                + " pageType=" + pageType + " extra=" + extra);
    }
}
