/*
 * Requests the goods of one category page through ApiClient and hands the result to the view's
 * showSnapUpList through the base presenter's request.
 */
package com.taldalor.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.net.ApiClient;
import com.taldalor.shoppingguide.page.rank.contract.SnapUpListContract.SnapUpListView;

/**
 * 疯抢榜列表：请求一个分类页的全部商品。
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListView> {

    public void requestSnapUpList(Context context, String pageId) {
        request(ApiClient.get(context).snapUpList(pageId), SnapUpListView::showSnapUpList);
    }
}
