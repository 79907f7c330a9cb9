/*
 * Requests one goods item's questions and hands the response to the view's onQuestionsLoaded.
 */
package com.taldalor.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.net.ApiClient;
import com.taldalor.shoppingguide.page.comments.contract.QuestionListContract.QuestionListView;

/**
 * 问大家：请求一个商品的问题列表。
 */
public class QuestionListPresenter extends BasePresenter<QuestionListView> {

    public void requestQuestions(Context context, String tbId) {
        // The method reference names which view callback the base class's request method delivers
        // the response to.
        request(ApiClient.get(context).goodsQuestions(tbId), QuestionListView::onQuestionsLoaded);
    }
}
