/*
 * Loads one home category page into a two-column grid. loadHeader and loadHeaderExtras fill the
 * title, description and sub-category lines of a single shared header view. loadGoodsList fetches
 * goods for the current sort order and replaces the list. The adapter and header are created
 * lazily by adapter() on first use, and a floating-button scroll listener shows the scroll
 * position. A change of sort order triggers a new first load.
 */
package com.taldalor.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.net.ApiClient;
import com.dtk.lib_base.net.ApiService;
import com.taldalor.shoppingguide.page.index.home.HomeGoodsListView;
import com.taldalor.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.taldalor.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.taldalor.shoppingguide.widget.recycler.BetterRecyclerView;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页分类页：按分类id请求列表头（标题、说明、子分类）和商品，商品按排序栏的排序放入两列网格。
 */
public class HomeGoodsListPresenterImpl implements HomeGoodsListPresenter {

    private final HomeGoodsListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final FloatButtonScrollListener floatButton;
    private View header;
    /**
     * 1 stands for the top of the list, where the floating button stays hidden.
     */
    private int scrollPosition = 1;

    public HomeGoodsListPresenterImpl(HomeGoodsListView view) {
        this.view = view;
        // 换了排序：按新的排序重新请求
        view.getOrderByView().setOnOrderChangeListener(sort -> loadGoodsList(LOAD_FIRST));
        // The listener gets all the float-button views, so it can update the position and total
        // itself while the list scrolls.
        floatButton = new FloatButtonScrollListener(view.getRecyclerView(), view.getFloatBtnBase(), view.getFloatBtnNumBase(),
                view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTop());
        view.getRecyclerView().addOnScrollListener(floatButton);
    }

    private ApiService api() {
        return ApiClient.get(view.getHostActivity());
    }

    /**
     * 列表的适配器，没有时创建：商品每个占一列，列表头占满一行。
     */
    private HomeGoodsAdapter adapter() {
        BetterRecyclerView recyclerView = view.getRecyclerView();
        HomeGoodsAdapter adapter = (HomeGoodsAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            // The header is inflated only together with a new adapter, so after adapter() returns,
            // header is never null.
            final HomeGoodsAdapter goodsAdapter = adapter = new HomeGoodsAdapter(new ArrayList<>());
            header = LayoutInflater.from(view.getHostActivity()).inflate(R.layout.item_home_category_header, recyclerView, false);
            view.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In the two-column grid a goods item takes one column and any other item,
                    // such as the header, takes both; e.g. header at position 0 → 2, goods at
                    // position 1 → 1.
                    return goodsAdapter.getItemViewType(position) == HomeGoodsAdapter.TYPE_GOODS ? 1 : 2;
                }
            });
            recyclerView.setAdapter(adapter);
        }
        return adapter;
    }

    /**
     * 列表头的一行文字；列表头在第一次有内容时加入列表。没有列表头的分类（请求失败）不显示。
     */
    private void showHeaderText(int textId, String text) {
        if (view.getRecyclerView() == null) {// 页面已销毁
            return;
        }
        HomeGoodsAdapter adapter = adapter();
        ((TextView) header.findViewById(textId)).setText(text);
        // Only the first call adds the header, so three text updates still give a single header
        // row.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(header);
        }
    }

    @Override
    public void loadHeader() {
        // A failed header request is only logged, so the header stays absent unless another
        // request adds text.
        disposables.add(ApiClient.request(api().homeCategoryHeader(view.getPageId()), result -> {
            showHeaderText(R.id.tv_home_category_header_title, result.getTitle());
            showHeaderText(R.id.tv_home_category_header_desc, result.getDesc());
        }, e -> LogUtil.print("HomeGoodsListPresenterImpl--loadHeader-->" + e)));
    }

    @Override
    public void loadHeaderExtras() {
        // Sub-categories are joined with two spaces, e.g. ["a","b"] → "a  b"; an empty list sets
        // empty text but still adds the header.
        disposables.add(ApiClient.request(api().homeCategorySubs(view.getPageId()),
                subs -> showHeaderText(R.id.tv_home_category_header_subs, TextUtils.join("  ", subs)),
                e -> LogUtil.print("HomeGoodsListPresenterImpl--loadHeaderExtras-->" + e)));
    }

    /**
     * 首次加载（LOAD_FIRST）显示骨架屏，下拉刷新（LOAD_REFRESH）不显示；没有商品时显示空页面。
     */
    @Override
    public void loadGoodsList(int loadType) {
        if (loadType == LOAD_FIRST) {
            view.showLoading("");
        }
        // The sort is read when the request starts, so a sort change during a request takes effect
        // with the next load.
        disposables.add(ApiClient.request(api().homeCategoryGoods(view.getPageId(), view.getOrderByView().getSort()), goods -> {
            if (view.getRecyclerView() == null) {
                return;
            }
            // Refreshing stops on every outcome, including an empty result, so the pull indicator
            // never stays stuck.
            view.getSwipeLayout().setRefreshing(false);
            // An empty result returns before setNewData, so any earlier items stay in the adapter
            // behind the empty page.
            if (goods.isEmpty()) {
                view.showEmpty();
                return;
            }
            view.hideLoading();
            adapter().setNewData(goods);
            // Reapplying the saved position updates the float button against the new item count.
            updateScrollPosition(scrollPosition);
        }, e -> {
            if (view.getRecyclerView() == null) {
                return;
            }
            view.getSwipeLayout().setRefreshing(false);
            view.onError(e);
        }));
    }

    /**
     * 浮动按钮显示当前位置和商品总数，列表不在顶部（位置大于1）时才显示；滚动时由浮动按钮的滚动监听更新。
     */
    @Override
    public void updateScrollPosition(int position) {
        scrollPosition = position;
        // Position 1 or below hides the button; 2 and above show it with the position.
        floatButton.show(position, position > 1);
    }

    /**
     * 重新加载（如登录后）：列表头和商品都重新请求。
     */
    @Override
    public void reload() {
        // The three requests run at the same time and may finish in any order; each updates only
        // its own part of the page.
        loadHeader();
        loadHeaderExtras();
        loadGoodsList(LOAD_FIRST);
    }
}
