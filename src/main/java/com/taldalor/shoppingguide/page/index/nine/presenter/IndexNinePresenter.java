package com.taldalor.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.dtk.lib_base.entity.NineIndex;
import com.dtk.lib_base.net.ApiClient;
import com.taldalor.shoppingguide.page.index.nine.IndexNineView;
import com.taldalor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.taldalor.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;

import java.io.IOException;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 九块九页面：请求导航入口和标签，导航入口点击和带链接的Intent打开对应的九块九商品列表。
 */
public class IndexNinePresenter {

    private final IndexNineView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private NineNavigationAdapter navigationAdapter;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * 70002首次加载（显示加载中），70001下拉刷新。
     */
    public void requestData(int type) {
        if (type == 70002) {
            view.showLoading("");
        }
        disposables.add(ApiClient.request(ApiClient.get(view.getHostActivity()).nineIndex(), nineIndex -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.hideLoading();
            showNavigation(nineIndex.getNavigation());
        }, e -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            if (e instanceof IOException) {
                view.onNetError();
            } else {
                view.onError(e);
            }
        }));
    }

    public void refresh() {
        requestData(70001);
    }

    /**
     * 链接的tag参数指明商品列表，title参数是列表的标题；没有tag的链接不打开列表。
     */
    public void handleUrl(String url) {
        Uri uri = Uri.parse(url);
        String tag = uri.getQueryParameter("tag");
        if (!TextUtils.isEmpty(tag)) {
            openGoodsList(uri.getQueryParameter("title"), tag);
        }
    }

    private void showNavigation(List<NineIndex.Navigation> navigation) {
        if (navigationAdapter == null) {
            navigationAdapter = new NineNavigationAdapter(navigation);
            navigationAdapter.setOnItemChildClickListener((adapter, v, position) -> {
                NineIndex.Navigation item = navigationAdapter.getData().get(position);
                openGoodsList(item.getTitle(), item.getTag());
            });
            view.getNavigationRecyclerView().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
            view.getNavigationRecyclerView().setAdapter(navigationAdapter);
        } else {
            navigationAdapter.setNewData(navigation);
        }
    }

    private void openGoodsList(String title, String tag) {
        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_tag", tag);
        view.getHostActivity().startActivity(intent);
    }
}
