/*
 * Keeps one shared instance holding the application context that inject records. getContext
 * returns null until the first inject call.
 */
package com.taldalor.shoppingguide.base;

import android.app.Activity;
import android.content.Context;

/**
 * 页面创建时注入应用级的依赖：记录应用的Context，供不持有页面的工具（如ToastUtil）使用。
 */
public class AppInjector {

    private static final AppInjector INSTANCE = new AppInjector();
    private Context context;

    public static AppInjector getInstance() {
        return INSTANCE;
    }

    public void inject(Activity activity) {
        // The application context is stored rather than the activity, so holding it does not keep
        // a destroyed page alive.
        context = activity.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
