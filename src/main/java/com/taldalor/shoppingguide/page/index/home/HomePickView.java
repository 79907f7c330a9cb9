/*
 * Gives the picked-goods presenter access to the screen it drives: the tab bar, the Find and
 * Picked tab title, text and indicator views, the list, its staggered layout manager and the
 * refresh layout. It also exposes views the implementing fragment takes from the parent page, such
 * as backgrounds, fixed bases, snap lines, float ad and float buttons. Apart from the host
 * activity, every method returns a view or its layout manager, except isCategoryPopOpen, which
 * reports a flag.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.taldalor.shoppingguide.page.list.contract.BaseView;

public interface HomePickView extends BaseView {

    LinearLayout getTabBar();

    View getBannerBackground();


    View getNormalBackground();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackgroundView();

    View getRecyclerContainerView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    //刷新控件
    SwipeToLoadLayout getSwipeToLoadLayout();

    boolean isCategoryPopOpen();

    LinearLayout getDragFloatAdView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatBtnNumBase();

    TextView getFloatBtnNumCurrent();


    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    // 发现      tab   标签
    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleIndicator();

    // 精选      tab 标签
    RelativeLayout getPickTitleLayout();

    TextView getPickTitleText();

    View getPickTitleIndicator();

    /**
     * The list uses a staggered manager rather than a GridLayoutManager; HomePickNewFragment
     * creates it with two spans.
     */
    StaggeredGridLayoutManager getLayoutManager();

    Activity getHostActivity();

}
