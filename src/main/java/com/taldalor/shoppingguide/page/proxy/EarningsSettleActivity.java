/*
 * Settlement detail screen that sets only its title. newIntent builds the explicit Intent that
 * callers use to open it, with no extras.
 */
package com.taldalor.shoppingguide.page.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app388764.R;

/**
 * 结算明细
 */
public class EarningsSettleActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, EarningsSettleActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_title_proxy_earnings_settle);
    }
}
