/*
 * A category page that takes its float button views from IndexNineNewFragment's static getters
 * instead of its own, so every tab drives one shared set of buttons. newInstance builds a parent
 * instance only to copy its arguments into this subclass.
 */
package com.taldalor.shoppingguide.page.index.nine;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalor.shoppingguide.page.index.home.HomeCategoryNewFragment;

/**
 * 九块九页面的一个标签页：和首页分类页一样的商品列表，悬浮按钮用九块九页面自己的。
 */
public class NineCategoryFragment extends HomeCategoryNewFragment {

    public static NineCategoryFragment newInstance(String pageName, int id_key, int index, String pageFromStat) {
        NineCategoryFragment fragment = new NineCategoryFragment();
        // Copying the arguments keeps the argument keys defined only in the parent. The temporary
        // parent fragment is not added anywhere.
        fragment.setArguments(HomeCategoryNewFragment.newInstance(pageName, id_key, index, pageFromStat).getArguments());
        return fragment;
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumBase() {
        return IndexNineNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexNineNewFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexNineNewFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexNineNewFragment.getFloatBtnToTop();
    }
}
