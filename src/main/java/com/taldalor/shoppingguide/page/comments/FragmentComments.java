/*
 * Shows the buyer comments for one item under a header of keyword tags that can collapse or
 * expand. newInstance puts the item id in the arguments, and initView reads it back, sets up the
 * status view, pull-to-refresh, the list and its header, then starts the first request through
 * CommentsPresenter. The presenter answers through onCommentsLoaded or onError, which switch the
 * status view and fill the tag and comment adapters. The header is removed when a response has no
 * keywords, and setupHeader rebuilds it when a later one does.
 */
package com.taldalor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.taldalor.shoppingguide.page.comments.contract.CommentsContract;
import com.taldalor.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.taldalor.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.taldalor.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentComments extends BaseMvpFragment implements CommentsContract.CommentsView {
    /**
     * Argument key shared by newInstance and readArguments; changing one side alone leaves tbId
     * null.
     */
    public static String tbIdKey = "tbID";
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private String tbId;
    /**
     * Set in onAttach and cleared in onDetach; it supplies the context for the layout manager and
     * header inflation, so initView and setupHeader must run while attached.
     */
    private GoodsDetailsCommentsActivity activity;

    private GoodsCommentsAdapter commentsAdapter;

    private RecyclerView singleLineRecycler;
    private RecyclerView allTagsRecycler;
    private AppCompatImageButton arrowButton;

    private CommentsTagFlexBoxAdapter tagAdapter;
    /**
     * Starts collapsed and lives in the fragment rather than the header, so a rebuilt header keeps
     * the last choice.
     */
    private boolean expanded = false;

    @Override
    protected BasePresenter buildPresenter() {
        return createPresenter();
    }

    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle bundle = new Bundle();
        bundle.putString(tbIdKey, tbId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host; both overloads assign the
        // field, so it is set whichever one the framework calls.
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

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(tbIdKey);
        }
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());
        load_status_view.showLoading();
        // Load-more stays off, so after the first load only a swipe refresh or the retry button
        // reloads.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(() -> {
            loadComments();
        });

        load_status_view.setRetryClickListener(v -> {
            loadComments();
        });

        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));

        setupHeader();

        swipeTarget.setAdapter(commentsAdapter);

        loadComments();
    }

    private void setupHeader(){
        // Inflated with no parent; the adapter places it as its header.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);

        // The load-more callback does nothing; loadMoreEnd in onCommentsLoaded closes the list
        // once comments arrive.
        commentsAdapter.setOnLoadMoreListener(() -> {

        }, swipeTarget);

        singleLineRecycler = headerView.findViewById(R.id.rv_single_line_comments);
        allTagsRecycler = headerView.findViewById(R.id.rv_comments);
        arrowButton = headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateExpandState();
        });
        // Applies the current expanded value at once, so a rebuilt header shows the same state as
        // the one it replaces.
        updateExpandState();

        MyFlexboxLayoutManager singleLineManager = new MyFlexboxLayoutManager(activity);
        singleLineManager.setFlexDirection(0);
        singleLineManager.setFlexWrap(1);
        singleLineManager.setJustifyContent(0);

        MyFlexboxLayoutManager allTagsManager = new MyFlexboxLayoutManager(activity);
        allTagsManager.setFlexDirection(0);
        allTagsManager.setFlexWrap(1);
        allTagsManager.setJustifyContent(0);

        allTagsRecycler.setLayoutManager(allTagsManager);
        singleLineRecycler.setLayoutManager(singleLineManager);
        // One adapter backs both recyclers, so a single setNewData fills the collapsed and the
        // expanded list together.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        allTagsRecycler.setAdapter(tagAdapter);
        singleLineRecycler.setAdapter(tagAdapter);
    }

    /**
     * Sends getActivity() and the tbId read in initView; results come back through
     * onCommentsLoaded or onError.
     */
    private void loadComments() {
        ((CommentsPresenter) getPresenter()).requestComments(getActivity(), tbId);
    }

    @Override
    public void onCommentsLoaded(GoodsDCommentsResponse response) {
        load_status_view.showSuccess();
        // The first load is not started by a swipe, so the spinner is only stopped when one is
        // running.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // Example: a first response with no keywords removes the header; a second with two
        // keywords finds a header count of 0, so setupHeader builds a new header and tag adapter,
        // and the two keywords go into it.
        if (response.getKeywords() != null && !response.getKeywords().isEmpty()) {
            // The header is gone if an earlier response had no keywords
            if (commentsAdapter.getHeaderLayoutCount() == 0){
                    setupHeader();
            }
            tagAdapter.setNewData(response.getKeywords());
        } else {
            commentsAdapter.removeAllHeaderView();
        }

        if (response.getComments() != null && !response.getComments().isEmpty()) {
            commentsAdapter.setNewData(response.getComments());
            commentsAdapter.loadMoreEnd("没有更多评论了");
        } else {
            // A null or empty comment list overrides the showSuccess above and leaves the
            // adapter's earlier rows as they were.
            load_status_view.showEmpty();
        }
    }

    // Collapsed shows the single-line tag list, expanded shows all tags
    private void updateExpandState() {
        if (!expanded) {
            singleLineRecycler.setVisibility(View.VISIBLE);
            allTagsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineRecycler.setVisibility(View.GONE);
            allTagsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any failure from the presenter shows the error view, whose retry button calls
        // loadComments again.
        load_status_view.showError();
    }
}
