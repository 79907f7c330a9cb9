/*
 * Reply of nine/index, holding the page's navigation entries and its tabs. Each tab carries a
 * goods category id and a name.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 九块九页面：顶部导航入口和标签（每个标签一个商品分类）。
 */
public class NineIndex {

    private List<Navigation> navigation;
    private List<Tab> tabs;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    /**
     * 导航入口：标题、图片和它打开的商品列表的标识。
     */
    public static class Navigation {
        private String title;
        private String image;
        /**
         * The same kind of value that the nine/goods request sends as its tag query parameter.
         */
        private String tag;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * 标签：名称和商品分类id。
     */
    public static class Tab {
        /**
         * Stays 0 when the reply leaves it out.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
