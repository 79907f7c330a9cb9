/*
 * Status bar helpers for reading the system bar height, colouring the bar, and making a page
 * immersive. Immersive mode draws under a transparent bar and pads the title bar down;
 * setImmersive chains the other helpers in that order.
 */
package com.dtk.lib_base.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

/**
 * 状态栏工具。
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Resources resources) {
        // Looks up the platform dimension by name, and the result is 0 when the resource does not
        // exist.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setColor(Activity activity, int color) {
        // Window.setStatusBarColor needs API 21 or later.
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 沉浸式：内容延伸到透明状态栏下，标题栏加上状态栏高度的上边距。darkText为true时状态栏文字为深色。
     */
    public static void setImmersive(Activity activity, View titleBar, boolean darkText) {
        // LAYOUT_FULLSCREEN draws content under the status bar, and LAYOUT_STABLE keeps the insets
        // steady. LIGHT_STATUS_BAR, which needs API 23, gives dark icons.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        activity.getWindow().getDecorView().setSystemUiVisibility(
                darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        setColor(activity, Color.TRANSPARENT);
        fitTitleBar(activity, titleBar, true);
    }

    /**
     * 标题栏加上状态栏高度的上边距，使其位于状态栏下方。
     */
    public static void fitTitleBar(Activity activity, View titleBar, boolean fit) {
        if (fit) {
            // Adds to the current top padding, so each call pushes the view down again. Call it
            // once per view.
            titleBar.setPadding(titleBar.getPaddingLeft(),
                    titleBar.getPaddingTop() + getStatusBarHeight(activity.getResources()),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
