/*
 * Shows snap-up list pages in a pager with a tab strip. With a page_id extra it builds that single
 * page at once and makes no request. Otherwise loadCategories fetches the categories, updates the
 * load status and adds one page per category, then showPages builds the adapter and tabs. titles
 * and fragments grow together in addPage, so their indexes match. The stat getters read the launch
 * Intent and the current page, and onDestroy disposes the category request.
 */
package com.taldalor.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.SnapUpCategoryBean;
import com.dtk.lib_base.net.ApiClient;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.tablayout.TabEntity;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.taldalor.shoppingguide.adapter.BaseFragmentAdapter1;
import com.taldalor.shoppingguide.util.stat.analytics.event.EventTracker;
import com.taldalor.shoppingguide.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 疯抢榜：启动时带page_id只显示这一页，否则接口列出的每个分类一页；PAGE_STR_PARAM1为要定位的商品id。
 */
public class SnapUpActivity extends AppCompatActivity {

    private static final String STAT_PAGE = "疯抢榜栏目页";
    private LoadStatusView loadStatusView;
    private HackyViewPager vpSnapUp;
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Null when the page came from page_id, because no request is made then.
     */
    private Disposable categoriesRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up);
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle(getString(R.string.app_title_snap_up));
        loadStatusView = findViewById(R.id.load_status_snap_up);
        vpSnapUp = findViewById(R.id.vp_snap_up);
        // Retry is reachable only after a failed category load, and nothing was added then, so
        // titles and fragments are still empty.
        loadStatusView.setRetryClickListener(v -> loadCategories());
        if (getIntent().hasExtra("page_id")) {
            // This page gets an empty title, but with a single page the tab strip is hidden
            // anyway.
            addPage(getIntent().getIntExtra("page_id", -1), "");
            showPages();
        } else {
            loadCategories();
        }
    }

    private void loadCategories() {
        loadStatusView.showLoading();
        categoriesRequest = ApiClient.request(ApiClient.get(this).snapUpCategories(), categories -> {
            loadStatusView.showContent();
            for (SnapUpCategoryBean category : categories) {
                addPage(category.getId(), category.getName());
            }
            showPages();
        }, e -> loadStatusView.showError());
    }

    private void addPage(int pageId, String name) {
        titles.add(name);
        // fragments.size() before the add is the new page's index, so the first page gets 0 and
        // the third gets 2.
        fragments.add(SnapUpListFragment.newInstance(pageId, name, fragments.size(), getStatFrom(),
                getIntent().getStringExtra("PAGE_STR_PARAM1")));
    }

    private void showPages() {
        BaseFragmentAdapter1 adapter = new BaseFragmentAdapter1(getSupportFragmentManager(), this);
        adapter.setData(titles, fragments);
        vpSnapUp.setAdapter(adapter);
        List<TabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            TabEntity tab = new TabEntity();
            tab.setTitle(title);
            tabs.add(tab);
        }
        CustomTabLayout tabSnapUp = findViewById(R.id.tab_snap_up);
        tabSnapUp.setViewPager(vpSnapUp, tabs);
        // 只有一页时不显示分类标签
        tabSnapUp.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public String getStatFrom() {
        return getIntent().getStringExtra("page_from_stat");
    }

    public String getStatPage() {
        return STAT_PAGE;
    }

    public String getStatCategory() {
        // Positions are counted from 1, so the first page reports 疯抢榜分类1.
        return "疯抢榜分类" + (vpSnapUp.getCurrentItem() + 1);
    }

    public String getStatRoute() {
        return EventTracker.buildEventRoute(false, getStatFrom(), STAT_PAGE);
    }

    public String getStatListName() {
        return "疯抢榜";
    }

    @Override
    protected void onDestroy() {
        // The null check covers the page_id path, where no request was started.
        if (categoriesRequest != null) {
            categoriesRequest.dispose();
        }
        super.onDestroy();
    }
}
