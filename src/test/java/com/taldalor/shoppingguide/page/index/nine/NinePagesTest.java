package com.taldalor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import apiserver.ApiServer;

import static com.taldalor.shoppingguide.ApiServerRule.await;
import static com.taldalor.shoppingguide.ApiServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NinePagesTest {

    private final Path data = copyOfData();
    @Rule
    public ApiServerRule api = new ApiServerRule(data);

    private static Path copyOfData() {
        try {
            return Files.copy(Paths.get(ApiServer.DEFAULT_DATA), Files.createTempFile("nine", ".json"),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Activity startList(String title, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", title).putExtra("intent_tag", tag);
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    private static void awaitText(Activity activity, String text) {
        await(() -> texts(activity.getWindow().getDecorView()).contains(text));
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
    public void goodsListRetriesAndRefreshes() throws Exception {
        api.stop();
        Activity activity = startList("19.9特惠", "nine_19");
        awaitText(activity, "网络不给力");
        api.start();
        activity.findViewById(R.id.load_status_retry).performClick();
        awaitText(activity, "纯棉短袖T恤");

        Files.write(data, new String(Files.readAllBytes(data), StandardCharsets.UTF_8)
                .replace("纯棉短袖T恤", "冰丝短袖T恤").getBytes(StandardCharsets.UTF_8));
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        awaitText(activity, "冰丝短袖T恤");
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void goodsListOfUnknownTagShowsError() {
        Activity activity = startList("无", "none");
        awaitText(activity, "加载失败");
    }

    @Test
    public void floatButtonCountsScrolledGoods() {
        Activity activity = startList("9.9包邮", "nine_9");
        awaitText(activity, "加厚抽纸巾 10包装");
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        list.scrollToPosition(5);
        await(() -> activity.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        await(() -> activity.findViewById(R.id.relative_float_btn).getVisibility() == View.GONE);
    }
}
