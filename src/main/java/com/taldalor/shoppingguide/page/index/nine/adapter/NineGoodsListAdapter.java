package com.taldalor.shoppingguide.page.index.nine.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.FormatUtil;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * 九块九商品列表：每行一个商品，图片、标题、券、券后价、原价和销量。
 */
public class NineGoodsListAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public NineGoodsListAdapter(List<NormGoodsBean> data) {
        super(R.layout.item_nine_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        ImageLoader.getInstance(helper.itemView.getContext()).loadRound(item.getImage(), (ImageView) helper.getView(R.id.img_nine_goods_pic), 4);
        helper.setText(R.id.tv_nine_goods_title, item.getTitle())
                .setText(R.id.tv_nine_goods_coupon, "券" + item.getQuan_price() + "元")
                .setText(R.id.tv_nine_goods_price, "¥" + item.getPrice())
                .setText(R.id.tv_nine_goods_original_price, "¥" + item.getOriginal_price())
                .setText(R.id.tv_nine_goods_sales, "已售" + FormatUtil.formatCount(item.getSales()));
        TextView originalPrice = helper.getView(R.id.tv_nine_goods_original_price);
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
