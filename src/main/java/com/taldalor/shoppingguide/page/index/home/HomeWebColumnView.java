/*
 * Lists what the web column page exposes to its presenter: the host activity, the pull-to-refresh
 * layout, the web view and the column parameter.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.app.Activity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.taldalor.shoppingguide.page.index.home.view.ExtendedWebView;
import com.taldalor.shoppingguide.page.list.contract.BaseView;

/**
 * 首页网页栏目（HomeWebColumnFragment）交给HomeWebColumnPresenter的控件和参数。
 */
public interface HomeWebColumnView extends BaseView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageParam();// 栏目参数（PAGE_STR_PARAM1）
}
