/*
 * Holds the pages of a ViewPager, one Fragment and one title per position. setData replaces both
 * lists and tells the pager to rebuild; the pager then reads the page count from the fragment list
 * and asks for pages and titles by position.
 */
package com.taldalor.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的Fragment适配器：每页一个Fragment和它的标题。
 */
public class BaseFragmentAdapter1 extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter1(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * The two lists are kept as given and must have the same length: a title list shorter than the
     * fragment list makes getPageTitle throw for the last pages.
     */
    public void setData(List<String> titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list only, so two fragments give two pages
        // whatever the titles hold.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
