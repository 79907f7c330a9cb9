/*
 * Binds one review per row: the user's nickname and the review text.
 */
package com.taldalor.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.CommentsBean;

import java.util.List;

/**
 * 商品评价列表：每行一个用户昵称和评价内容。
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<CommentsBean, BaseViewHolder> {

    public GoodsCommentsAdapter(List<CommentsBean> data) {
        super(R.layout.item_goods_comments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsBean item) {
        // The two setText calls chain because each returns the same holder.
        helper.setText(R.id.tv_comments_nick, item.getNick())
                .setText(R.id.tv_comments_content, item.getContent());
    }
}
