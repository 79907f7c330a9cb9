/*
 * Shows a home column as a web page inside a pull-to-refresh layout, while
 * HomeWebColumnPresenterImpl does the setup and loading through the HomeWebColumnView getters.
 * initView attaches listeners, reads the column parameter, calls presenter.init and then tries the
 * lazy first load. That first load runs only once, when the fragment is both prepared and visible,
 * and it hides the parent page's float ad and float button. Pull-to-refresh and login events ask
 * the presenter to load again, while the retry button reloads the web view itself.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.base.BaseFragment;
import com.taldalor.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.taldalor.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.taldalor.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeWebColumnView {

    /**
     * Stays null until initView reads "PAGE_STR_PARAM1"; the presenter gets it through
     * getPageParam.
     */
    String pageParam;

    private HomeWebColumnPresenter presenter;

    /**
     * 创建该Fragment的实例
     *
     * @param pageName  页面name
     * @param pageParam 页面参数-名称
     * @param pageIndex 页面序号-参数
     */
    public static HomeWebColumnFragment newInstance(String pageName, String pageParam,int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + pageName);
        args.putString("PAGE_STR_PARAM1", "" + pageParam);
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {

            // The parent's float views are reached through static getters; any exception, such as
            // one from a null view, is swallowed so that the load still runs.
            try {
                IndexHomeNewFragment.getDragFloatAdView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            } catch (Exception e1) {
            }

            // isLoaded limits this to one load per fragment instance; later loads come only from
            // refresh or login events.
            if (!isLoaded) {
                presenter.loadData();
                isLoaded = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster poster) {
        if (presenter != null) {
            presenter.reloadData();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {


        initRetryListener();

        try {

            // If there are no arguments, the exception is caught and pageParam stays null.
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }

        mSwipeToLoadLayout.setOnRefreshListener(this);

        //初始化
        presenter.init();

        isPrepared = true;

        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Registered before the views are bound, and unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public void onRefresh() {
        // Unlike lazyLoad, a refresh is not gated by isLoaded and loads every time.
        presenter.loadData();
    }

    /**
     * These fields are filled by the view binder and set to null again on unbind.
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;

    /**
     * Set to true after the first lazy load, so later visibility changes do not load again.
     */
    private boolean isLoaded = false;

    @Override
    public void showLoading(String msg) {
        //正在加载
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        //加载成功
        if (loadStatusView != null) {
            loadStatusView.showSuccess();
        }
    }

    @Override
    public void onError(Throwable e) {
        //加载错误
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void onNetError() {
        //加载错误
        if (loadStatusView != null) {
            loadStatusView.showNetError();
        }
    }

    @Override
    public void initRetryListener() {
        //注册刷新按钮
        if (loadStatusView != null) {
            // Retry reloads the web view's current page directly instead of going through the
            // presenter.
            loadStatusView.setRetryClickListener(view -> {
                //刷新
                webviewColumn.reload();
            });
        }
    }
}
