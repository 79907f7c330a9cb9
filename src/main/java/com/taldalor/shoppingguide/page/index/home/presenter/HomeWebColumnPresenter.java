/*
 * Contract for a home web column: one-time setup, a first load and a reload.
 */
package com.taldalor.shoppingguide.page.index.home.presenter;

/**
 * 首页网页栏目
 */
public interface HomeWebColumnPresenter {

    void init();

    void loadData();

    void reloadData();
}
