/*
 * Drives the home screen: each load method starts one request through ApiClient.request and writes
 * the result into views reached through IndexHomeView. The server's tab list is filtered to three
 * page types and kept in tabs, and buildPages turns it into one fragment per tab in pages. The
 * pager, the category popup, openCategory and getPageFragment all index those lists by the same
 * position. Sign-in and message state requests go into stateRequests so onViewHidden can drop just
 * those, while release clears both sets.
 */
package com.taldalor.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.home.HomeTab;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.net.ApiClient;
import com.dtk.lib_base.net.ApiService;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.tablayout.TabEntity;
import com.taldalor.shoppingguide.adapter.BaseFragmentAdapter1;
import com.taldalor.shoppingguide.base.BaseFragment;
import com.taldalor.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.taldalor.shoppingguide.page.index.home.HomePickNewFragment;
import com.taldalor.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.taldalor.shoppingguide.page.index.home.IndexHomeView;
import com.taldalor.shoppingguide.page.search.SearchActivity;
import com.taldalor.shoppingguide.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页：搜索推荐词、顶部分类页（按服务器的分类列表，每个分类一页：精选、分类商品或网页栏目）、
 * 分类弹出页、攻略入口、浮动广告、签到和消息状态。
 */
public class IndexHomePresenter {

    /**
     * Passed to category and pick pages as their pageFromStat value.
     */
    private static final String PAGE_STAT = "首页";

    private final IndexHomeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CompositeDisposable stateRequests = new CompositeDisposable();// 签到和消息状态
    /**
     * Replaced on every tab response; positions still line up with pages because pages are rebuilt
     * whenever the type, id or param sequence changes.
     */
    private List<HomeTab> tabs = new ArrayList<>();
    /**
     * One fragment per shown tab, at the same index as in tabs.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Null until the first response, so the first response always builds pages.
     */
    private String pagesKey;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private ApiService api() {
        return ApiClient.get(view.getHostActivity());
    }

    private static void log(Throwable e) {
        LogUtil.print("IndexHomePresenter-->" + e);
    }

    public void loadSearchRecommend() {
        // A failure is only logged, and the recommendation text keeps its current value.
        disposables.add(ApiClient.request(api().homeSearchWord(),
                word -> view.getSearchRecommendView().setText(word), IndexHomePresenter::log));
    }

    public void loadTabs() {
        disposables.add(ApiClient.request(api().homeTabs(), this::showTabs, IndexHomePresenter::log));
    }

    /**
     * 重新请求分类列表（首页刷新时）。
     */
    public void refreshTabs() {
        loadTabs();
    }

    /**
     * 显示分类标签；分类页（类型、id、参数）有变化时才重建页面，只有名称变化时只更新标签。
     */
    private void showTabs(List<HomeTab> list) {
        List<HomeTab> shown = new ArrayList<>();
        List<TabEntity> entities = new ArrayList<>();
        StringBuilder key = new StringBuilder();
        // Tabs of any other type are skipped entirely and get neither a page nor a title.
        for (HomeTab tab : list) {
            if (HomeTab.TYPE_PICK.equals(tab.getType()) || HomeTab.TYPE_CATEGORY.equals(tab.getType())
                    || HomeTab.TYPE_WEB.equals(tab.getType())) {
                shown.add(tab);
                TabEntity entity = new TabEntity();
                entity.setTitle(tab.getName());
                entities.add(entity);
                // The name is left out of the key, so a renamed tab updates its title without
                // recreating pages. For example, a category tab with id 7 and param x adds its
                // type, then 7x, then a semicolon.
                key.append(tab.getType()).append(tab.getId()).append(tab.getParam()).append(';');
            }
        }
        tabs = shown;
        // The same key means the same page sequence, so existing fragments are kept and only the
        // titles change.
        if (!key.toString().equals(pagesKey)) {
            pagesKey = key.toString();
            buildPages();
        }
        // This runs even when pages were kept, so the tab strip always shows the newest names.
        view.getTabLayout().setViewPager(view.getViewPager(), entities);
    }

    /**
     * 每个分类一页，放入ViewPager；原有的页面（包括首页重建时恢复的）先移除。
     */
    private void buildPages() {
        // The adapter is detached before the old child fragments are removed, so the pager holds
        // no adapter over them.
        view.getViewPager().setAdapter(null);
        FragmentManager fragmentManager = view.getFragment().getChildFragmentManager();
        if (!fragmentManager.getFragments().isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment page : fragmentManager.getFragments()) {
                transaction.remove(page);
            }
            // Committed now so the removals are finished before the new adapter adds fragments to
            // the same manager. State loss is allowed because this runs from a request callback,
            // which can arrive after state was saved.
            transaction.commitNowAllowingStateLoss();
            pages.clear();
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            HomeTab tab = tabs.get(i);
            titles.add(tab.getName());
            if (HomeTab.TYPE_CATEGORY.equals(tab.getType())) {
                pages.add(HomeCategoryNewFragment.newInstance(tab.getName(), tab.getId(), i, PAGE_STAT));
            } else if (HomeTab.TYPE_WEB.equals(tab.getType())) {
                pages.add(HomeWebColumnFragment.newInstance(tab.getName(), tab.getParam(), i));
            } else {
                pages.add(HomePickNewFragment.newInstance(tab.getName(), String.valueOf(tab.getId()), i, PAGE_STAT));
            }
        }
        BaseFragmentAdapter1 adapter = new BaseFragmentAdapter1(fragmentManager, view.getHostActivity());
        adapter.setData(titles, new ArrayList<Fragment>(pages));
        // 所有页面都保留，切换时不重建（每页只在第一次可见时加载）
        view.getViewPager().setOffscreenPageLimit(Math.max(1, pages.size()));
        view.getViewPager().setAdapter(adapter);
    }

    /**
     * 分类弹出页：每个分类的名称。
     */
    public void setupCategoryGrid() {
        List<String> names = new ArrayList<>();
        for (HomeTab tab : tabs) {
            names.add(tab.getName());
        }
        // Names follow the order of tabs, so a grid position equals a page position. Before the
        // first tab response, tabs is empty and so is the grid.
        view.getPopGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_index_home_pop_category, names));
    }

    /**
     * 切换到分类id为cid的分类页。
     */
    public void openCategory(String cid) {
        // Only category tabs match, so a pick or web tab with the same id is ignored. An unknown
        // cid leaves the current page unchanged.
        for (int i = 0; i < tabs.size(); i++) {
            if (HomeTab.TYPE_CATEGORY.equals(tabs.get(i).getType()) && String.valueOf(tabs.get(i).getId()).equals(cid)) {
                view.getViewPager().setCurrentItem(i, false);
                return;
            }
        }
    }

    public BaseFragment getPageFragment(int position) {
        return pages.get(position);
    }

    /**
     * 攻略入口：服务器有攻略时显示标题，点击打开攻略的网页栏目。
     */
    public void loadStrategy() {
        // On failure the whole entry is hidden. On success the click listener is replaced with one
        // for the newest column.
        disposables.add(ApiClient.request(api().homeStrategy(), strategy -> {
            ((TextView) view.getStrategyButton().findViewById(R.id.tv_index_home_strategy_title)).setText(strategy.getTitle());
            view.getStrategyButton().setOnClickListener(v -> view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(HomeWebColumnPresenterImpl.columnUrl(view.getHostActivity(), strategy.getColumn())))));
            view.getStrategyBase().setVisibility(View.VISIBLE);
        }, e -> {
            log(e);
            view.getStrategyBase().setVisibility(View.GONE);
        }));
    }

    /**
     * 浮动广告：服务器有广告时显示图片，关闭按钮隐藏它。
     */
    public void loadFloatAd() {
        disposables.add(ApiClient.request(api().homeFloatAd(), ad -> {
            ImageLoader.getInstance(view.getHostActivity()).loadRound(ad.getImage(), view.getFloatContentView(), 4);
            // Closing only hides the base; the next successful loadFloatAd shows it again.
            view.getFloatCloseView().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
            view.getFloatBase().setVisibility(View.VISIBLE);
        }, e -> {
            log(e);
            view.getFloatBase().setVisibility(View.GONE);
        }));
    }

    /**
     * 签到入口：未登录或今天未签到显示"签到"，已签到显示签到动图。
     */
    public void refreshSignState() {
        // Logged-out users see the not-signed entry, and no request is made.
        if (!isLogin()) {
            showSigned(false);
            return;
        }
        // Only the signed flag is used here; refreshMessageState requests the same user state
        // separately.
        stateRequests.add(ApiClient.request(api().userState(), state -> showSigned(state.isSigned()), IndexHomePresenter::log));
    }

    private void showSigned(boolean signed) {
        // The two bases are always set opposite, so exactly one of them shows.
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /**
     * 消息入口：登录后有未读消息时显示红点。
     */
    public void refreshMessageState() {
        if (!isLogin()) {
            view.getMsgPointView().setVisibility(View.GONE);
            return;
        }
        stateRequests.add(ApiClient.request(api().userState(), state -> view.getMsgPointView()
                .setVisibility(state.getUnread() > 0 ? View.VISIBLE : View.GONE), IndexHomePresenter::log));
    }

    private boolean isLogin() {
        return UserManager.getInstance().isLogin(view.getHostActivity().getApplicationContext());
    }

    public void openSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(SearchActivity.createIntent(activity));
    }

    /**
     * 首页不可见时，不再等待签到和消息状态的结果（再次可见时重新请求）。
     */
    public void onViewHidden() {
        // clear, not dispose, keeps the set usable for later refresh calls.
        stateRequests.clear();
    }

    /**
     * 首页视图销毁时，不再等待任何请求的结果。
     */
    public void release() {
        // Both sets use clear, so requests added afterwards still run instead of being disposed at
        // once.
        disposables.clear();
        stateRequests.clear();
    }
}
