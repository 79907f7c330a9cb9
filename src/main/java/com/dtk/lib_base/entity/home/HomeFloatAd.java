/*
 * Reply of home/float/ad, carrying only the ad image.
 */
package com.dtk.lib_base.entity.home;

/**
 * 首页浮动广告的图片。
 */
public class HomeFloatAd {

    private String image;

    public String getImage() {
        return image;
    }
}
