/*
 * Message dialog whose whole layout Builder builds in code. Builder collects the settings, and
 * create builds a new dialog from them. The constructor is private, so Builder is the only way to
 * make one.
 */
package com.taldalor.shoppingguide.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app388764.R;

/**
 * 提示弹窗：标题、可滚动的正文和一个确定按钮。
 */
public class MessageDialog extends AppCompatDialog {

    private MessageDialog(Context context) {
        super(context);
        // Removes the window title so only the title view built in create shows. The feature must
        // be requested before content is set, which create does later.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private String title;
        private String message;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public MessageDialog create() {
            MessageDialog dialog = new MessageDialog(context);
            LinearLayout base = new LinearLayout(context);
            base.setOrientation(LinearLayout.VERTICAL);
            // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
            base.setPadding(40, 30, 40, 20);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            base.addView(titleView);
            ScrollView scroll = new ScrollView(context);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            scroll.addView(messageView);
            // Height 0 with weight 1 lets the scroll view fill the space between the title and the
            // button, so a long message scrolls.
            base.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            Button positive = new Button(context);
            // A fixed id lets callers and tests find the button in the dialog's view tree.
            positive.setId(R.id.message_dialog_positive);
            positive.setText(R.string.dialog_confirm);
            // The listener is read when the button is tapped, not when create runs. The dialog is
            // not dismissed here, so the listener must close it if needed.
            positive.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            base.addView(positive);
            dialog.setContentView(base);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
