/*
 * Shows the home page's picked-goods list as a two-column staggered grid inside a pull-to-refresh
 * layout, while HomePickPresenterImpl does the loading, paging and jump handling. The fragment
 * reads its name, id, index and incoming stat code from its arguments and builds its own stat code
 * from them. It loads data lazily, only once it is both prepared and visible. It implements
 * HomePickView so the presenter can reach its own views and, through static getters on
 * IndexHomeNewFragment, the parent page's backgrounds, snap lines, float ad and float buttons.
 * Pull-to-refresh, retry and login events trigger reloads, and an intent carrying an
 * IntentDataBean hands the presenter a jump URL.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.base.BaseFragment;
import com.taldalor.shoppingguide.page.index.aindex.IndexActivity;
import com.taldalor.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.taldalor.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.taldalor.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.taldalor.shoppingguide.util.stat.analytics.PageReporter;
import com.taldalor.shoppingguide.util.stat.analytics.event.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ViewPager and AdapterView listener methods below are empty; reloads come through
 * OnRefreshListener, the retry button and the login event.
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, HomePickView {

    private String pageName;//页面Name
    private String pageId;//页面id
    /**
     * Taken from "page_index", defaulting to 1. Stat labels use pageIndex + 1, so an index of 0 is
     * reported as 1.
     */
    private int pageIndex;
    private String pageFromStat = "";// 上一个页面传过来的页面统计Code
    /**
     * Built from pageFromStat and the index label in initView, or in onVisible if initView has not
     * yet read the arguments.
     */
    private String pageStatCode = "";// 当前页面统计Code

    /**
     * Set in onCreateView only when the host activity is an IndexActivity and the parent is an
     * IndexHomeNewFragment. Otherwise they stay null, and onRefresh skips them.
     */
    private IndexActivity indexActivity;
    private IndexHomeNewFragment homeFragment;

    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;


    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Created in initView with two spans; lazyLoad reads the first visible positions from it, and
     * getLayoutManager returns null before that.
     */
    private StaggeredGridLayoutManager layoutManager;

    private HomePickPresenter presenter;

    /**
     * 创建该Fragment的实例
     * @param pageName 页面name
     * @param pageId 页面id
     * @param pageType 页面类型
     * @param pageFromStat 统计code参照值
     */
    public static HomePickNewFragment newInstance(String pageName,String pageId,int pageType, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageType);
        args.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Notifies the host activity and the parent fragment first, then clears the shared jump URL,
     * then asks the presenter for fresh data.
     */
    @Override
    public void onRefresh() {
        if (indexActivity != null)
            indexActivity.onHomeRefresh();

        if (homeFragment != null) {
            // The refresh also reloads the parent's search word and tabs.
            homeFragment.reloadSearchRecommend();
            homeFragment.refreshTabs();
        }

        // 清空跳转链接
        HomePickPresenterImpl.jumpUrl = "";

        //刷新数据
        presenter.loadData();
    }

    /**
     * Set to true by lazyLoad; otherwise it only shows up in the visibility log lines.
     */
    private boolean isDataLoaded = false;// 是否加载过数据的标志
    /**
     * True after lazyLoad or onVisible and false after onInvisible; it is only logged here.
     */
    private boolean isShowTop = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are filled from the returned root view. The EventBus registration is
        // undone in onDestroyView.
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof IndexActivity) {
            indexActivity = (IndexActivity) fragmentActivity;
        }
        final Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IndexHomeNewFragment) {
            homeFragment = (IndexHomeNewFragment) parentFragment;
        }
        return mRootView;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, leaving the attach step to the fragment
        // framework.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        // 初始化Presenter
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    protected void initView() {

        //获取页面模块
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // If the key is missing, the index defaults to 1, so the stat label ends in 2.
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");// 上一个页面传入过来的统计CODE
        // The route combines the previous page's code with the fixed label plus pageIndex + 1; for
        // index 0 the label ends in 1.
        pageStatCode = EventTracker.buildEventRoute(false, pageFromStat,
                "\u9996\u9875\u9876\u90e8\u5206\u7c7b" + (pageIndex + 1));// 页面统计代码
        // Any exception from the stats call is swallowed, including one caused by a null host
        // activity, so view setup always continues.
        try {
            EventTracker.onEvent(getHostActivity().getApplicationContext(), "click",
                    "\u9996\u9875\u9876\u90e8\u5206\u7c7b" + (pageIndex + 1), pageFromStat, "normal", null);
        } catch (Exception e) {
            // 忽略统计异常
        }

        // The retry listener is attached before the first load so that an error view shown by that
        // load can already retry.
        initRetryListener();

        recyclerGoodsList.setHasFixedSize(true);
        // 设置为2列
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerGoodsList.setLayoutManager(layoutManager);

        //设置间隙
        recyclerGoodsList.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));

        // isPrepared must be set before lazyLoad, which does nothing unless isPrepared and
        // isUserVisible are both true.
        isPrepared = true;

        lazyLoad();

        // The refresh listener is attached only after the first load request has been made.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.print("HomePickNewFragment----->" + intent);
        LogUtil.print("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.print("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Acts only when both the type extra and the bean are present. The chained assignment
        // stores the URL in the static field and passes the same value to handleJumpUrl.
        if (intentFromType != null && intentBean != null) {
            String url = HomePickPresenterImpl.jumpUrl = intentBean.getUrl();
            presenter.handleJumpUrl(url);
        }

    }

    /**
     * Runs on the main thread whenever a LoginPoster is posted. It skips the reload if the
     * presenter has not been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster poster) {
        if (presenter != null) {
            presenter.reloadData();// 进行重新请求数据
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Unregistering is guarded so that a fragment that was
        // never registered is left alone.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDestroy() {
        // The presenter is released only when the fragment itself is destroyed, after its views
        // are gone.
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.print("HomePickNewFragment_onVisible-isShowTop-isDataLoaded-->" + isShowTop + "_" + isDataLoaded);
        // Without an attached activity there is no context for stats, so nothing is reported.
        if (mActivity != null) {
            isShowTop = true;
            // A null pageId means initView has not read the arguments yet, so they are read here
            // and the stats below have values.
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatCode = EventTracker.buildEventRoute(false, pageFromStat,
                        "\u9996\u9875\u9876\u90e8\u5206\u7c7b" + (pageIndex + 1));// 页面统计代码
            }
            // Each time the page becomes visible, it records the tab event and a page view.
            EventTracker.onEvent(mActivity.getApplicationContext(), "click",
                    "\u9996\u9875\u9876\u90e8\u5206\u7c7b" + (pageIndex + 1), pageFromStat, "normal", null);
            PageReporter.report(mActivity.getApplicationContext(), pageName);// 页面统计

        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.print("HomePickNewFragment_onInvisible-isShowTop-isDataLoaded-->" + isShowTop + "_" + isDataLoaded);
        super.onInvisible();
        isShowTop = false;
        if (isInitialized && mActivity != null) {

        }
    }


    @Override
    protected void lazyLoad() {

        // Both flags are required; initView sets isPrepared and then calls this, so a fragment
        // that is already visible loads at once.
        if (isUserVisible && isPrepared) {

            // Position 1 is the default, and it is kept when this is the first load.
            presenter.setCurrentPosition(1);

            isDataLoaded = true;
            isShowTop = true;

            // 适配器未生成时为首次加载数据
            if (recyclerGoodsList.getAdapter() == null) {
                //请求数据
                presenter.loadData();
            } else {
                // findFirstVisibleItemPositions fills one entry per span, so the array needs two
                // slots. If the columns start at items 6 and 7, the result is {6, 7} and the
                // presenter is given 7, the second column's entry.
                final int[] positions = new int[2];
                final int[] firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(positions);
                presenter.setCurrentPosition(firstVisiblePosition[1]);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * These parent-page views come from static getters on IndexHomeNewFragment, so every instance
     * of this fragment gets the same views.
     */
    @Override
    public View getBannerBackground() {
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getNormalBackground() {
        return IndexHomeNewFragment.getNormalBackground();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackgroundView() {
        return vHomePickBac;
    }

    @Override
    public View getRecyclerContainerView() {
        return recyclerGoodsList;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryPopOpen() {
        // Reads a static flag on IndexHomeNewFragment rather than state kept by this fragment.
        return IndexHomeNewFragment.categoryPopOpen;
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
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleIndicator() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickTitleIndicator() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void showLoading(String msg) {
        // These status methods can be called after onDestroyView has nulled the bound views, hence
        // the null checks.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showSuccess();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void onNetError() {
        if (loadStatusView != null) {
            loadStatusView.showNetError();
        }
    }

    @Override
    public void initRetryListener() {
        // Retry runs the same presenter load as the first load and pull-to-refresh.
        if (loadStatusView != null) {
            // 重试：重新请求数据
            loadStatusView.setRetryClickListener(view -> {
                presenter.loadData();
            });
        }
    }

}
