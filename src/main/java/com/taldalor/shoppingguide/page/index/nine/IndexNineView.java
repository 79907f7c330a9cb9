/*
 * The contract IndexNinePresenter reads from: the host activity for requests and navigation, the
 * fragment manager that owns the tab pages, and the navigation list, tab strip, pager and refresh
 * layout it fills. It extends BaseView so the presenter can show loading and report request
 * failures.
 */
package com.taldalor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.taldalor.shoppingguide.page.list.contract.BaseView;

/**
 * 九块九页面的视图契约：导航栏、标签栏和ViewPager、刷新控件。
 */
public interface IndexNineView extends BaseView {

    Activity getHostActivity();

    FragmentManager getPagerFragmentManager();

    RecyclerView getNavigationRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();
}
