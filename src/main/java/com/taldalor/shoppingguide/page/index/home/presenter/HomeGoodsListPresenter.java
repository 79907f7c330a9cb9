/*
 * Declares the category list presenter and the two load modes that tell a first load from a
 * pull-to-refresh.
 */
package com.taldalor.shoppingguide.page.index.home.presenter;

/**
 * 首页分类商品列表
 */
public interface HomeGoodsListPresenter {

    /**
     * The two values only need to differ from each other; callers compare against these names.
     */
    int LOAD_REFRESH = 70001;// 下拉刷新

    int LOAD_FIRST = 70002;// 首次加载（显示骨架屏）

    void loadHeader();

    void loadHeaderExtras();

    void loadGoodsList(int loadType);

    void updateScrollPosition(int position);

    void reload();
}
