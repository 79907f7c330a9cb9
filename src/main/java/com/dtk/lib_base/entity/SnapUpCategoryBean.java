/*
 * One snap-up ranking category from rank/snapup/categories, with a numeric id and a display name.
 */
package com.dtk.lib_base.entity;

/**
 * 疯抢榜的一个分类（一页）。
 */
public class SnapUpCategoryBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
