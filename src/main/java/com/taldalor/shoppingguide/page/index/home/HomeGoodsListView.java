package com.taldalor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.taldalor.shoppingguide.page.list.contract.BaseView;
import com.taldalor.shoppingguide.widget.GoodsListOrderByView;
import com.taldalor.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * Contract for a home goods list screen beyond BaseView. It covers the list, its grid layout
 * manager, sort bar and refresh layout, the parent page's float ad, float button and divider
 * views, and the page name, id and stat code.
 */
public interface HomeGoodsListView extends BaseView {

    BetterRecyclerView getRecyclerView();// 列表

    String getPageName();

    String getPageId();

    String getPageStat();

    View getSnapTopLine();

    View getSnapBottomLine();

    GoodsListOrderByView getOrderByView();// 排序栏

    SwipeToLoadLayout getSwipeLayout();// 刷新控件

    GridLayoutManager getGridLayoutManager();// 列表LayoutManager

    LinearLayout getDragFloatAdView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatBtnNumBase();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    Activity getHostActivity();
}
