/*
 * Requests one goods item's reviews and hands the response to the view's onCommentsLoaded.
 */
package com.taldalor.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.net.ApiClient;
import com.taldalor.shoppingguide.page.comments.contract.CommentsContract.CommentsView;

/**
 * 商品评价：请求一个商品的评价关键词和评价列表。
 */
public class CommentsPresenter extends BasePresenter<CommentsView> {

    public void requestComments(Context context, String tbId) {
        // The method reference names which view callback the base class's request method delivers
        // the result to.
        request(ApiClient.get(context).goodsComments(tbId), CommentsView::onCommentsLoaded);
    }
}
