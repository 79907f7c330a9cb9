/*
 * Shows a short toast through the application context that AppInjector holds. It does nothing when
 * the message is null or empty or when that context is null.
 */
package com.taldalor.shoppingguide.widget.toast;

import android.text.TextUtils;
import android.widget.Toast;

import com.taldalor.shoppingguide.base.AppInjector;

/**
 * 显示短提示。
 */
public class ToastUtil {

    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg) && AppInjector.getInstance().getContext() != null) {
            Toast.makeText(AppInjector.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
