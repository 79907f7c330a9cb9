/*
 * Declares loading, position tracking, reload, jump-URL handling and release for the home pick
 * list.
 */
package com.taldalor.shoppingguide.page.index.home.presenter;

/**
 * 首页精选
 */
public interface HomePickPresenter {

    void loadData();

    void setCurrentPosition(int position);

    void reloadData();

    void handleJumpUrl(String url);

    void release();
}
