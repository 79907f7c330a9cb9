/*
 * Shows review keywords as tags, one string per tag.
 */
package com.taldalor.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app388764.R;

import java.util.List;

/**
 * 评价关键词标签。
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<String> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as it is, with no formatting.
        helper.setText(R.id.tv_comments_tag, item);
    }
}
