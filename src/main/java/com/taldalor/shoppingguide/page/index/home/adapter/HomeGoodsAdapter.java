/*
 * Binds goods items for the home lists. Every data item reports the same view type, which lets
 * grid span lookups tell goods rows from header rows that the base adapter adds.
 */
package com.taldalor.shoppingguide.page.index.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.FormatUtil;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * 首页商品列表（精选瀑布流、分类网格）的适配器：图片、标题、券后价、券和销量。
 */
public class HomeGoodsAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    /**
     * 商品条目的类型，列表头等其它条目不是这个类型。
     */
    public static final int TYPE_GOODS = 10024;

    public HomeGoodsAdapter(List<NormGoodsBean> data) {
        super(R.layout.item_home_goods, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Only data items go through this method; header views added with addHeaderView get the
        // library's own type, which differs from TYPE_GOODS.
        return TYPE_GOODS;
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        // For price "19.9", coupon "5" and the given sales count, the row shows "¥19.9", "券5元" and
        // "已售" followed by the count that FormatUtil.formatCount formats.
        helper.setText(R.id.tv_home_goods_title, item.getTitle())
                .setText(R.id.tv_home_goods_price, "¥" + item.getPrice())
                .setText(R.id.tv_home_goods_coupon, "券" + item.getQuan_price() + "元")
                .setText(R.id.tv_home_goods_sales, "已售" + FormatUtil.formatCount(item.getSales()));
        // The image is loaded with rounded corners of radius 4.
        ImageLoader.getInstance(helper.itemView.getContext())
                .loadRound(item.getImage(), helper.getView(R.id.img_home_goods_pic), 4);
    }
}
