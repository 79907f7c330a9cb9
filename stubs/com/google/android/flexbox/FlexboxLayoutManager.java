package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google's flexbox-layout FlexboxLayoutManager (not served by Maven Central): a
 * RecyclerView.LayoutManager that lays the items out left to right in rows (flex direction row,
 * the only direction rebuilt) and, with flex wrap on (1), starts a new row when the next item does
 * not fit the width; each row sits at the start, end or centre as justify content says (0, 1, 2).
 * The list takes the height of its rows and does not scroll itself.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexWrap;
    private int justifyContent;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Only FlexDirection.ROW (0) is rebuilt, so every value lays out rows.
     */
    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            if (flexWrap != 0 && !row.isEmpty() && rowWidth + outerWidth(child) > width) {
                top += layoutRow(row, top, width - rowWidth);
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += outerWidth(child);
        }
        layoutRow(row, top, width - rowWidth);
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    /**
     * Places one row at top, shifted by the free width as justify content says; returns its height.
     */
    private int layoutRow(List<View> row, int top, int free) {
        int left = getPaddingLeft() + (justifyContent == 1 ? free : justifyContent == 2 ? free / 2 : 0);
        int height = 0;
        for (View child : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = outerWidth(child);
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            left += w;
            height = Math.max(height, h);
        }
        return height;
    }
}
