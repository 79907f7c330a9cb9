/*
 * Converts dp to pixels and reads the status bar height, both using the system Resources.
 */
package com.taldalor.shoppingguide.util.display;

import android.content.res.Resources;

import com.dtk.lib_base.statusbar.StatusBarUtil;

/**
 * 屏幕密度换算。
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        return StatusBarUtil.getStatusBarHeight(Resources.getSystem());
    }
}
