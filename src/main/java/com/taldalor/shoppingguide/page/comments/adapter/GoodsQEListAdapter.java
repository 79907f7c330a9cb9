/*
 * Binds one question per row with an answer-count link, and registers that link so clicks on it
 * reach the adapter's child-click listener instead of the row click.
 */
package com.taldalor.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.QuestionBean;

import java.util.List;

/**
 * 问大家列表：每行一个问题和它的回答数，点击回答数进入问题详情。
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<QuestionBean> data) {
        super(R.layout.item_goods_qe_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        // An answer count of 3 shows as "查看3个回答 ›".
        helper.setText(R.id.tv_qe_question, item.getQuestion())
                .setText(R.id.tv_qe_answer_num, "查看" + item.getAnswerNum() + "个回答 ›")
                .addOnClickListener(R.id.tv_qe_answer_num);
    }
}
