/*
 * One entry from home/tabs. The three constants are the type values the class names.
 */
package com.dtk.lib_base.entity.home;

/**
 * 首页顶部的一个分类页：type为pick（精选）、category（分类，id为分类id）或web（网页栏目，param为栏目参数）。
 */
public class HomeTab {

    public static final String TYPE_PICK = "pick";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_WEB = "web";

    /**
     * Only category tabs give id a meaning, and only web tabs give param one. A type outside the
     * three constants matches none of them.
     */
    private String type;
    private int id;
    private String name;
    private String param;

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }
}
