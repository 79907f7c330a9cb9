/*
 * Shows the earnings center. It has a header with the cumulative, this-month and last-month
 * totals, and a tab strip with one pager page per date range the server returns. providePresenter
 * supplies an EarningsDetailPresenter, and initView asks it to load. The presenter then calls back
 * through the view methods: showLoading, hideLoading and onError switch loadStatusView, and
 * showEarningsDetail fills the header and rebuilds the tabs and pages. The status view's retry
 * repeats the same load. Two help icons open explanation dialogs, and tapping the totals opens the
 * settle list.
 */
package com.taldalor.shoppingguide.page.proxy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.adapter.BaseFragmentAdapter1;
import com.taldalor.shoppingguide.base.AppInjector;
import com.taldalor.shoppingguide.page.proxy.contract.EarningsDetailContract.EarningsDetailView;
import com.taldalor.shoppingguide.page.proxy.presenter.EarningsDetailPresenter;
import com.taldalor.shoppingguide.widget.HackyViewPager;
import com.taldalor.shoppingguide.widget.dialog.MessageDialog;
import com.taldalor.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.ProxyEarningsDetail;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.utinity.FormatUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.tablayout.TabEntity;
import com.dtk.lib_view.topbar.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.taldalor.shoppingguide.page.proxy
 * @Description: 收益中心
 */
public class EarningsDetailActivity extends BaseMvpActivity implements EarningsDetailView {

    @Bind(R.id.tab_earnings_details)
    CustomTabLayout tabEarningsDetails;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.tv_proxy_details_sum)
    AppCompatTextView tvProxyDetailsSum;
    @Bind(R.id.tv_proxy_details_this_month)
    AppCompatTextView tvProxyDetailsThisMonth;
    @Bind(R.id.tv_proxy_details_last_month)
    AppCompatTextView tvProxyDetailsLastMonth;
    @Bind(R.id.vp_earnings_type)
    HackyViewPager vpEarningsType;
    private BaseFragmentAdapter1 adapter;
    private List<String> titles;  // 标题
    private List<Fragment> fragmentList;  //装fragment的集合

    /**
     * The intent carries no extras; the screen fetches everything it shows itself.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, EarningsDetailActivity.class);
    }

    /**
     * Wired to the img_tab_remind icon by the view binder; it explains the terms used on the
     * per-period pages.
     */
    @OnClick(R.id.img_tab_remind)
    void onTabRemindClick() {
        showExplainDialog("名词解释", "数据总览-今日：今日的数据是指截止今日当前时间前一小时的统计数据和 \n" + "数据总览-昨日：昨日的数据是指截止昨日24时的统计数据和\n" +
                "数据总览-本月：本月数据是指截止昨日24时统计数据月总和\n\n" +
                "数据总览-付款订单(笔)：所选时间内，您自购和粉丝购买产生的【已付款】（不含未付尾款预售订单）订单总数\n" +
                "数据总览-付款预估收入：所选时间内，您自购和粉丝购买产生的【已付款】（不含未付尾款预售订单）订单带来的预估收益总额\n\n" +
                "自己购买：指用户自购产生的订单\n粉丝购买：指该用户的旗下代理以及团队分红产生的订单");
    }

    /**
     * Tapping the totals block opens EarningsSettleActivity on top of this screen.
     */
    @OnClick(R.id.linear_earnings_details_sum_base)
    void onGoSettleList() {
        startActivity(EarningsSettleActivity.newIntent(this));
    }

    /**
     * Opts out of the base class's default status-bar handling; onCreate sets an immersive bar
     * around topBar instead.
     */
    @Override
    protected boolean applyDefaultStatusBar() {
        return false;
    }

    /**
     * Delegates to createPresenter. initView and the retry listener cast getPresenter() back to
     * EarningsDetailPresenter, so an override of createPresenter must keep returning that type.
     */
    @Override
    protected com.dtk.lib_base.mvp.BasePresenter providePresenter() {
        return createPresenter();
    }

    protected EarningsDetailPresenter createPresenter() {
        return new EarningsDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInjector.getInstance().inject(this);
        StatusBarUtil.setImmersive(this, topBar, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proxy_earnings_detail;
    }

    @Override
    protected void initView() {
        // The left back button closes the screen the same way the system back key does.
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });
        topBar.setTitle(getString(R.string.app_title_proxy_earnings_details));
        // A transparent top bar with a white title lets the immersive header background
        // show behind it.
        topBar.setBackgroundColor(Color.TRANSPARENT);
        topBar.getmTitleView().setTextColor(Color.WHITE);
        // The right button reuses the qmui_topbar_item_right_menu1 id. It explains the header
        // totals, while the tab icon explains the per-period figures.
        topBar.addRightImageButton(R.drawable.view_ic_menu_rq_mark_white, R.id.qmui_topbar_item_right_menu1).setOnClickListener(v -> {
            showExplainDialog("名词解释", "累积结算收益：截止上月底您累计结算的收益总额" +
                    "\n\n本月预估：指本月自然月内，由您自购和粉丝购买开产生的【已确认收货】订单带来的预估收益总额" +
                    "\n\n上月预估：指上个自然月内，即上月1日到月底最后一天由您自购或粉丝购买产生的【已确认" +
                    "收货】订单带来的预估收益总额" +
                    "\n\n付款订单(笔)：所选时间内，您自购和粉丝购买产生的【已付款】（不含未付尾款预售订单）订单" +
                    "总数" +
                    "\n\n付款预估收入：所选时间内，您自购和粉丝购买产生的【已付款】（不含未付尾款预售订单）订单" +
                    "带来的预估收益总额" +
                    "\n\n结算预估收入：所选时间内，您自购和粉丝购买产生的【已确认收货】订单带来的结算收益总额");
        });
        // Retry issues the same request as the first load, so an error can be recovered without
        // leaving the screen.
        loadStatusView.setRetryClickListener(view -> {
            ((EarningsDetailPresenter) getPresenter()).loadEarningsDetail(getApplicationContext());
        });
        ((EarningsDetailPresenter) getPresenter()).loadEarningsDetail(getApplicationContext());
    }

    /**
     * 说明弹窗
     */
    private void showExplainDialog(String title, String msg) {
        // The dialog can be closed with the back key or the positive button, but not by touching
        // outside it.
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveListener((dialog, which) -> dialog.dismiss());

        MessageDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Each call rebuilds the tab entities, titles, fragments and adapter from scratch, replacing
     * the previous pages. The titles and the tab entities are filled in the same loop, so tab i
     * and page i share a name.
     */
    @Override
    public void showEarningsDetail(ProxyEarningsDetail detail) {
        tvProxyDetailsSum.setText(FormatUtil.formatMoney(detail.getIncomeTotal()));
        tvProxyDetailsThisMonth.setText(FormatUtil.formatMoney(detail.getIncomeTotalMon()));
        tvProxyDetailsLastMonth.setText(FormatUtil.formatMoney(detail.getIncomeTotalLastMon()));
        // A null or empty dateList still updates the header but leaves the pager with an empty
        // adapter and no tabs. Example: two entries A (type 1) and B (type 2) give tabs A and B
        // and fragments built with (1, A, 0) and (2, B, 1).
        List<ProxyEarningsDetail.DateListBean> dateList = detail.getDateList();
        List<TabEntity> list = new ArrayList<>();
        titles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        if (dateList != null && dateList.size() > 0) {
            for (int i = 0; i < dateList.size(); i++) {
                ProxyEarningsDetail.DateListBean dateBean = dateList.get(i);
                titles.add(dateBean.getName());
                TabEntity tabData = new TabEntity();
                tabData.setTitle(dateBean.getName());
                list.add(tabData);
                fragmentList.add(EarningsDetailByTypeFragment.newInstance(dateBean.getType(), dateBean.getName(), i, ""));
            }
        }
        // The adapter is attached to the pager before setViewPager, because the tab layout pairs
        // its entities with the pager it is given.
        adapter = new BaseFragmentAdapter1(getSupportFragmentManager(), EarningsDetailActivity.this);
        adapter.setData(titles, fragmentList);
        vpEarningsType.setAdapter(adapter);
        tabEarningsDetails.setViewPager(vpEarningsType, list);
        // Keeps at least three pages alive, or every page when there are more. Example: 2 tabs
        // give a limit of 3, and 5 tabs give 5, so created pages are not rebuilt on swipe.
        vpEarningsType.setOffscreenPageLimit(Math.max(list.size(), 3));
    }

    /**
     * The message is ignored; the status view shows only its loading state.
     */
    @Override
    public void showLoading(String msg) {
        loadStatusView.showLoading();
    }

    @Override
    public void hideLoading() {
        loadStatusView.showContent();
    }

    /**
     * Any load error switches the whole screen to the error state, whose retry reloads.
     */
    @Override
    public void onError(Throwable e) {
        loadStatusView.showError();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }
}
