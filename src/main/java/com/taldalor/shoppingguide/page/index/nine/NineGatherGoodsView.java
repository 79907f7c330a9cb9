/*
 * The contract NineGatherGoodsPresenter reads from: the host activity and its Intent, which
 * carries the list tag, and a disposable set owned by the view that holds the goods request. It
 * also supplies the list, the refresh layout and the float button views passed to the scroll
 * listener.
 */
package com.taldalor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.taldalor.shoppingguide.page.list.contract.BaseView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 九块九商品列表页的视图契约：列表、刷新控件、悬浮按钮（当前位置/总数、回到顶部）和页面的Intent。
 */
public interface NineGatherGoodsView extends BaseView {

    Activity getHostActivity();

    CompositeDisposable getDisposables();

    RecyclerView getGoodsRecyclerView();

    Intent getActivityIntent();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();
}
