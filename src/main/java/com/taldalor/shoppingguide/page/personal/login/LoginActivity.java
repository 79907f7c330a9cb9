/*
 * Login screen that sets only its title and no content view. createIntent gives callers an
 * explicit Intent for it, so they need not name the class.
 */
package com.taldalor.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app388764.R;

/**
 * 登录
 */
public class LoginActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_title_login);
    }
}
