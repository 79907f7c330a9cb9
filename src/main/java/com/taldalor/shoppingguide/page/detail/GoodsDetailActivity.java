/*
 * Builds the Intent that opens the goods detail page with its goods bean, and sets the page title
 * when the page is created.
 */
package com.taldalor.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.IntentKeys;
import com.taldalor.shoppingguide.model.IntentGoodsDetailBean;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends AppCompatActivity {

    public static Intent newIntent(Context context, IntentGoodsDetailBean bean) {
        // The bean is stored under IntentKeys.EXTRA_BEAN as a Serializable, so a reader must fetch
        // it with that same key.
        return new Intent(context, GoodsDetailActivity.class).putExtra(IntentKeys.EXTRA_BEAN, bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_title_goods_detail);
    }
}
