/*
 * A frame layout that treats its XML children as content. After inflation it adds its own status
 * panel with a message and a retry button. Each show method either reveals every other child and
 * hides the panel, or hides them and shows the panel with a string resource and an optional retry.
 * The panel views exist only after onFinishInflate, so its callers must wait for that.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app388764.R;

/**
 * 加载状态控件：布局中的子控件是内容；加载中、空数据、错误和网络错误时隐藏内容，显示对应的提示，
 * 错误状态下显示重试按钮。
 */
public class LoadStatusView extends FrameLayout {

    private LinearLayout statusBase;
    private TextView statusText;
    private Button retryButton;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Built after the XML children, so it is added last and drawn above them.
        statusBase = new LinearLayout(getContext());
        statusBase.setOrientation(LinearLayout.VERTICAL);
        statusBase.setGravity(Gravity.CENTER);
        // Clickable, so the panel consumes taps instead of passing them through.
        statusBase.setClickable(true);
        statusBase.setBackgroundColor(0xFFF5F5F5);
        statusText = new TextView(getContext());
        statusText.setId(R.id.load_status_text);
        statusText.setTextColor(0xFF666666);
        statusBase.addView(statusText);
        retryButton = new Button(getContext());
        retryButton.setId(R.id.load_status_retry);
        retryButton.setText(R.string.load_status_retry);
        statusBase.addView(retryButton);
        addView(statusBase, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts in the content state, with the panel gone.
        showContent();
    }

    public void setRetryClickListener(OnClickListener listener) {
        // retryButton is created in onFinishInflate, so this works only for views inflated from
        // XML.
        retryButton.setOnClickListener(listener);
    }

    public void showLoading() {
        showStatus(R.string.load_status_loading, false);
    }

    public void showEmpty() {
        showStatus(R.string.load_status_empty, false);
    }

    public void showError() {
        showStatus(R.string.load_status_error, true);
    }

    public void showNetError() {
        showStatus(R.string.load_status_net_error, true);
    }

    /**
     * Same result as showContent.
     */
    public void showSuccess() {
        showContent();
    }

    public void showContent() {
        setContentVisible(true);
        statusBase.setVisibility(GONE);
    }

    /**
     * Hides the content, sets the text, toggles retry and then shows the panel. For example,
     * showError shows the error text with a visible retry button.
     */
    private void showStatus(int textId, boolean retry) {
        setContentVisible(false);
        statusText.setText(textId);
        retryButton.setVisibility(retry ? VISIBLE : GONE);
        statusBase.setVisibility(VISIBLE);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the panel is skipped, so any child added later is also treated as content.
            if (child != statusBase) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
