/*
 * Lists the questions asked about one item. newInstance stores the item id, and initView reads it,
 * wires refresh, retry and the list, then calls loadQuestions, which asks QuestionListPresenter
 * for the data. The presenter replies through onQuestionsLoaded or onError, and a tap on a child
 * view of any row is reported to the host GoodsDetailsCommentsActivity.
 */
package com.taldalor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.taldalor.shoppingguide.page.comments.contract.QuestionListContract;
import com.taldalor.shoppingguide.page.comments.presenter.QuestionListPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList extends BaseMvpFragment implements QuestionListContract.QuestionListView{

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;


    /**
     * Key under which newInstance stores the id and readArguments reads it.
     */
    public static String tbIdKey = "tbID";

    private String tbId;
    private GoodsDetailsCommentsActivity activity;

    private GoodsQEListAdapter adapter;

    @Override
    protected BasePresenter buildPresenter() {
        return createPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId){
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle bundle = new Bundle();
        bundle.putString(tbIdKey, tbId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(tbIdKey);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException under another host; loadQuestions and the row click listener
        // both use this field, so they need the fragment attached.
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

    protected QuestionListPresenter createPresenter() {
        return new QuestionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the comments list layout, which holds the three ids bound to the fields above.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());
        load_status_view.showLoading();
        // Paging is off, so after the first load only refresh and retry call loadQuestions.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(() -> {
            loadQuestions();
        });

        load_status_view.setRetryClickListener(v -> {
            loadQuestions();
        });
        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        // Every row child click reaches the activity in the same way; the position and the clicked
        // view are not passed on.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            activity.onQuestionItemClicked();
        });
        loadQuestions();
    }

    /**
     * Unlike FragmentComments, this request gets the cached activity field, which is null after
     * onDetach.
     */
    private void loadQuestions(){
        ((QuestionListPresenter) getPresenter()).requestQuestions(activity, tbId);
    }

    @Override
    public void onQuestionsLoaded(GoodsDCommentsResponse response) {
        load_status_view.showSuccess();
        // Called even when no refresh is running, which covers the first load and retries.
        swipeToLoadLayout.setRefreshing(false);
        if (response.getQuestions() != null && !response.getQuestions().isEmpty()) {
            adapter.setNewData(response.getQuestions());
        } else {
            // With no questions the empty view replaces the success view, and the adapter keeps
            // whatever rows it had.
            load_status_view.showEmpty();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Shows the error view; its retry button calls loadQuestions again.
        load_status_view.showError();
    }
}
