/*
 * Holds the goods fields a poster shows: prices, price label and type, Tmall flag, title and
 * coupon end time. It has only getters, so its values arrive through the serialized object passed
 * in the intent.
 */
package com.taldalor.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * 商品推广海报的商品信息。
 */
public class GoodsShareBean implements Serializable {

    /**
     * The prices are kept as strings and passed on without being parsed.
     */
    private String quan_price;
    private String original_price;
    private String price;
    private String goods_price_text;
    private String goods_price_type;
    /**
     * Stored as an int flag, not as a boolean.
     */
    private int is_tmall;
    private String title;
    /** 券的结束时间（秒） */
    private long goods_end_time;

    public String getQuan_price() {
        return quan_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getTitle() {
        return title;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
