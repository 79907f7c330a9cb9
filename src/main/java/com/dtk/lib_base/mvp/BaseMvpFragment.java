/*
 * Base fragment for MVP pages. onCreateView inflates the layout, binds views, attaches a new
 * presenter and calls initView. onDestroyView detaches the presenter and then unbinds. The
 * BaseView callbacks do nothing here, so subclasses override only the ones they need.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * MVP Fragment基类：加载布局、绑定控件、创建并挂接Presenter，然后调用initView。
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {

    private BasePresenter presenter;

    protected abstract int getLayoutId();

    protected abstract BasePresenter buildPresenter();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = buildPresenter();
        presenter.attachView(this);
        initView(view);
        return view;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        // Detaching first disposes pending requests, so no callback reaches views that are about
        // to be unbound.
        presenter.detachView();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void showToast(String msg) {
    }
}
