/*
 * Base activity for MVP pages. onCreate sets the layout, binds views, colours the status bar, and
 * then creates and attaches the presenter before initView runs. onDestroy detaches the presenter
 * and unbinds the views.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dtk.lib_base.statusbar.StatusBarUtil;

/**
 * MVP Activity基类：设置布局、绑定控件、创建并挂接Presenter，然后调用initView。
 */
public abstract class BaseMvpActivity extends AppCompatActivity implements BaseView {

    private BasePresenter presenter;

    protected abstract int getLayoutId();

    protected abstract BasePresenter providePresenter();

    protected abstract void initView();

    /**
     * 返回true时使用默认的状态栏颜色。
     */
    protected boolean applyDefaultStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must come after setContentView, because ButterKnife looks up the views that were just
        // inflated.
        ButterKnife.bind(this);
        if (applyDefaultStatusBar()) {
            StatusBarUtil.setColor(this, 0xFFE62828);
        }
        // providePresenter must not return null, since attachView is called on it here and
        // detachView is called in onDestroy.
        presenter = providePresenter();
        presenter.attachView(this);
        // Runs last, so subclasses can use the bound views and getPresenter here.
        initView();
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
