/*
 * Shows a ranked snap-up goods list in a tab of SnapUpActivity: once the fragment is both prepared
 * and visible, lazyLoad asks SnapUpListPresenter for this page's list, and the presenter answers
 * through showLoading, hideLoading, showSnapUpList or onError. showSnapUpList turns the goods into
 * adapter items, the first three as one header card and the rest as one row each, and can scroll
 * to a goods id passed in as pageParam. Taps on the header or rows open goods detail with this
 * tab's stat route, and scrolling reports list exposure once more than ten items are loaded.
 */
package com.taldalor.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.model.IntentGoodsDetailBean;
import com.taldalor.shoppingguide.model.SnapUpListMultiItemPhp;
import com.taldalor.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.taldalor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.taldalor.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.taldalor.shoppingguide.util.ExposureTracker;
import com.taldalor.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.taldalor.shoppingguide.util.analytics.report.event.EventBuilder;
import com.taldalor.shoppingguide.util.stat.analytics.event.EventTracker;
import com.taldalor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：抢购列表
 */

public class SnapUpListFragment extends BaseMvpLazyFragment
        implements SnapUpListContract.SnapUpListView {
    /**
     * Category id from the arguments, -1 when missing; it is sent to the presenter as a string and
     * passed to the adapter.
     */
    private int pageId;
    private String pageName;
    /**
     * Zero-based tab index, 1 when absent; it is only used to number the category title.
     */
    private int pageIndex;
    private String categoryTitle;
    private String statRoute;
    private String fromStatRoute;
    /**
     * Goods id to scroll to once the list loads; it starts empty and is replaced from the
     * arguments, where it may be null.
     */
    private String pageParam;
    private LinearLayoutManager layoutManager;
    private SkeletonScreen skeletonScreen;
    private SnapUpListMultiAdapter adapter;
    /**
     * Host activity, set on attach and cleared on detach; request callbacks check it for null, and
     * the exposure stat values are read from it.
     */
    private SnapUpActivity activity;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    private List<SnapUpListMultiItemPhp> snapUpItems = new ArrayList<>();
    /**
     * Number of adapter items from the last showSnapUpList, header included; exposure reporting
     * waits until it exceeds the page size.
     */
    private int loadedCount = 0;
    /**
     * Set to 1 after the first auto-scroll so later reloads do not jump to targetPosition again.
     */
    private int autoScrollDone = 0;
    /**
     * Adapter position of the pageParam goods; 0 means not found or inside the header card, and no
     * scroll is done for it.
     */
    private int targetPosition = 0;

    public SnapUpListFragment() {
        this.pageParam = "";
    }

    @Override
    protected BasePresenter buildPresenter() {
        return createPresenter();
    }

    /**
     * Packs the arguments that initView reads back under the same keys; the route is stored as
     * Serializable but read with getString, which works because it is a String.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex,
                                                 String mFromStatRoute, String pageParam) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", mFromStatRoute);
        bundle.putString("PAGE_STR_PARAM1", pageParam);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be SnapUpActivity; any other host throws
        // ClassCastException here.
        activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View view) {
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        fromStatRoute = EventTracker.buildEventRoute(false, getArguments().getString("page_from_stat", ""),
                "疯抢榜栏目页");
        // Numbers categories from 1, so pageIndex 0 gives the suffix 1.
        categoryTitle = "疯抢榜分类" + (pageIndex + 1);
        // statRoute extends fromStatRoute with the category title and is handed to goods detail on
        // each click.
        statRoute = EventTracker.buildEventRoute(false, fromStatRoute, categoryTitle);
        pageParam = getArguments().getString("PAGE_STR_PARAM1");
        // Pull-to-refresh is off; the list is requested again only through the retry view or the
        // adapter's reload callback.
        swipeToLoadLayout.setRefreshEnabled(false);
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != activity) {
                    ((SnapUpListPresenter) getPresenter()).requestSnapUpList(activity.getApplicationContext(),
                            "" + pageId);
                }
            }
        });
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        adapter = new SnapUpListMultiAdapter(snapUpItems, pageId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        // Rows start at adapter position 1 and hold data index 3 onward, so
                        // position p is rank p+3: position 1 is rank 4.
                        openGoodsDetail(position + 3,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        // Header card taps pick goods 0, 1 or 2 of the header entity's list,
                        // depending on which of the three rank views was tapped.
                        openGoodsDetail(1,
                                SnapUpListFragment.this.adapter.getData()
                                        .get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2,
                                SnapUpListFragment.this.adapter.getData()
                                        .get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3,
                                SnapUpListFragment.this.adapter.getData()
                                        .get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });
        adapter.setOnReloadListener(() -> {
            if (null != activity) {
                ((SnapUpListPresenter) getPresenter()).requestSnapUpList(activity.getApplicationContext(),
                        "" + pageId);
            }
        });
        // Load-more does nothing because the whole list arrives in one response; showSnapUpList
        // calls loadMoreEnd to show the end text.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);

        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Uses a page size of 10, which trackExposure compares against loadedCount.
                trackExposure(firstVisibleItem, 10);
            }
        });
        // Marks the views ready before lazyLoad, which needs both isPrepared and isVisibleToUser.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 曝光埋点
     */
    private void trackExposure(int firstVisibleItem, int pageItemSize) {
        try {
            // Reports only when more than pageItemSize items are loaded, e.g. 15 goods give 1
            // header + 12 rows = 13 > 10; any exception, such as from a null activity after
            // detach, is caught and dropped so scrolling goes on.
            if (loadedCount > pageItemSize) {
                ExposureTracker.reportListExposure(
                        firstVisibleItem,
                        loadedCount + "",
                        pageItemSize,
                        activity.getStatFrom(),
                        activity.getStatPage(),
                        activity.getStatCategory(),
                        activity.getStatRoute(),
                        recyclerGoodsList);
                ExposureTracker.reportPageExposure(0,
                        activity.getStatListName(),
                        activity.getStatRoute());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser
                && isPrepared) {
            // Skips the request when items are already shown, so returning to a loaded tab does
            // not fetch again.
            if ((snapUpItems == null || snapUpItems.size() == 0)) {
                if (null != activity) {
                    ((SnapUpListPresenter) getPresenter()).requestSnapUpList(activity.getApplicationContext(),
                            "" + pageId);
                }
            }
        }
    }

    /**
     * 进入商品详情
     */
    private void openGoodsDetail(int index, NormGoodsBean bean) {
        /*
         * 传商品信息到详情
         */
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        intentGoodsDetailBean.setId(bean.getId());
        intentGoodsDetailBean.setImage(bean.getImage());
        intentGoodsDetailBean.setGoodsName(bean.getTitle());
        /*
         *  统计点击事件相关数据
         */
        EventBuilder mEventBuilder = new EventBuilder();
        mEventBuilder.setEventName("");
        mEventBuilder.setEventRoute(statRoute);
        // The detail page gets this tab's statRoute so its stats continue the same route.
        intentGoodsDetailBean.setEventRoute(statRoute);
        /*
         *  打开商品详情
         */
        GoodsDetailNavigator.openGoodsDetail(getActivity(), intentGoodsDetailBean);
    }

    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp snapUpListItemEntity) {
        // Starts from a fresh list on each call so a reload replaces the previous items instead of
        // appending to them.
        snapUpItems = new ArrayList<>();
        loadedCount = 0;
        if (null != snapUpListItemEntity) {
            // The header entity copies banner, deadline and server time, and later gets only the
            // header goods as its data.
            SnapUpListItemEntityPhp topEntity = new SnapUpListItemEntityPhp();
            topEntity.setBanner(snapUpListItemEntity.getBanner());
            topEntity.setDeadline(snapUpListItemEntity.getDeadline());
            topEntity.setServer_time(snapUpListItemEntity.getServer_time());
            List<NormGoodsBean> data = snapUpListItemEntity.getData();
            if (null != data && data.size() > 0) {
                List<NormGoodsBean> rankList = new ArrayList<>();
                int size = data.size();
                // With more than three goods, the first three go into one header item (type 1) and
                // each remaining goods becomes its own row item (type 2).
                if (size > 3) {
                    //top
                    SnapUpListMultiItemPhp top = new SnapUpListMultiItemPhp(1);
                    for (int i = 0; i < 3; i++) {
                        if(!TextUtils.isEmpty(pageParam)
                                && pageParam.equals(data.get(i).getId())){
                            targetPosition = 0;
                        }
                        rankList.add(data.get(i));
                    }
                    topEntity.setData(rankList);
                    top.setRankTopSnap(topEntity);
                    snapUpItems.add(top);
                    for (int i = 3; i < size; i++) {
                        if(!TextUtils.isEmpty(pageParam)
                                && pageParam.equals(data.get(i).getId())){
                            // Data index i maps to adapter position i-3+1 because position 0 is
                            // the header; e.g. i=5 gives position 3.
                            targetPosition = i-3+1;
                        }
                        SnapUpListMultiItemPhp goods = new SnapUpListMultiItemPhp(2);
                        goods.setRankListSnap(data.get(i));
                        snapUpItems.add(goods);
                    }
                    adapter.setNewData(snapUpItems);
                    if(targetPosition != 0
                            && autoScrollDone == 0){
                        autoScrollDone= 1;
                        // Scrolls 100 ms later, after setNewData, putting the target row at the
                        // top with zero offset; autoScrollDone limits this to once per fragment.
                        recyclerGoodsList.postDelayed(() -> {
                            layoutManager.scrollToPositionWithOffset(targetPosition,0);
                        },100);
                    }
                    // All goods arrive in one response, so the footer shows the end-of-list text
                    // right away.
                    adapter.loadMoreEnd(activity.getResources().getString(R.string.load_end_no_more_goods));
                    loadedCount = snapUpItems.size();
                } else {
                    //top
                    SnapUpListMultiItemPhp top = new SnapUpListMultiItemPhp(1);
                    // Three or fewer goods all go into the header card and no row items are added.
                    for (NormGoodsBean bean : data) {
                        rankList.add(bean);
                    }
                    topEntity.setData(rankList);
                    top.setRankTopSnap(topEntity);
                    snapUpItems.add(top);
                    adapter.setNewData(snapUpItems);
                    adapter.loadMoreEnd(activity.getResources().getString(R.string.load_end_no_more_goods));
                    loadedCount = snapUpItems.size();
                }
            } else {
                //空数据显示
                loadStatusView.showEmpty();
            }
        } else {
            //空数据显示
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showEmpty(String message) {
    }

    @Override
    public void showLoading(String message) {
        // Hides any skeleton already showing before binding a new one over loadStatusView.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // The null checks let this run after unbind, which clears the view fields.
        if (null != loadStatusView) {
            loadStatusView.showContent();
        }
        if (null != skeletonScreen) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        hideLoading();
        // The error view's retry click, set in initView, requests the list again.
        loadStatusView.showError();
    }
}
