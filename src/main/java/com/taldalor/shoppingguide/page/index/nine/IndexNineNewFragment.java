/*
 * A fragment that shows a horizontal navigation list, a tab strip and a pager of goods inside a
 * pull-to-refresh container, with a load-status overlay on top. IndexNinePresenter does the
 * loading and reaches every view through the IndexNineView getters. initRootView finds the outer
 * containers and initView wires the tab strip, refresh listener and floating buttons before
 * calling lazyLoad. lazyLoad requests the first page only when the fragment is visible, prepared
 * and has no pager adapter. The app bar's offset turns pull-to-refresh on or off. Several views
 * sit in static fields behind static getters, and onDestroyView clears them.
 */
package com.taldalor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.page.index.home.presenter.HomeGoodsListPresenter;
import com.taldalor.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.taldalor.shoppingguide.util.stat.analytics.PageReporter;
import com.taldalor.shoppingguide.util.display.DensityUtil;
import com.taldalor.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.taldalor.shoppingguide.base.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

public class IndexNineNewFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    private LinearLayout indexNineTopBase;
    /**
     * Static and public, so other classes can reach the refresh container. It holds the layout
     * from whichever instance last ran initRootView, and is null after onDestroyView.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Last vertical offset the app bar reported. It is 0 when the bar is fully expanded and
     * negative while it is collapsed, for example -120 after scrolling 120 px up. Being static, it
     * reflects whichever instance reported last.
     */
    public static int appBarOffset = 0;
    private AppBarLayout appBarLayout;
    private CustomTabLayout customTabLayout;
    /**
     * The floating-button views are set in initView, exposed through the static getters below and
     * nulled in onDestroyView. The getters therefore return null before initView and after the
     * view is destroyed.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private IndexNinePresenter presenter;
    /**
     * onNewIntent writes url and urlPending. urlPending is always false again by the time
     * onNewIntent returns.
     */
    private String url = "";
    private boolean urlPending = false;

    /**
     * The tag goes into the arguments bundle under "tag". Nothing in this class reads it back.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LinearLayout getFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Returns false only for KEYCODE_BACK; any other code, such as KEYCODE_MENU, gives true. The
     * event argument is not examined.
     */
    public boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first nulls loadStatusView, so the null-checked status callbacks below become
        // no-ops once the view is gone.
        ButterKnife.unbind(this);
        presenter.release();
        // 静态控件不再引用已销毁的视图
        swipeToLoadLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view through the application context each time the fragment becomes
        // visible.
        PageReporter.report(mActivity.getApplicationContext(), "");


    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, so the container only supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);

        indexNineTopBase = rootView.findViewById(R.id.index_nine_top_base);
        // Top padding equal to the status bar height keeps the top area from sliding under the
        // status bar.
        indexNineTopBase.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);

        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);


    }

    @Override
    protected void initView() {

        initRetryListener();

        // The tab layout is inflated into indicatorBase and added explicitly. findViewById on
        // indicatorBase then finds the CustomTabLayout inside that child.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0F, 14.0F);
        customTabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled. The offset listener below enables it once the app bar reports
        // an expanded position.
        swipeToLoadLayout.setRefreshEnabled(false);

        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        //监听偏移量来设置刷新控件状态判断的依据
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                if (appBarOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });


        // isPrepared is set only after every view above is wired, so lazyLoad cannot start a
        // request against half-initialised views.
        isPrepared = true;

        // Calling lazyLoad here covers a fragment that became visible before its views were ready.
        lazyLoad();


    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Both extras must be present or the intent is ignored.
        String from = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (from == null || intentDataBean == null) {
            return;
        }
        url = intentDataBean.getUrl();
        // The flag is set and checked at once, so handleUrl runs synchronously for every accepted
        // intent.
        urlPending = true;

        if (urlPending) {
            presenter.handleUrl(url);
            urlPending = false;
        }
    }


    @Override
    protected void lazyLoad() {
        // Both flags must be true. A call made while the fragment is hidden or before initView
        // does nothing.
        if (isUserVisible && isPrepared) {

            try {
                // A non-null adapter means the pager is already filled, so the first-page request
                // runs once per view. Any exception here is swallowed and leaves the status view
                // unchanged.
                if (viewpager.getAdapter() == null) {
                    presenter.requestData(HomeGoodsListPresenter.LOAD_FIRST);
                }
            } catch (Exception ignored) {
            }

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * Pull-to-refresh delegates entirely to the presenter's refresh, not to a request with a load
     * mode.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * msg is ignored. The null check covers calls that arrive after unbind.
     */
    @Override
    public void showLoading(String msg) {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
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

    /**
     * initView calls this before anything else. A retry always asks for the first page again,
     * whether or not the pager already has an adapter.
     */
    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.requestData(HomeGoodsListPresenter.LOAD_FIRST);
                    }
                }
            });
        }
    }
}
