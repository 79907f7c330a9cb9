/*
 * Reply of home/strategy: the entry title and the column parameter for the web page it opens.
 */
package com.dtk.lib_base.entity.home;

/**
 * 首页攻略入口：标题和点击打开的网页栏目参数。
 */
public class HomeStrategy {

    private String title;
    private String column;

    public String getTitle() {
        return title;
    }

    public String getColumn() {
        return column;
    }
}
