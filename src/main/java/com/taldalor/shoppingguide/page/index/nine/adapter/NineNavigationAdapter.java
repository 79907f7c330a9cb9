/*
 * Binds each navigation entry to item_nine_navigation as a rounded image and a title. Clicks are
 * registered on the item's root layout as a child click, so the owner receives them through
 * setOnItemChildClickListener rather than through an item click listener.
 */
package com.taldalor.shoppingguide.page.index.nine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.NineIndex;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * 九块九页面顶部的导航入口：图片和标题，点击整个入口交给子控件点击监听。
 */
public class NineNavigationAdapter extends BaseQuickAdapter<NineIndex.Navigation, BaseViewHolder> {

    public NineNavigationAdapter(List<NineIndex.Navigation> data) {
        super(R.layout.item_nine_navigation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NineIndex.Navigation item) {
        ImageLoader.getInstance(helper.itemView.getContext()).loadRound(item.getImage(), helper.getView(R.id.img_nine_navigation), 22);
        helper.setText(R.id.tv_nine_navigation_title, item.getTitle())
                .addOnClickListener(R.id.linear_nine_navigation_item);
    }
}
