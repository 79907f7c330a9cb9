/*
 * Models one row of the snap-up ranking list. The type is fixed at construction and tells which
 * field holds the row's data: type 1 reads rankTopSnap, type 2 reads rankListSnap.
 */
package com.taldalor.shoppingguide.model;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * 疯抢榜列表的一行：类型1为前三名（rankTopSnap），类型2为之后的一个商品（rankListSnap）。
 */
public class SnapUpListMultiItemPhp {

    /**
     * Final, so a row never changes type; the field that does not match the type stays null unless
     * it is set.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
