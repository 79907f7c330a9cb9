/*
 * Requests earnings history for one type and passes the result to the view's showHistory through
 * BasePresenter.request. The type string goes to the API unchanged.
 */
package com.taldalor.shoppingguide.page.proxy.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.net.ApiClient;
import com.taldalor.shoppingguide.page.proxy.contract.EarningsHistoryContract.EarningsHistoryView;

/**
 * 收益中心按类型：请求一种日期类型的收益数据。
 */
public class EarningsDetailByTypePresenter extends BasePresenter<EarningsHistoryView> {

    public void loadEarningsHistory(Context context, String type) {
        request(ApiClient.get(context).earningsHistory(type), EarningsHistoryView::showHistory);
    }
}
