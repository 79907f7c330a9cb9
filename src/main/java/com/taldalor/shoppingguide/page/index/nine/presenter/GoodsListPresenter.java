/*
 * Contract for list presenters: call init once to set up the list, then call requestData to load
 * it.
 */
package com.taldalor.shoppingguide.page.index.nine.presenter;

/**
 * 商品列表页的Presenter：init设置列表，requestData请求商品（HomeGoodsListPresenter.LOAD_FIRST首次加载，LOAD_REFRESH下拉刷新）。
 */
public interface GoodsListPresenter {

    void init();

    void requestData(int type);
}
