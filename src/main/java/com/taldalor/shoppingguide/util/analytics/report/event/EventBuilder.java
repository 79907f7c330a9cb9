/*
 * Mutable holder for the fields of one statistics event. A caller fills it through the setters and
 * reads it back through the getters, and nothing here checks or links the fields.
 */
package com.taldalor.shoppingguide.util.analytics.report.event;

/**
 * 一次统计事件的内容。
 */
public class EventBuilder {

    /**
     * Every field starts null, and no setter rejects null, so readers must handle null.
     */
    private String eventType;
    private String source;
    private String module;
    private String pageType;
    private String extra;
    private String eventName;
    private String eventRoute;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getExtra() {
        return extra;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
