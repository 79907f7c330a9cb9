/*
 * Defines the callback through which review data reaches the review page.
 */
package com.taldalor.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * 商品评价
 */
public interface CommentsContract {

    interface CommentsView extends BaseView {
        void onCommentsLoaded(GoodsDCommentsResponse response);
    }
}
