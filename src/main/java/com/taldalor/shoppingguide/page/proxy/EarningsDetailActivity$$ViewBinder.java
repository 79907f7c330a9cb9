/*
 * Binds the earnings-detail screen's views and two click handlers to an EarningsDetailActivity
 * through ButterKnife's Finder, and clears the view references again. bind looks up each required
 * id in the source and casts it to the field's type. It then stores the view directly into the
 * target's package-visible fields. Two more views get debounced listeners that call back into
 * methods on the target. bind has to run before the activity touches any of these fields, and
 * unbind only after it stops using them.
 */
package com.taldalor.shoppingguide.page.proxy;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.topbar.QMUITopBar;

public class EarningsDetailActivity$$ViewBinder<T extends EarningsDetailActivity> implements ButterKnife.ViewBinder<T> {
    public EarningsDetailActivity$$ViewBinder() {
    }

    /**
     * Each lookup goes through findRequiredView and castView. Their description string names the
     * field or method in the error that is raised when the id is absent from the layout or the
     * view has a different type.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.topBar = (QMUITopBar)finder.castView((View)finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
        target.loadStatusView = (LoadStatusView)finder.castView((View)finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.tvProxyDetailsSum = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_proxy_details_sum, "field 'tvProxyDetailsSum'"), R.id.tv_proxy_details_sum, "field 'tvProxyDetailsSum'");
        target.tvProxyDetailsThisMonth = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_proxy_details_this_month, "field 'tvProxyDetailsThisMonth'"), R.id.tv_proxy_details_this_month, "field 'tvProxyDetailsThisMonth'");
        target.tvProxyDetailsLastMonth = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_proxy_details_last_month, "field 'tvProxyDetailsLastMonth'"), R.id.tv_proxy_details_last_month, "field 'tvProxyDetailsLastMonth'");
        target.tabEarningsDetails = (CustomTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab_earnings_details, "field 'tabEarningsDetails'"), R.id.tab_earnings_details, "field 'tabEarningsDetails'");
        target.vpEarningsType = (HackyViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vp_earnings_type, "field 'vpEarningsType'"), R.id.vp_earnings_type, "field 'vpEarningsType'");
        View remindView = (View)finder.findRequiredView(source, R.id.img_tab_remind, "method \'onTabRemindClick\'");
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a burst of
        // taps opens only one explanation dialog.
        remindView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onTabRemindClick();
            }
        });
        // The listener goes on the whole totals block rather than on one text view, so tapping any
        // part of it calls onGoSettleList.
        View settleView = (View)finder.findRequiredView(source, R.id.linear_earnings_details_sum_base, "method \'onGoSettleList\'");
        settleView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onGoSettleList();
            }
        });
    }

    /**
     * Only the seven view fields are nulled. The click listeners stay on their views, and their
     * anonymous classes still hold the target.
     */
    public void unbind(T target) {
        target.topBar = null;
        target.loadStatusView = null;
        target.tvProxyDetailsSum = null;
        target.tvProxyDetailsThisMonth = null;
        target.tvProxyDetailsLastMonth = null;
        target.tabEarningsDetails = null;
        target.vpEarningsType = null;
    }
}
