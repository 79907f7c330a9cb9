/*
 * Keeps one process-wide current page id and logs each change.
 */
package com.taldalor.shoppingguide.core.session;

import com.dtk.lib_base.log.LogUtil;

/**
 * 会话统计：记录当前页面的id（"-1"为没有页面）。统计服务不在本应用内，写入日志。
 */
public class SessionTracker {

    /**
     * "-1" is the starting value and means no page is current.
     */
    private static String currentId = "-1";

    public static void setCurrentId(String id) {
        currentId = id;
        LogUtil.print("session current id " + currentId);
    }
}
