/*
 * Covers the nine page reached through IndexActivity's nine tab, and NineGatherGoodsListActivity
 * started with a title and a tag. Both load from a per-test copy of the data file, which writeData
 * edits before a refresh or retry so that the new text proves a reload. The tests check
 * navigation, retry after the server stops, swipe refresh enabled only while the app bar is
 * expanded, float counters kept to the nine page, refresh after recreate, push URLs turned into
 * list extras, and an unknown tag that fails. ninePage finds the fragment by type, so it also
 * works on a recreated activity.
 */
package com.taldalor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.taldalor.shoppingguide.ApiServerRule;
import com.taldalor.shoppingguide.page.index.aindex.IndexActivity;
import com.taldalor.shoppingguide.page.index.home.IndexHomeNewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import static com.taldalor.shoppingguide.ApiServerRule.await;
import static com.taldalor.shoppingguide.ApiServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NinePagesTest {

    /**
     * Declared before api so the rule is built with it; each test instance gets its own path.
     */
    private final Path data = ApiServerRule.copyOfData();
    @Rule
    public ApiServerRule api = new ApiServerRule(data);


    private static Activity startList(String title, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", title).putExtra("intent_tag", tag);
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    /** IndexActivity as the launcher starts it, its nine tab tapped; the nine page's root view. */
    private static View startNinePage(ActivityController<IndexActivity> controller) {
        IndexActivity activity = controller.setup().get();
        // The tab is tapped before the lookup so the nine fragment exists. findFirst().get()
        // throws NoSuchElementException otherwise.
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        return ninePage(activity);
    }

    private static View ninePage(IndexActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexNineNewFragment).findFirst().get().getView();
    }

    private static void awaitText(View root, String text) {
        await(() -> texts(root).contains(text));
    }

    private static void writeData(Path data, String from, String to) throws IOException {
        // Replaces every occurrence of from, not just the first.
        Files.write(data, new String(Files.readAllBytes(data), StandardCharsets.UTF_8)
                .replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    private static void awaitText(Activity activity, String text) {
        awaitText(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void ninePageShowsNavigationTabsAndGoods() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class);
        View nine = startNinePage(controller);
        awaitText(nine, "竹纤维洗碗布 5条");
        assertTrue(texts(nine).toString(), texts(nine).containsAll(Arrays.asList("9.9包邮", "零食专区", "好物", "服饰", "美食", "多功能挂钩 20个")));
        ((ViewPager) nine.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        awaitText(nine, "纯棉船袜 5双");

        ((ViewGroup) nine.findViewById(R.id.recycler_nine_new_top_navigation)).getChildAt(1).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("19.9特惠", started.getStringExtra("intent_title"));
        assertEquals("nine_19", started.getStringExtra("intent_tag"));
    }

    @Test
    public void goodsListShowsTitleAndGoodsAndBackFinishes() {
        Activity activity = startList("19.9特惠", "nine_19");
        awaitText(activity, "纯棉短袖T恤");
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(
                Arrays.asList("19.9特惠", "保温杯 500ml", "¥18.8", "券10元", "已售1.2万")));
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ninePageRetriesAndRefreshesOnlyWhileAppBarOpen() throws Exception {
        api.stop();
        View nine = startNinePage(Robolectric.buildActivity(IndexActivity.class));
        // The server is down before setup, so the very first load fails. After start(), the retry
        // alone must load the goods.
        awaitText(nine, "网络不给力");
        api.start();
        nine.findViewById(R.id.load_status_retry).performClick();
        awaitText(nine, "竹纤维洗碗布 5条");

        SwipeToLoadLayout swipe = nine.findViewById(R.id.swipeToLoadLayout);
        AppBarLayout appBar = nine.findViewById(R.id.app_bar_layout);
        // Refresh follows the app bar: collapsing it without animation disables refresh, and
        // expanding it enables refresh again.
        assertTrue(swipe.isRefreshEnabled());
        appBar.setExpanded(false, false);
        await(() -> !swipe.isRefreshEnabled());
        appBar.setExpanded(true, false);
        await(swipe::isRefreshEnabled);

        writeData(data, "零食专区", "饮料专区");
        writeData(data, "竹纤维洗碗布", "加厚洗碗布");
        // One refresh must update both the navigation and the goods, since both texts were edited.
        swipe.setRefreshing(true);
        awaitText(nine, "饮料专区");
        awaitText(nine, "加厚洗碗布 5条");
    }

    @Test
    public void tabListDrivesTheNinePageFloatButtonNotTheHomeOne() throws Exception {
        // Repeats goods under this path so that the assertions below can expect 12.
        ApiServerRule.repeatGoods(data, 12, "homeCategories", "101", "goods");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class);
        View nine = startNinePage(controller);
        awaitText(nine, "竹纤维洗碗布 5条");
        View home = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexHomeNewFragment).findFirst().get().getView();
        // Read before scrolling. It must be unchanged afterwards, which shows the nine list does
        // not drive the home counter.
        String homeTotal = ((TextView) home.findViewById(R.id.tv_float_btn_num_total)).getText().toString();
        // Looked up inside the nine pager so that the home page's swipe_target is not found
        // instead.
        RecyclerView list = ((ViewGroup) nine.findViewById(R.id.viewpager)).findViewById(R.id.swipe_target);
        list.scrollBy(0, 100_000);
        await(nine.findViewById(R.id.relative_float_btn)::isShown);
        assertEquals("12", ((TextView) nine.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("12", ((TextView) nine.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertEquals(homeTotal, ((TextView) home.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        nine.findViewById(R.id.linear_float_btn_to_top).performClick();
        await(() -> !nine.findViewById(R.id.relative_float_btn).isShown());
        // The nine list uses a LinearLayoutManager, unlike the staggered grid on the home page.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void refreshReloadsTheTabAfterTheScreenIsRecreated() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class);
        awaitText(startNinePage(controller), "竹纤维洗碗布 5条");
        // recreate() builds new views. ninePage reads the new fragment's view, and the refresh
        // must still reach the server.
        View nine = ninePage(controller.recreate().get());
        awaitText(nine, "竹纤维洗碗布 5条");
        writeData(data, "竹纤维洗碗布", "加厚洗碗布");
        ((SwipeToLoadLayout) nine.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        awaitText(nine, "加厚洗碗布 5条");
    }

    @Test
    public void intentWithUrlOpensThatGoodsList() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // The query's tag and title become the list extras. A URL without them must start nothing.
        controller.newIntent(push("https://m.example.com/nine?tag=nine_home&title=居家百货"));
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("nine_home", started.getStringExtra("intent_tag"));
        assertEquals("居家百货", started.getStringExtra("intent_title"));
        controller.newIntent(push("https://m.example.com/nine"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    private static Intent push(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void goodsListRetriesAndRefreshes() throws Exception {
        api.stop();
        Activity activity = startList("19.9特惠", "nine_19");
        awaitText(activity, "网络不给力");
        api.start();
        activity.findViewById(R.id.load_status_retry).performClick();
        awaitText(activity, "纯棉短袖T恤");

        writeData(data, "纯棉短袖T恤", "冰丝短袖T恤");
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        awaitText(activity, "冰丝短袖T恤");
        // The refresh indicator must be cleared once the new data is shown.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void goodsListOfUnknownTagShowsError() {
        // A tag the server has no list for shows the error text.
        Activity activity = startList("无", "none");
        awaitText(activity, "加载失败");
    }

    @Test
    public void floatButtonCountsScrolledGoods() {
        Activity activity = startList("9.9包邮", "nine_9");
        awaitText(activity, "加厚抽纸巾 10包装");
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Position 5 is the sixth item, so the counter shows 6 of a total of 6. The to-top click
        // then hides the button with GONE.
        list.scrollToPosition(5);
        await(() -> activity.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        await(() -> activity.findViewById(R.id.relative_float_btn).getVisibility() == View.GONE);
    }
}
