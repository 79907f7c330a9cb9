/*
 * Sign-in screen activity; onCreate sets only the title from app_title_sign_in and no content
 * view.
 */
package com.taldalor.shoppingguide.page.point;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app388764.R;

/**
 * 签到
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_title_sign_in);
    }
}
