/*
 * A FlexboxLayoutManager made from a context alone, adding no behaviour of its own.
 */
package com.taldalor.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 流式布局的LayoutManager：标签按行排列，排满一行换行。
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
