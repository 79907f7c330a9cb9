/*
 * Scroll listener that drives a floating button shared by goods lists. onScrolled finds the last
 * visible goods position and whether the list has left the top, then passes both to show. show
 * writes the position and the goods total and shows or hides the button. onScrollStateChanged
 * swaps the counter for the to-top control as the list starts or stops moving. Because show
 * re-points the to-top click at this listener's own list, the list that last called show owns the
 * shared button.
 */
package com.taldalor.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;

/**
 * 商品列表的悬浮按钮：列表离开顶部时出现，滚动时显示当前位置/商品总数，停下时显示回到顶部；
 * 点击回到顶部，列表回到顶部，按钮随之隐藏。首页精选、首页分类、九块九标签页和九块九商品列表共用。
 * 几个列表共用一个按钮时，最近滚动或显示位置的列表接管回到顶部。
 */
public class FloatButtonScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView recyclerView;
    private final RelativeLayout floatBtn;
    private final LinearLayout floatBtnNum;
    private final TextView floatBtnNumCurrent;
    private final TextView floatBtnNumTotal;
    private final LinearLayout floatBtnToTop;
    private final View.OnClickListener toTop;

    public FloatButtonScrollListener(RecyclerView recyclerView, RelativeLayout floatBtn, LinearLayout floatBtnNum,
                                     TextView floatBtnNumCurrent, TextView floatBtnNumTotal, LinearLayout floatBtnToTop) {
        this.recyclerView = recyclerView;
        this.floatBtn = floatBtn;
        this.floatBtnNum = floatBtnNum;
        this.floatBtnNumCurrent = floatBtnNumCurrent;
        this.floatBtnNumTotal = floatBtnNumTotal;
        this.floatBtnToTop = floatBtnToTop;
        // Jumps to the first item without animation. The next onScrolled then sees first position
        // 0 and hides the button.
        toTop = v -> recyclerView.scrollToPosition(0);
    }

    /**
     * 显示当前位置和商品总数，visible为false时隐藏按钮；回到顶部由这个列表接管。
     */
    public void show(int position, boolean visible) {
        // The adapter must be a BaseQuickAdapter or the cast throws. With no adapter attached, the
        // total shows 0.
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        floatBtnNumCurrent.setText(String.valueOf(position));
        floatBtnNumTotal.setText(String.valueOf(adapter == null ? 0 : adapter.getData().size()));
        floatBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        floatBtnToTop.setOnClickListener(toTop);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling both count as scrolling, so the counter stays up until the list
        // comes to rest.
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        floatBtnNum.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        floatBtnToTop.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    /**
     * 当前位置是最后一个可见的商品（不算列表头和结束行），第一个可见的条目不在顶部时显示按钮。
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int[] first;
        int[] last;
        // A staggered grid reports one first and one last position per span, and a linear manager
        // reports one of each. Wrapping both cases in arrays lets the code below treat them the
        // same way. Any other manager fails the cast.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            first = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
        } else {
            first = new int[]{((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition()};
            last = new int[]{((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()};
        }
        // After sorting, first[0] is the smallest first position across spans and the last element
        // of last is the largest.
        Arrays.sort(first);
        Arrays.sort(last);
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        // Example: 1 header and last visible adapter position 12 give 12 + 1 - 1 = 12. The min
        // caps this at the data size, so trailing non-goods rows cannot push it past the total.
        // The button shows once the first visible position is above 0.
        show(Math.min(last[last.length - 1] + 1 - adapter.getHeaderLayoutCount(), adapter.getData().size()), first[0] > 0);
    }
}
