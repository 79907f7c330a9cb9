/*
 * Loading, error and toast callbacks that BasePresenter.request and presenters invoke.
 */
package com.dtk.lib_base.mvp;

/**
 * 所有MVP页面共用的视图契约：加载中、加载完成、请求失败和提示。
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable e);

    void showToast(String msg);
}
