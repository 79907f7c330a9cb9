/*
 * One shared instance answers whether a user is logged in. It reads the token string from private
 * preferences, and a missing or empty token counts as logged out.
 */
package com.taldalor.shoppingguide.user;

import android.content.Context;
import android.text.TextUtils;

/**
 * 用户登录状态：登录后保存的token在SharedPreferences（user）中，有token即为已登录。
 */
public class UserManager {

    public static final String PREFS = "user";
    public static final String KEY_TOKEN = "token";

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_TOKEN, null));
    }
}
