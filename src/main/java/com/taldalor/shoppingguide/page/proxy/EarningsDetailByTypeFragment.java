/*
 * One pager page of the earnings center, showing order counts and estimated income for a single
 * date-range type, split into all, own and fans. newInstance packs the type, title and position
 * into arguments. initView unpacks them, builds the statistics route names, and asks
 * EarningsDetailByTypePresenter to load history for that type. The presenter answers through
 * showLoading (a skeleton over the status view), hideLoading, onError and showHistory. The host
 * activity reference, held between attach and detach, supplies the context for loading and
 * navigation.
 */
package com.taldalor.shoppingguide.page.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.page.proxy.contract.EarningsHistoryContract.EarningsHistoryView;
import com.taldalor.shoppingguide.page.proxy.presenter.EarningsDetailByTypePresenter;
import com.taldalor.shoppingguide.util.stat.analytics.event.EventTracker;
import com.dtk.lib_base.entity.ProxyEarningsHistory;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.utinity.FormatUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * 收益中心按类型
 */
public class EarningsDetailByTypeFragment extends BaseMvpLazyFragment implements EarningsHistoryView {


    /**
     * Set in onAttach and cleared in onDetach. It is only valid while the fragment is hosted by
     * EarningsDetailActivity.
     */
    private EarningsDetailActivity activity;
    // ---------------- 页面参数
    private int pageId;
    /**
     * The zero-based position from the activity's tab loop; categoryTitle adds one to it.
     */
    private int pageIndex;
    private String pageName;
    private String categoryTitle;
    // ================ 页面统计
    private String fromStatName;
    private String statName;

    /**
     * Null until the first showLoading; hideLoading checks it, so calling it earlier does nothing.
     */
    private SkeletonScreen skeletonScreen;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.tv_order_num)
    AppCompatTextView tvOrderNum;
    @Bind(R.id.tv_pre_earning)
    AppCompatTextView tvPreEarning;
    @Bind(R.id.tv_own_order_num)
    AppCompatTextView tvOwnOrderNum;
    @Bind(R.id.tv_own_pre_earning)
    AppCompatTextView tvOwnPreEarning;
    @Bind(R.id.tv_fans_order_num)
    AppCompatTextView tvFansOrderNum;
    @Bind(R.id.tv_fans_pre_earning)
    AppCompatTextView tvFansPreEarning;
    /**
     * Holds the last non-null response passed to showHistory; a null response keeps the previous
     * one.
     */
    private ProxyEarningsHistory history;

    @Override
    protected com.dtk.lib_base.mvp.BasePresenter buildPresenter() {
        return createPresenter();
    }

    /**
     * type is stored as page_id and position as page_index. fromStatName is stored with
     * putSerializable and read back with getString, which works because the value is a String.
     */
    public static EarningsDetailByTypeFragment newInstance(int type, String title, int position, String fromStatName) {
        Bundle args = new Bundle();
        args.putInt("page_id", type);
        args.putString("page_name", title);
        args.putInt("page_index", position);
        args.putSerializable("page_from_stat", fromStatName);
        EarningsDetailByTypeFragment fragment = new EarningsDetailByTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the attached activity as the start context, so it is meant to run only while the
     * fragment is attached.
     */
    @OnClick(R.id.tv_more_data)
    void getMoreData() {
        startActivity(EarningsHistoryActivity.newIntent(activity));
    }

    /**
     * Both onAttach overloads set the same field, so it is assigned whichever one the platform
     * calls. The cast fails for any host other than EarningsDetailActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (EarningsDetailActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (EarningsDetailActivity) activity;
    }

    /**
     * Clearing the reference makes the retry listener skip loading once the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    protected EarningsDetailByTypePresenter createPresenter() {
        return new EarningsDetailByTypePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proxy_earnings_detail_type_list;
    }

    @Override
    protected void initView(View view) {
        // Missing arguments default to -1 for the id and 1 for the index. The id is sent to the
        // presenter as text, so type 3 becomes "3".
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // 页面统计
        fromStatName = EventTracker.buildEventRoute(false, getArguments().getString("page_from_stat", ""), "疯抢榜栏目页");
        // Uses pageIndex + 1, so position 0 gives the suffix 1 and position 2 gives 3.
        categoryTitle = "疯抢榜分类" + (pageIndex + 1);
        statName = EventTracker.buildEventRoute(false, fromStatName, categoryTitle);

        // Retry checks activity first because the listener can fire after onDetach has cleared it.
        loadStatusView.setRetryClickListener(v -> {
            if (activity != null) {
                ((EarningsDetailByTypePresenter) getPresenter()).loadEarningsHistory(activity.getApplicationContext(), pageId + "");
            }
        });

        ((EarningsDetailByTypePresenter) getPresenter()).loadEarningsHistory(activity.getApplicationContext(), pageId + "");
    }

    /**
     * Intentionally empty: loading starts in initView, not on first visibility.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * The status view is switched to content first so that the skeleton layout, without shimmer,
     * covers the real content rather than the loading state. The message is ignored.
     */
    @Override
    public void showLoading(String msg) {
        loadStatusView.showContent();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_proxy_earnings_details)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        if (skeletonScreen != null) {
            loadStatusView.showContent();
            skeletonScreen.hide();
        }
    }

    /**
     * The skeleton is hidden before showing the error, otherwise it would stay drawn over the
     * error view.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        hideLoading();
        loadStatusView.showError();
    }

    /**
     * Presenter messages are dropped here; failures show only through onError.
     */
    @Override
    public void showToast(String msg) {

    }

    /**
     * Counts go through formatCount and amounts through formatMoney. A null history leaves the
     * text views showing whatever they showed before.
     */
    @Override
    public void showHistory(ProxyEarningsHistory history) {
        if (history != null) {
            this.history = history;
            tvOrderNum.setText(FormatUtil.formatCount(this.history.getAllOrderNum()));
            tvPreEarning.setText(FormatUtil.formatMoney(this.history.getAllPayPredictIncome()));
            tvOwnOrderNum.setText(FormatUtil.formatCount(this.history.getOwnOrderNum()));
            tvOwnPreEarning.setText(FormatUtil.formatMoney(this.history.getOwnPayPredictIncome()));
            tvFansOrderNum.setText(FormatUtil.formatCount(this.history.getFanSOrderNum()));
            tvFansPreEarning.setText(FormatUtil.formatMoney(this.history.getFansPayPredictIncome()));
        }
    }
}
