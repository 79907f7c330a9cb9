/*
 * Reply of home/category/header for one category id, holding a title and a description.
 */
package com.dtk.lib_base.entity.home;

/**
 * 首页分类页列表头：标题和说明。
 */
public class HomeCategoryHeader {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
