/*
 * A horizontal scroll view with one row of text tabs built from a TabEntity list and kept in step
 * with a ViewPager. setViewPager rebuilds the tabs, registers itself as the page listener and
 * styles the current page. onPageSelected restyles every tab and scrolls the chosen one near the
 * left. A tab click only sets the pager's page, and the listener applies the styling.
 */
package com.dtk.lib_view.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 可横向滚动的标签栏：每个标签对应ViewPager的一页，点击标签切换页面，翻页时选中对应标签并滚动到可见处。
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Sizes are in sp. A change through setTabTextSize shows only at the next page selection.
     */
    private float selectedTextSize = 16F;
    private float normalTextSize = 14F;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // A HorizontalScrollView takes a single child, so every tab goes into this container.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
    }

    /**
     * 选中标签滚动到可见处时距左边的偏移（像素）。
     */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager, List<TabEntity> tabs) {
        if (viewPager != null) {
            // Unhooks the previous pager so it no longer drives these tabs.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // Tab positions are used as pager indices, so the list should match the pager's page
        // count.
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            tab.setPadding(24, 0, 24, 0);
            // Reads the field when clicked, so the click goes to whichever pager was set last.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(this);
        // No selection event fires for the page already showing, so its styling is applied here.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : normalTextSize);
            tab.setTextColor(i == position ? 0xFFE62828 : 0xFF333333);
        }
        View selected = tabsContainer.getChildAt(position);
        // Null when the position has no tab, for example when there are more pages than tabs.
        if (selected != null) {
            // For example, a tab at 300px with an offset of 100 scrolls to 200. Targets below 0
            // stop at 0.
            smoothScrollTo(selected.getLeft() - scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
