/*
 * Holds the by-type earnings view contract: a view that receives one loaded ProxyEarningsHistory.
 */
package com.taldalor.shoppingguide.page.proxy.contract;

import com.dtk.lib_base.entity.ProxyEarningsHistory;
import com.dtk.lib_base.mvp.BaseView;

/**
 * 收益中心按类型
 */
public interface EarningsHistoryContract {

    interface EarningsHistoryView extends BaseView {
        void showHistory(ProxyEarningsHistory history);
    }
}
