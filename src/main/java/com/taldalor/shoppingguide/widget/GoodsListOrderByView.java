/*
 * Horizontal bar of three equal tabs built in code. A click on a tab selects that tab's server
 * sort value, recolours the tabs and notifies the listener. The current value lives in sort,
 * starts as the default and is read back through getSort.
 */
package com.taldalor.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品列表排序栏：综合、销量、价格。选中另一种排序时回调监听，列表按getSort()重新请求。
 */
public class GoodsListOrderByView extends LinearLayout {

    private static final String[] NAMES = {"综合", "销量", "价格"};
    // 服务器的排序参数：空为默认顺序，sales为销量从高到低，price为价格从低到高
    private static final String[] SORTS = {"", "sales", "price"};

    private String sort = "";
    private OnOrderChangeListener listener;

    public interface OnOrderChangeListener {
        void onOrderChange(String sort);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            // Copied into a final local so each click lambda keeps its own sort value.
            final String choice = SORTS[i];
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> select(choice));
            // Width 0 with weight 1 splits the bar evenly among the tabs.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelected();
    }

    public String getSort() {
        return sort;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(String choice) {
        // Tapping the tab that is already selected does nothing, so the list is not requested
        // again.
        if (choice.equals(sort)) {
            return;
        }
        sort = choice;
        showSelected();
        if (listener != null) {
            listener.onOrderChange(sort);
        }
    }

    private void showSelected() {
        // Child i matches SORTS[i] because the tabs were added in that order. The selected tab
        // takes the first colour and the others the second.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(SORTS[i].equals(sort) ? 0xFFE62828 : 0xFF666666);
        }
    }
}
