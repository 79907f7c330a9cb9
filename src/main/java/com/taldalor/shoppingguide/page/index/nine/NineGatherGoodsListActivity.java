/*
 * An activity showing a pull-to-refresh list of goods whose title and page tag come from the
 * launching intent. initView reads the title and wires the retry handler, refresh listener, back
 * button and title bar. loadData starts loading only while the list has no adapter.
 * NineGatherGoodsPresenter, held as a GoodsListPresenter, does the work. It reaches the list,
 * refresh layout, floating buttons, intent and disposables through the NineGatherGoodsView
 * getters, and reports back through the loading and error callbacks, which switch the load-status
 * view.
 */
package com.taldalor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.base.BaseActivity;
import com.taldalor.shoppingguide.page.index.home.presenter.HomeGoodsListPresenter;
import com.taldalor.shoppingguide.page.index.nine.presenter.GoodsListPresenter;
import com.taldalor.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherGoodsView {
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;//标题
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    /**
     * Placeholder until initView replaces it with the intent_title extra. A missing extra yields
     * null, which the TextView shows as empty.
     */
    private String title = "Title";//标题
    private GoodsListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsPresenter(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void initPageTag() {
        // The tag is an underscore followed by the intent_tag extra. A missing extra gives "_null"
        // through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadData() {
        // The adapter check keeps init and the first request from running again once the list is
        // filled. init always runs before requestData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.requestData(HomeGoodsListPresenter.LOAD_FIRST);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        initRetryListener();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // A tap on the back area reaches onClick below, which finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);

        StatusBarUtil.fitTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();//destroyed Activity
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Exposes the inherited disposables container to the presenter.
     */
    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getActivityIntent() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Pull-to-refresh requests with LOAD_REFRESH. The initial load and the retry button use
     * LOAD_FIRST.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(HomeGoodsListPresenter.LOAD_REFRESH);
    }

    /**
     * msg is ignored. The null check covers calls after the bound fields are cleared.
     */
    @Override
    public void showLoading(String msg) {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void onNetError() {
        if (loadStatusView != null) {
            loadStatusView.showNetError();
        }
    }

    /**
     * Unlike loadData, a retry calls requestData(LOAD_FIRST) without calling presenter.init first.
     */
    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.requestData(HomeGoodsListPresenter.LOAD_FIRST);
                    }
                }
            });
        }
    }
}
