/*
 * Message screen activity; onCreate sets only the title from app_title_message and no content
 * view.
 */
package com.taldalor.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app388764.R;

/**
 * 消息
 */
public class MessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_title_message);
    }
}
