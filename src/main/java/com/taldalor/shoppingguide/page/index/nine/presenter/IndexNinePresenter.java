/*
 * Loads the nine page data in one request and fills two parts of the view from it. The navigation
 * grid is updated on every response, but the tab pages are built only while the pager has no
 * adapter. refresh requests the data again and forwards the refresh to the visible tab page.
 * Navigation clicks and handleUrl both end in openGoodsList, which starts the goods list activity
 * with a title and a tag.
 */
package com.taldalor.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dtk.lib_base.entity.NineIndex;
import com.dtk.lib_base.net.ApiClient;
import com.dtk.lib_view.tablayout.TabEntity;
import com.taldalor.shoppingguide.adapter.BaseFragmentAdapter1;
import com.taldalor.shoppingguide.page.index.home.presenter.HomeGoodsListPresenter;
import com.taldalor.shoppingguide.page.index.nine.IndexNineView;
import com.taldalor.shoppingguide.page.index.nine.NineCategoryFragment;
import com.taldalor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.taldalor.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 九块九页面：请求导航入口和标签，每个标签一页该分类的商品（NineCategoryFragment）；
 * 导航入口点击和带链接的Intent打开对应的九块九商品列表。
 */
public class IndexNinePresenter {

    private final IndexNineView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created on the first response and reused, so later responses only swap its data.
     */
    private NineNavigationAdapter navigationAdapter;
    /**
     * Filled once by showPages in tab order, so the pager position indexes it directly.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * LOAD_FIRST首次加载（显示加载中），LOAD_REFRESH下拉刷新。
     */
    public void requestData(int type) {
        if (type == HomeGoodsListPresenter.LOAD_FIRST) {
            // A refresh load shows no loading state, only the pull indicator, which both outcomes
            // stop.
            view.showLoading("");
        }
        disposables.add(ApiClient.request(ApiClient.get(view.getHostActivity()).nineIndex(), nineIndex -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.hideLoading();
            showNavigation(nineIndex.getNavigation());
            // Later responses leave the existing tabs alone, even if the server's tab list has
            // changed.
            if (view.getViewPager().getAdapter() == null) {
                showPages(nineIndex.getTabs());
            }
        }, e -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            // Through BaseView, an IOException shows the network error and any other failure shows
            // the load error.
            view.onRequestFailed(e);
        }));
    }

    /**
     * 下拉刷新：重新请求导航入口，当前标签页的商品也重新加载。
     */
    public void refresh() {
        requestData(HomeGoodsListPresenter.LOAD_REFRESH);
        // Before the first response there are no pages, so only the request is made. Every tab
        // page must implement OnRefreshListener for the cast to hold.
        if (!fragments.isEmpty()) {
            ((OnRefreshListener) fragments.get(view.getViewPager().getCurrentItem())).onRefresh();
        }
    }

    /**
     * 链接的tag参数指明商品列表，title参数是列表的标题；没有链接、链接不带参数（如tel:）或没有tag时不打开列表。
     */
    public void handleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Opaque URIs such as tel: have no query, and getQueryParameter throws on them, so they
        // yield no tag. For example, a query of tag=a&title=B opens list a titled B; without
        // title, the title extra is null.
        String tag = uri.isHierarchical() ? uri.getQueryParameter("tag") : null;
        if (!TextUtils.isEmpty(tag)) {
            openGoodsList(uri.getQueryParameter("title"), tag);
        }
    }

    private void showNavigation(List<NineIndex.Navigation> navigation) {
        if (navigationAdapter == null) {
            navigationAdapter = new NineNavigationAdapter(navigation);
            // The item is looked up in the adapter's current data at click time, so positions stay
            // correct after setNewData.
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

    private void showPages(List<NineIndex.Tab> tabs) {
        List<String> titles = new ArrayList<>();
        List<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            NineIndex.Tab tab = tabs.get(i);
            titles.add(tab.getName());
            // Each page gets its own index and the nine page name as its pageFromStat value.
            fragments.add(NineCategoryFragment.newInstance(tab.getName(), tab.getId(), i, "九块九"));
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tab.getName());
            tabEntities.add(tabEntity);
        }
        // 页面重建时恢复的标签页先移除，ViewPager显示这里新建的页面
        FragmentTransaction transaction = view.getPagerFragmentManager().beginTransaction();
        // Removes every fragment in the manager, not only the pager pages. When the screen has
        // been recreated, these are old restored pages that the new adapter does not know.
        for (Fragment restored : view.getPagerFragmentManager().getFragments()) {
            transaction.remove(restored);
        }
        // Committed now so the removals finish before the adapter adds the new fragments to the
        // same manager.
        transaction.commitNowAllowingStateLoss();
        BaseFragmentAdapter1 adapter = new BaseFragmentAdapter1(view.getPagerFragmentManager(), view.getHostActivity());
        adapter.setData(titles, fragments);
        view.getViewPager().setAdapter(adapter);
        view.getTabLayout().setViewPager(view.getViewPager(), tabEntities);
    }

    /**
     * 九块九视图销毁时，不再等待请求的结果。
     */
    public void release() {
        // clear keeps the set usable for requests started later.
        disposables.clear();
    }

    private void openGoodsList(String title, String tag) {
        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_tag", tag);
        view.getHostActivity().startActivity(intent);
    }
}
