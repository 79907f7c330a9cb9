/*
 * Defines the callback through which question data reaches the Q&A page.
 */
package com.taldalor.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * 问大家
 */
public interface QuestionListContract {

    interface QuestionListView extends BaseView {
        void onQuestionsLoaded(GoodsDCommentsResponse response);
    }
}
