/*
 * A WebView with only the two-argument constructor, so it can be inflated from XML but not created
 * from a Context alone.
 */
package com.taldalor.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 首页网页栏目的WebView，作为下拉刷新控件的目标（swipe_target）。
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
