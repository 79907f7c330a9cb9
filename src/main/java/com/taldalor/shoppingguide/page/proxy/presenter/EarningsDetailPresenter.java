/*
 * Requests the earnings detail with a client built from the given Context, then passes the result
 * to the view's showEarningsDetail through BasePresenter.request.
 */
package com.taldalor.shoppingguide.page.proxy.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.net.ApiClient;
import com.taldalor.shoppingguide.page.proxy.contract.EarningsDetailContract.EarningsDetailView;

/**
 * 收益中心：请求三项收益总额和日期类型列表。
 */
public class EarningsDetailPresenter extends BasePresenter<EarningsDetailView> {

    public void loadEarningsDetail(Context context) {
        request(ApiClient.get(context).earningsDetail(), EarningsDetailView::showEarningsDetail);
    }
}
