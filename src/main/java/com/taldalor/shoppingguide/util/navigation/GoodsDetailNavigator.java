/*
 * Opens the goods detail screen with the intent that GoodsDetailActivity.newIntent builds from the
 * bean.
 */
package com.taldalor.shoppingguide.util.navigation;

import android.content.Context;

import com.taldalor.shoppingguide.model.IntentGoodsDetailBean;
import com.taldalor.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * 打开商品详情。
 */
public class GoodsDetailNavigator {

    public static void openGoodsDetail(Context context, IntentGoodsDetailBean bean) {
        context.startActivity(GoodsDetailActivity.newIntent(context, bean));
    }
}
