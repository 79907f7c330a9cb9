/*
 * Holds one tab title, which CustomTabLayout reads when building tabs.
 */
package com.dtk.lib_view.tablayout;

/**
 * CustomTabLayout的一个标签。
 */
public class TabEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
