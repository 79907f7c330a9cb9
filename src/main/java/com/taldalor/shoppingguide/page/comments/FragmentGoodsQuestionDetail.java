/*
 * Hosts a blank question-detail page inside GoodsDetailsCommentsActivity: it inflates
 * fragment_goods_qe_details with a plain BasePresenter, and initView sets nothing up.
 */
package com.taldalor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {
    public static String tbIdKey = "tbID";
    private GoodsDetailsCommentsActivity activity;

    /**
     * Stores the item id in the arguments under tbIdKey, in the same way as the other fragments in
     * this package.
     */
    public static FragmentGoodsQuestionDetail newInstance(String tbId) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle bundle = new Bundle();
        bundle.putString(tbIdKey, tbId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host; onDetach clears the field
        // again.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    protected BasePresenter buildPresenter() {
        // A bare BasePresenter, since this page sends no requests.
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View view) {
    }
}
