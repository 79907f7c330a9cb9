/*
 * Holds the earnings center view contract: a view that receives the loaded ProxyEarningsDetail.
 */
package com.taldalor.shoppingguide.page.proxy.contract;

import com.dtk.lib_base.entity.ProxyEarningsDetail;
import com.dtk.lib_base.mvp.BaseView;

/**
 * 收益中心
 */
public interface EarningsDetailContract {

    interface EarningsDetailView extends BaseView {
        void showEarningsDetail(ProxyEarningsDetail detail);
    }
}
