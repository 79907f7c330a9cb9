/*
 * Fixes the setup order for every activity that extends it. onCreate reads the intent, lets the
 * subclass set its page tag, inflates the layout and binds views, then calls initPresenter,
 * initView, initEvent and loadData in turn. Each onResume reports the page under its class name
 * plus the tag. onDestroy drops pending requests and unbinds views before the platform tears the
 * page down.
 */
package com.taldalor.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.taldalor.shoppingguide.util.stat.analytics.PageReporter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类：onCreate依次调用initPageTag、设置布局并绑定控件、initPresenter、initView、initEvent和loadData；
 * 页面销毁时取消未完成的请求。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag = "";
    protected CompositeDisposable disposables = new CompositeDisposable();

    protected abstract void initPageTag();

    protected abstract void loadData();

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initPresenter();

    public abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // initPageTag must run before the first onResume, because onResume appends pageTag to the
        // reported page name.
        initPageTag();
        setContentView(getLayoutId());
        // Binding needs the views that setContentView just inflated, so these two steps cannot
        // swap.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initEvent();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the simple class name plus the tag, e.g. "IndexActivity" with the empty
        // default tag.
        PageReporter.report(getApplicationContext(), getClass().getSimpleName() + pageTag);
    }

    @Override
    protected void onDestroy() {
        // Disposes requests still in flight so their callbacks never reach views of a destroyed
        // page; clear leaves the container usable.
        disposables.clear();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
