/*
 * A title bar built in code on a RelativeLayout. The constructor creates a centred title and a
 * right-aligned row for image buttons. A text back button can be added on the left. Each add
 * method creates a new view and returns it so callers can attach listeners or adjust it.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app388764.R;

/**
 * 标题栏：左侧返回按钮、居中标题、右侧图片按钮。
 */
public class QMUITopBar extends RelativeLayout {

    private final TextView mTitleView;
    private final LinearLayout rightBase;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleView = new TextView(context);
        // The one-argument setTextSize is in sp.
        mTitleView.setTextSize(17);
        mTitleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, regardless of side buttons.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);
        // The row is horizontal by default, so right buttons sit side by side in the order they
        // are added.
        rightBase = new LinearLayout(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightBase, rightParams);
    }

    /**
     * Each call adds another button with the same id, so call it once per bar.
     */
    public Button addLeftBackImageButton() {
        Button back = new Button(getContext());
        // The fixed id lets pages find the back button by id.
        back.setId(R.id.qmui_topbar_item_left_back);
        back.setText(R.string.top_bar_back);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setTextColor(Color.WHITE);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Has no horizontal rule, so it sits at the left edge.
        backParams.addRule(CENTER_VERTICAL);
        addView(back, backParams);
        return back;
    }

    public TextView setTitle(String title) {
        mTitleView.setText(title);
        return mTitleView;
    }

    public ImageButton addRightImageButton(int drawableId, int viewId) {
        ImageButton button = new ImageButton(getContext());
        // The caller picks the id so it can identify the button later, for example in a click
        // handler.
        button.setId(viewId);
        button.setImageResource(drawableId);
        button.setBackgroundColor(Color.TRANSPARENT);
        rightBase.addView(button, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Returns the same TextView that setTitle returns.
     */
    public TextView getmTitleView() {
        return mTitleView;
    }
}
