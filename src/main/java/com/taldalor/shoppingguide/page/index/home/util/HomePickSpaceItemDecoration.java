/*
 * Spaces items in a two-column staggered grid so both outer edges and the gap between the columns
 * are equal. For example, spaceDp 8 at density 2 gives 16px. A left-column item then gets 16 on
 * the left and 8 on the right, and a right-column item 8 on the left and 16 on the right. The
 * middle gap is therefore 16, and every item has 16 below it.
 */
package com.taldalor.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 首页精选两列瀑布流的间隙：两列外侧和中间都是spaceDp，条目下方也留spaceDp。
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout must use StaggeredGridLayoutManager, because the item's layout params are
        // cast to its type.
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        outRect.bottom = space;
    }
}
