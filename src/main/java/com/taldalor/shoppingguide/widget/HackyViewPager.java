/*
 * ViewPager whose touch interception catches an IllegalArgumentException from the superclass and
 * returns false, so the touch goes on to the children instead of crashing.
 */
package com.taldalor.shoppingguide.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager：拦截触摸事件时忽略多指缩放引起的IllegalArgumentException。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
