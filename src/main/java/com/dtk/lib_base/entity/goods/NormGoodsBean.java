/*
 * One goods item as found in the goods list replies. It is read-only and filled by Gson.
 */
package com.dtk.lib_base.entity.goods;

/**
 * 商品列表中的一个商品。
 */
public class NormGoodsBean {

    private String id;
    private String title;
    private String image;
    /**
     * Prices arrive as strings. NumberUtil.formatPrice turns them into display text, for example
     * "20.50" becomes "20.5".
     */
    private String price;
    /**
     * Snake_case names are the JSON keys that Gson maps.
     */
    private String original_price;
    private String quan_price;
    /**
     * FormatUtil.formatCount can shorten this for display.
     */
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public int getSales() {
        return sales;
    }
}
