/*
 * Opens IndexActivity against a per-test copy of the server data and works the home pager's tabs:
 * tab 0 (the pick list, or a category once the data is rewritten), tab 2 (a web column) and tab 3
 * (an empty category). page() builds the activity, waits for the tab labels, selects a tab and
 * waits for its text. edit() rewrites the data file so that a later reload shows new content. The
 * reload comes from a LoginPoster EventBus post or from a retry after the server was stopped. The
 * activity field is shared by the helpers, so it must be assigned before texts() runs.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.LoginPoster;
import com.taldalor.shoppingguide.ApiServerRule;
import com.taldalor.shoppingguide.page.index.aindex.IndexActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页的精选、分类和网页栏目页，从IndexActivity打开并在首页选中。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Declared before api so the rule is built with it; each test instance gets its own path.
     */
    private final Path data = ApiServerRule.copyOfData();

    @Rule
    public ApiServerRule api = new ApiServerRule(data);

    /**
     * Assigned by page() or directly by a test; texts() reads it.
     */
    private IndexActivity activity;


    /** 打开首页，选中第tab页，等到页面显示出text。 */
    private View page(int tab, String text) {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ApiServerRule.await(() -> texts().contains("精选"));
        ViewPager pager = activity.findViewById(R.id.index_home_view_pager);
        pager.setCurrentItem(tab, false);
        // Takes the pager child at the tab's index as that tab's page.
        View page = pager.getChildAt(tab);
        await(text);
        return page;
    }

    private List<String> texts() {
        return ApiServerRule.texts(activity.getWindow().getDecorView());
    }

    private void await(String text) {
        ApiServerRule.await(() -> texts().contains(text));
    }

    private void retryAfterServerDown(View page, String text) throws Exception {
        // The order matters: the server is stopped before the refresh so that it fails and shows
        // the retry text. The server is started again before the retry click, which must then
        // bring the text back.
        api.stop();
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        await("重新加载");
        api.start();
        page.findViewById(R.id.load_status_retry).performClick();
        await(text);
    }

    private void edit(String from, String to) throws IOException {
        // Replaces every occurrence of from in the whole file, not only the first.
        Files.write(data, new String(Files.readAllBytes(data), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void pickRefreshesRetriesAndReloadsOnLogin() throws Exception {
        View page = page(0, "纯棉短袖T恤");
        retryAfterServerDown(page, "纯棉短袖T恤");
        edit("纯棉短袖T恤", "亚麻衬衫");
        // Posting LoginPoster must make the page reload, and the edited title proves the reload
        // reached the server.
        EventBus.getDefault().post(new LoginPoster());
        await("亚麻衬衫");
    }

    @Test
    public void categoryShowsGoodsInTwoColumnsSortedByTheBar() throws Exception {
        // Turns the first tab's definition from type pick into category 7 under the same name, so
        // tab 0 opens as a category page.
        edit("{\"type\": \"pick\", \"name\": \"精选\"}", "{\"type\": \"category\", \"id\": 7, \"name\": \"精选\"}");
        View page = page(0, "女装馆");// 分类页是打开首页时就可见的第一页
        assertTrue(texts().containsAll(List.of("每日上新 大牌低价", "连衣裙  T恤  半身裙", "综合", "销量", "价格")));
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // Position 0 is the header; positions 1 and 2 are the first row of goods.
        list.scrollToPosition(1);// 列表头下面的商品，两个一行
        await("碎花连衣裙");
        assertTrue(texts().contains("冰丝阔腿裤"));
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        // Same top and no overlap, so the two goods sit side by side in two columns.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getRight() <= second.getLeft());

        clickText(page, "销量");
        await("百褶半身裙");// 销量从高到低：冰丝阔腿裤、百褶半身裙在第一行
        // After sorting by sales, the first two positions hold the two goods in the order this
        // sort expects.
        assertTrue(ApiServerRule.texts(list.findViewHolderForAdapterPosition(1).itemView).contains("冰丝阔腿裤"));
        assertTrue(ApiServerRule.texts(list.findViewHolderForAdapterPosition(2).itemView).contains("百褶半身裙"));
        // The retry must keep the sorted list that was loaded.
        retryAfterServerDown(page, "冰丝阔腿裤");

        edit("冰丝阔腿裤", "雪纺衬衫");
        EventBus.getDefault().post(new LoginPoster());
        await("雪纺衬衫");
    }

    @Test
    public void pickListFloatButtonFollowsScrollAndGoesToTop() throws Exception {
        // Makes the pick list long enough that the float counter reads 12 after scrolling to the
        // end.
        ApiServerRule.repeatGoods(data, 12, "homePickGoods");
        RecyclerView list = page(0, "纯棉短袖T恤").findViewById(R.id.swipe_target);
        View floatBtn = activity.findViewById(R.id.relative_float_btn);
        // A 100000 px scroll overshoots to the end of the list, which shows the float button with
        // current and total both at 12.
        list.scrollBy(0, 100_000);
        ApiServerRule.await(floatBtn::isShown);
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        ApiServerRule.await(() -> !floatBtn.isShown());
        // findFirstVisibleItemPositions returns one entry per span. Entry 0 equal to 0 means the
        // to-top click reached the first item.
        assertEquals(0, ((StaggeredGridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains text, ignoring case. get(0) throws when nothing
        // matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void loggedInUserSeesSignStateAndUnreadPointFromTheServer() throws Exception {
        // Both the server data and the token in the "user" prefs are set before the activity is
        // built, so its first load already sees a signed-in user.
        edit("\"signed\": false", "\"signed\": true");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", "t1").commit();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ApiServerRule.await(() -> activity.findViewById(R.id.v_index_home_msg_point).isShown());
        assertTrue(texts().contains("已签到"));
    }

    @Test
    public void emptyCategoryShowsEmptyState() {
        page(3, "暂无数据");
    }

    @Test
    public void webColumnLoadsItsPageFromTheServerOnce() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ApiServerRule.await(() -> texts().contains("精选"));
        ViewPager pager = activity.findViewById(R.id.index_home_view_pager);
        pager.setCurrentItem(2, false);
        // The web column is pager child 2, and its WebView carries the swipe_target id.
        WebView web = pager.getChildAt(2).findViewById(R.id.swipe_target);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(System.getProperty("api.base.url") + "home/web/column?param=good-things", url);
        // Fetches the loaded URL directly to show the server serves that page. The "\\A" delimiter
        // reads the whole stream as one token.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("今日好物"));
        }
        // Fires a host-lookup error through the page's WebViewClient. The retry must call reload()
        // exactly once.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "down", url);
        await("重新加载");
        pager.getChildAt(2).findViewById(R.id.load_status_retry).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // From here on the shadow runs the success callbacks for loads, so the refresh ends with
        // the WebView shown.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();// 之后的加载都成功
        ((SwipeToLoadLayout) pager.getChildAt(2).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        ApiServerRule.await(web::isShown);

        // Switching away and back must not load the column URL again, so the last loaded URL stays
        // about:blank.
        web.loadUrl("about:blank");
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }
}
