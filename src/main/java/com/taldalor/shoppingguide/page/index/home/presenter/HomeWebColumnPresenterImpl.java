/*
 * Shows one home column as a web page inside the view's WebView. init must run first: it turns on
 * JavaScript and installs a client whose callbacks drive the view's loading and error states. The
 * shared failed flag keeps a page that reported an error from hiding that error when it finishes.
 * loadData then loads the address built by columnUrl from the view's page parameter, and
 * reloadData reloads whatever page is current.
 */
package com.taldalor.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dtk.lib_base.net.ApiClient;
import com.taldalor.shoppingguide.page.index.home.HomeWebColumnView;

import java.io.IOException;

/**
 * 首页网页栏目：在WebView中打开服务器上该栏目（PAGE_STR_PARAM1）的网页。
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {

    private final HomeWebColumnView view;
    /**
     * Set when a load reports an error and cleared when the next page starts; read when the page
     * finishes.
     */
    private boolean failed;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    /**
     * 栏目网页的地址：服务器地址下的home/web/column。
     */
    public static String columnUrl(Context context, String param) {
        // The parameter is URI-encoded so characters such as & or spaces stay inside the single
        // param query value.
        return ApiClient.baseUrl(context) + "home/web/column?param=" + Uri.encode(param);
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                failed = false;
                view.showLoading("");
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                failed = true;
                view.onError(new IOException(description));
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (view.getSwipeToLoadLayout() != null) {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                }
                if (!failed) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void loadData() {
        view.getWebView().loadUrl(columnUrl(view.getHostActivity(), view.getPageParam()));
    }

    @Override
    public void reloadData() {
        view.getWebView().reload();
    }
}
