/*
 * Lists the views and objects the home page exposes to its presenter: search hint, sign-in states,
 * message badge, strategy entry, category pager and tabs, category popup grid and floating ad. It
 * also lets the presenter ask for a redraw through refreshView.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.taldalor.shoppingguide.widget.HackyViewPager;
import com.taldalor.shoppingguide.widget.MyGridView;

/**
 * 首页（IndexHomeNewFragment）交给IndexHomePresenter的控件。
 */
public interface IndexHomeView {

    TextView getSearchRecommendView();// 搜索推荐词

    RelativeLayout getSignBaseLayout();

    LinearLayout getNotSignBase();// 未签到

    LinearLayout getSignBase();// 已签到

    View getPickHolderView();

    LinearLayout getMsgBase();

    View getMsgPointView();// 未读消息红点

    LinearLayout getStrategyBase();

    LinearLayout getStrategyButton();

    Activity getHostActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getPopGridView();// 分类弹出页

    LinearLayout getFloatBase();// 浮动广告

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatContentView();

    /**
     * The presenter calls this after it changes data, so that the page redraws its views.
     */
    void refreshView();
}
