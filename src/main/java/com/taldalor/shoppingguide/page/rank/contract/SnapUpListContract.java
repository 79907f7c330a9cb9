/*
 * View side of the snap-up list: it receives one page of goods to show, or a message when there is
 * nothing to show.
 */
package com.taldalor.shoppingguide.page.rank.contract;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

/**
 * 疯抢榜列表
 */
public interface SnapUpListContract {

    interface SnapUpListView extends BaseView {
        void showSnapUpList(SnapUpListItemEntityPhp snapUpListItemEntity);

        void showEmpty(String message);
    }
}
