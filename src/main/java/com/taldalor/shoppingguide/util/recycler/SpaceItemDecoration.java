/*
 * Adds gaps around goods cells in a GridLayoutManager list, using each cell's span index to choose
 * between edge spacing and inner spacing.
 */
package com.taldalor.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格商品列表的间隙：只给itemType类型的条目（商品）留间隙，列表头等其它条目占满整行不留；
 * 列间和行间5dp，最左和最右两列外侧留edgeDp。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int itemType;
    private final int space;
    private final int edge;

    public SpaceItemDecoration(Context context, int itemType, int edgeDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.itemType = itemType;
        // Both sizes are converted from dp once, at construction. At density 3 the inner gap is 15
        // px, and an edgeDp of 10 gives 30 px.
        this.space = Math.round(5 * density);
        this.edge = Math.round(edgeDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views not yet bound to a position, and rows of any other type, keep zero offsets.
        if (position == RecyclerView.NO_POSITION || parent.getAdapter().getItemViewType(position) != itemType) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // Inner sides take half the gap each, so two neighbours together make one gap; 15 px gives
        // 7 per side by integer division. In a one-column grid, both sides get the edge.
        outRect.left = column == 0 ? edge : space / 2;
        outRect.right = column == spanCount - 1 ? edge : space / 2;
        outRect.bottom = space;
    }
}
