/*
 * Loads the home pick goods into the pick list and keeps the floating button in step with the
 * scroll position. The first successful load creates the adapter; later loads replace its data.
 * Results that arrive after the page's view is gone are dropped, and release disposes pending
 * requests. handleJumpUrl opens a non-empty URL in whatever app handles it.
 */
package com.taldalor.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.net.ApiClient;
import com.taldalor.shoppingguide.page.index.home.HomePickView;
import com.taldalor.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.taldalor.shoppingguide.util.recycler.FloatButtonScrollListener;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页精选：请求精选商品放入两列瀑布流，在首页的浮动按钮上显示列表位置，打开推送带来的链接。
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    /**
     * 推送带来的跳转链接，下拉刷新时清空。
     */
    public static String jumpUrl = "";

    private final HomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final FloatButtonScrollListener floatButton;
    /**
     * Starts at 1, the top of the list, and is reapplied after each load so the float button
     * reflects the new item count.
     */
    private int currentPosition = 1;

    public HomePickPresenterImpl(HomePickView view) {
        this.view = view;
        floatButton = new FloatButtonScrollListener(view.getRecyclerView(), view.getFloatBtnBase(), view.getFloatBtnNumBase(),
                view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTop());
        view.getRecyclerView().addOnScrollListener(floatButton);
    }

    /**
     * 列表还没有数据时显示加载中；结果放入列表，结束下拉刷新。网络不通时显示网络错误，其它错误显示加载失败。
     */
    @Override
    public void loadData() {
        // No adapter means nothing has loaded yet, so only the first load shows the loading view;
        // pull-to-refresh keeps the old list visible.
        if (view.getRecyclerView().getAdapter() == null) {
            view.showLoading("");
        }
        disposables.add(ApiClient.request(ApiClient.get(view.getHostActivity()).homePickGoods(), goods -> {
            RecyclerView recyclerView = view.getRecyclerView();
            if (recyclerView == null) {// 页面已销毁
                return;
            }
            view.hideLoading();
            view.getSwipeToLoadLayout().setRefreshing(false);
            // The adapter is created from the first result and reused afterwards, so scroll
            // listeners and headers set on it are kept.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(new HomeGoodsAdapter(goods));
            } else {
                ((HomeGoodsAdapter) recyclerView.getAdapter()).setNewData(goods);
            }
            setCurrentPosition(currentPosition);
        }, e -> {
            LogUtil.print("HomePickPresenterImpl--loadData-->" + e);
            if (view.getRecyclerView() == null) {
                return;
            }
            // Refreshing stops on failure too, before the view picks the error message.
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.onRequestFailed(e);
        }));
    }

    /**
     * 首页浮动按钮显示当前位置和商品总数，列表不在顶部（位置大于1）时才显示；滚动时由浮动按钮的滚动监听更新。
     */
    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
        // Position 1 or below hides the button; 2 and above show it with the position.
        floatButton.show(position, position > 1);
    }

    /**
     * 重新请求（如登录后）：回到列表顶部再加载。
     */
    @Override
    public void reloadData() {
        // Scrolling to the top and setting position 1 before loading hides the float button while
        // the new data comes in.
        view.getRecyclerView().scrollToPosition(0);
        setCurrentPosition(1);
        loadData();
    }

    @Override
    public void handleJumpUrl(String url) {
        // Null or empty URLs are ignored.
        if (!TextUtils.isEmpty(url)) {
            // ACTION_VIEW lets the system choose an app that can open the URI.
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void release() {
        // clear disposes pending requests but keeps the container usable, so a later loadData
        // still works.
        disposables.clear();
    }
}
