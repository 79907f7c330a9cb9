/*
 * Binds the loading view, the six order-count and income text views, and the "more data" click to
 * an EarningsDetailByTypeFragment through ButterKnife's Finder. bind resolves each required id in
 * the fragment's view, casts it to the field's type and assigns it. unbind drops those field
 * references once the view is gone.
 */
package com.taldalor.shoppingguide.page.proxy;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class EarningsDetailByTypeFragment$$ViewBinder<T extends EarningsDetailByTypeFragment> implements ButterKnife.ViewBinder<T> {
    public EarningsDetailByTypeFragment$$ViewBinder() {
    }

    /**
     * Each required lookup fails with an error naming the field when the id is missing or the view
     * has a different type, so the fragment layout must contain all of these ids.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.loadStatusView = (LoadStatusView)finder.castView((View)finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.tvOrderNum = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvPreEarning = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pre_earning, "field 'tvPreEarning'"), R.id.tv_pre_earning, "field 'tvPreEarning'");
        target.tvOwnOrderNum = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_own_order_num, "field 'tvOwnOrderNum'"), R.id.tv_own_order_num, "field 'tvOwnOrderNum'");
        target.tvOwnPreEarning = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_own_pre_earning, "field 'tvOwnPreEarning'"), R.id.tv_own_pre_earning, "field 'tvOwnPreEarning'");
        target.tvFansOrderNum = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_fans_order_num, "field 'tvFansOrderNum'"), R.id.tv_fans_order_num, "field 'tvFansOrderNum'");
        target.tvFansPreEarning = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_fans_pre_earning, "field 'tvFansPreEarning'"), R.id.tv_fans_pre_earning, "field 'tvFansPreEarning'");
        // Repeated quick taps are debounced, so getMoreData normally runs once per burst and opens
        // one history screen.
        View moreDataView = (View)finder.findRequiredView(source, R.id.tv_more_data, "method 'getMoreData'");
        moreDataView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.getMoreData();
            }
        });
    }

    /**
     * Only the view fields are cleared; the listener on the "more data" view keeps its reference
     * to the target.
     */
    public void unbind(T target) {
        target.loadStatusView = null;
        target.tvOrderNum = null;
        target.tvPreEarning = null;
        target.tvOwnOrderNum = null;
        target.tvOwnPreEarning = null;
        target.tvFansOrderNum = null;
        target.tvFansPreEarning = null;
    }
}
