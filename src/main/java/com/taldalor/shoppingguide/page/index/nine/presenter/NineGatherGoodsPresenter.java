/*
 * Presents the goods list opened from the nine page. init must run before requestData, because it
 * creates the adapter that the response fills. The request takes its tag from the activity Intent
 * and goes into the view's disposable set, so the view decides when it is cancelled.
 */
package com.taldalor.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dtk.lib_base.net.ApiClient;
import com.taldalor.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.taldalor.shoppingguide.page.index.home.presenter.HomeGoodsListPresenter;
import com.taldalor.shoppingguide.page.index.nine.NineGatherGoodsView;
import com.taldalor.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.taldalor.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 九块九商品列表：按页面Intent中的intent_tag请求商品，两列网格，滚动时悬浮按钮显示当前位置/总数，停下时显示回到顶部。
 */
public class NineGatherGoodsPresenter implements GoodsListPresenter {

    private final NineGatherGoodsView view;
    private HomeGoodsAdapter adapter;

    public NineGatherGoodsPresenter(NineGatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = view.getGoodsRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(view.getHostActivity(), HomeGoodsAdapter.TYPE_GOODS, 0));
        // Starts with no data; each response replaces the whole list.
        adapter = new HomeGoodsAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FloatButtonScrollListener(recyclerView, view.getRelativeFloatBtn(),
                view.getFloatBtnNum(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTop()));
    }

    @Override
    public void requestData(int type) {
        if (type == HomeGoodsListPresenter.LOAD_FIRST) {
            view.showLoading("");
        }
        // A missing intent_tag gives null, which is passed to the request as is.
        String tag = view.getActivityIntent().getStringExtra("intent_tag");
        view.getDisposables().add(ApiClient.request(ApiClient.get(view.getHostActivity()).nineGoods(tag), goods -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.hideLoading();
            adapter.setNewData(goods);
        }, e -> {
            // On failure the old list stays; only the pull indicator stops and the failure is
            // shown.
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.onRequestFailed(e);
        }));
    }
}
