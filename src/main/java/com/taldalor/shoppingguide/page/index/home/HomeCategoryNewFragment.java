/*
 * Shows one home category tab as a two-column goods grid, and leaves the loading to a
 * HomeGoodsListPresenter that it feeds through the HomeGoodsListView methods. newInstance stores
 * the arguments, and initView reads them, sets up the grid and pull-to-refresh, marks the fragment
 * prepared and calls lazyLoad. lazyLoad does nothing unless the tab is both visible and prepared.
 * On the first visit it loads the header, the extras and the goods, and on later visits it only
 * updates the scroll position. The floating-button and snap-line views come from static getters on
 * IndexHomeNewFragment. EventBus is registered in onCreateView and unregistered in onDestroyView,
 * and a login event makes the presenter reload.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.base.BaseFragment;
import com.taldalor.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.taldalor.shoppingguide.page.index.home.presenter.HomeGoodsListPresenter;
import com.taldalor.shoppingguide.page.index.home.presenter.HomeGoodsListPresenterImpl;
import com.taldalor.shoppingguide.util.recycler.SpaceItemDecoration;
import com.taldalor.shoppingguide.util.stat.analytics.PageReporter;
import com.taldalor.shoppingguide.util.stat.analytics.event.EventTracker;
import com.taldalor.shoppingguide.widget.GoodsListOrderByView;
import com.taldalor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeGoodsListView {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;                     //排序栏
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;             //商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private GridLayoutManager layoutManager;

    /**
     * Defaults stay in place when the matching argument is empty.
     */
    private String pageId = "";
    private String pageName = "";
    /**
     * Stored as passed in, and shown plus one in the statistics label, so index 0 gives the label
     * suffix 1.
     */
    private int pageIndex = 1;
    private String pageFromStat = "";
    private String pageStatKey = "";

    /**
     * Created in initPresenter. lazyLoad, onRefresh and the retry listener use it without a null
     * check. Only the login handler checks it for null.
     */
    private HomeGoodsListPresenter presenter;

    //骨架屏
    private SkeletonScreen skeletonScreen;

    //包含静态传入参数
    public static HomeCategoryNewFragment newInstance(String pageName, int id_key, int index,
                                                      String pageFromStat) {
        // These keys must match the ones read in initView and onVisible.
        Bundle bundle = new Bundle();
        // Appending "" turns a null pageName into the text "null", so the empty check in initView
        // does not catch it.
        bundle.putString("page_name", pageName + "");
        // The int id becomes text, so 12 is stored as "12" and the stored value is never empty.
        bundle.putString("page_id", id_key + "");
        bundle.putInt("page_index", index);
        bundle.putString("page_from_stat", pageFromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //EventBus 在Bind下面
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        // Inflated without attaching to the container, because the fragment hands back rootView
        // for the framework to add.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomeGoodsListPresenterImpl(this);
    }

    @Override
    protected void initView() {

        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance.
        String id = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(id)) {
            pageId = id;
        }
        String name = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(name)) {
            pageName = name;
        }

        pageIndex = getArguments().getInt("page_index", 1);

        pageFromStat = getArguments().getString("page_from_stat", "");

        // Returned by getPageStat. It uses the same one-based label that onVisible logs.
        pageStatKey = EventTracker.buildEventRoute(false, pageFromStat,
                "首页顶部分类" + (pageIndex + 1));
        initRetryListener();

        //优化RecyclerView
        recyclerGoodsList.setHasFixedSize(true);
        // Two goods per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), HomeGoodsAdapter.TYPE_GOODS, 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);

        //下拉刷新SwipeToLoadLayout
        mSwipeToLoadLayout.setOnRefreshListener(this);
        //设置数据初始化完毕，可以执行loadData操作
        isPrepared = true;
        // If the tab is already visible, the first load starts now. Otherwise lazyLoad returns at
        // its visibility check.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isUserVisible || !isPrepared) {
            return;
        }

        // Sets position 1 before the branch. On return visits the real first visible position
        // overwrites it.
        presenter.updateScrollPosition(1);

        // A missing adapter is treated as the first visit, so the header, the extras and the goods
        // are all requested once.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.loadHeader();
            presenter.loadHeaderExtras();
            presenter.loadGoodsList(HomeGoodsListPresenter.LOAD_FIRST);
        } else {
            // On a return visit nothing is reloaded. The presenter only gets the current first
            // visible item.
            presenter.updateScrollPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // 若pageId空，走if，初始化pageid, pagename, pagestatKey
        if (pageId == null) {
            pageName = getArguments().getString("page_name");
            pageId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            pageFromStat = getArguments().getString("page_from_stat", "");
            pageStatKey = EventTracker.buildEventRoute(false, pageFromStat,
                    "首页顶部分类" + (pageIndex + 1));
        }

        // Logged each time the tab becomes visible, with the same one-based label as pageStatKey.
        EventTracker.onEvent(mActivity.getApplicationContext(), "click",
                "首页顶部分类" + (pageIndex + 1), pageFromStat, "normal", null);

        // 不同fragment设置不同的页面名
        PageReporter.report(mActivity.getApplicationContext(), pageName);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * 登录成功刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster loginPoster) {
        // The event can arrive before initPresenter has run, so a null presenter is skipped.
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so hideLoading, onError and showEmpty skip
        // loadStatusView if they are called afterwards.
        ButterKnife.unbind(this);

        // Unregisters only when the fragment is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageStat() {
        return pageStatKey;
    }

    @Override
    public View getSnapTopLine() {
        // Shared views owned by the host fragment, returned as-is for the presenter's scroll
        // handling.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatAdView() {
        return IndexHomeNewFragment.getDragFloatAdView();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatBtnNumBase() {
        return IndexHomeNewFragment.getFloatBtnNumBase();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexHomeNewFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexHomeNewFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }


    @Override
    public void onRefresh() {
        //下拉刷新
        presenter.loadGoodsList(HomeGoodsListPresenter.LOAD_REFRESH);

    }


    @Override
    public void showLoading(String msg) {
        // Dismisses any skeleton already showing before skeletonScreen is replaced, so the old one
        // is not left on screen with its reference lost.
        hideLoading();
        // The skeleton layout covers loadStatusView with a shimmer that runs for 1000 ms at a
        // 30-degree angle.
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_home_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Clears the skeleton first and then shows the error state. The throwable itself is not
        // used.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    /**
     * 请求错误重试点击事件
     */
    @Override
    public void initRetryListener() {
        // Retry reloads the first page of goods only, and only while the fragment still has its
        // activity.
        loadStatusView.setRetryClickListener(v -> {
            if (mActivity != null) {
                presenter.loadGoodsList(HomeGoodsListPresenter.LOAD_FIRST);
            }
        });
    }
}
