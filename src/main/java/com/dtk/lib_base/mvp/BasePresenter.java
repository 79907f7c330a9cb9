/*
 * Presenter base that holds the attached view and a CompositeDisposable of in-flight requests.
 * request runs a call through ApiClient and delivers the outcome only while a view is attached.
 * detachView drops the view and disposes what is pending.
 */
package com.dtk.lib_base.mvp;

import com.dtk.lib_base.net.ApiClient;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiConsumer;

/**
 * Presenter基类：持有视图，页面销毁时解除并取消未完成的请求。
 */
public class BasePresenter<V extends BaseView> {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear disposes the requests but keeps the container usable, so the presenter can be
        // attached again.
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    /**
     * 发起请求：先显示加载，成功后隐藏加载并交给onResult，失败交给视图的onError。
     */
    protected <T> void request(Observable<T> call, BiConsumer<V, T> onResult) {
        // With no view attached, the call is never subscribed.
        if (view == null) {
            return;
        }
        view.showLoading("");
        disposables.add(ApiClient.request(call, result -> {
            // Checked again because the view may be detached between subscribing and the reply.
            if (view != null) {
                view.hideLoading();
                onResult.accept(view, result);
            }
        }, e -> {
            if (view != null) {
                view.onError(e);
            }
        }));
    }
}
