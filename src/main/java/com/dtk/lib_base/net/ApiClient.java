/*
 * Builds and caches one Retrofit ApiService with Gson parsing and RxJava2 call adapters. It
 * rebuilds the service when the resolved base url changes. request subscribes a call on the IO
 * scheduler and delivers callbacks on the Android main thread. get supplies the calls and request
 * runs them.
 */
package com.dtk.lib_base.net;

import android.content.Context;

import com.dataoke.shoppingguide.app388764.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络层：按服务器地址设置（系统属性api.base.url，否则字符串资源api_base_url）创建唯一的ApiService。
 */
public final class ApiClient {

    private static String baseUrl;
    private static ApiService service;

    private ApiClient() {
    }

    /**
     * 服务器地址：系统属性api.base.url，否则字符串资源api_base_url。
     */
    public static String baseUrl(Context context) {
        // The system property wins when it is set. The resource string is still read on every call
        // as the default.
        return System.getProperty("api.base.url", context.getString(R.string.api_base_url));
    }

    /**
     * synchronized stops two threads from racing on the two static fields while building a
     * service.
     */
    public static synchronized ApiService get(Context context) {
        String url = baseUrl(context);
        // Comparing against the cached url lets a property set at runtime take effect on the next
        // get.
        if (service == null || !url.equals(baseUrl)) {
            baseUrl = url;
            // Retrofit throws if the base url does not end with a slash.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    /**
     * 在IO线程请求，在主线程回调结果或错误。
     */
    public static <T> Disposable request(Observable<T> call, Consumer<? super T> onResult,
                                         Consumer<? super Throwable> onError) {
        // The returned Disposable lets callers cancel the request, after which neither callback
        // runs.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError);
    }
}
