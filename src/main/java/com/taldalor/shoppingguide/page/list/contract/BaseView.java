/*
 * Load-state contract for list screens. onNetError and showEmpty do nothing by default, and
 * onRequestFailed chooses between the network error and the general error by exception type.
 */
package com.taldalor.shoppingguide.page.list.contract;

import java.io.IOException;

/**
 * 列表页面的视图契约：加载中、加载完成、请求失败、网络错误、空数据和重试。
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable e);

    default void onNetError() {
    }

    default void showEmpty() {
    }

    // 请求失败：连不上服务器时显示网络错误，其他错误显示加载失败
    default void onRequestFailed(Throwable e) {
        if (e instanceof IOException) {
            onNetError();
        } else {
            onError(e);
        }
    }

    // 注册加载失败后的重试点击事件
    void initRetryListener();
}
