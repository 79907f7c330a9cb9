/*
 * A mutable page-jump record with an int type, a target url and a statistics route, each set and
 * read through plain accessors.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * 页面跳转数据：跳转类型、链接和统计路径。
 */
public class IntentDataBean implements Serializable {

    /**
     * Serializable lets the bean travel as an Intent or Bundle extra. Any field added later must
     * be serializable too.
     */
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
