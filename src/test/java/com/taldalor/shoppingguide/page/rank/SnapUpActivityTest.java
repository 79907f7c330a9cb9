package com.taldalor.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.IntentKeys;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldalor.shoppingguide.ApiServerRule;
import com.taldalor.shoppingguide.model.IntentGoodsDetailBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static com.taldalor.shoppingguide.ApiServerRule.await;
import static com.taldalor.shoppingguide.ApiServerRule.texts;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {

    private static final Path DATA = data();

    @Rule
    public ApiServerRule api = new ApiServerRule(DATA);

    /** The shipped data plus page 99: goods s1..s14 ("goods 1".."goods 14"), the round ending one second on. */
    private static Path data() {
        try {
            JsonObject all = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA)), UTF_8))
                    .getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (int i = 1; i <= 14; i++) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", "s" + i);
                bean.addProperty("title", "goods " + i);
                goods.add(bean);
            }
            JsonObject page = new JsonObject();
            page.addProperty("server_time", 100);
            page.addProperty("deadline", 101);
            page.add("data", goods);
            all.getAsJsonObject("snapUpList").add("99", page);
            Path path = Files.createTempFile("snap-up", ".json");
            path.toFile().deleteOnExit();
            Files.write(path, all.toString().getBytes(UTF_8));
            return path;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static SnapUpActivity start(int pageId, String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpActivity.class)
                .putExtra("page_id", pageId).putExtra("PAGE_STR_PARAM1", goodsId);
        return Robolectric.buildActivity(SnapUpActivity.class, intent).setup().get();
    }

    /** The shown texts from the first rank on. */
    private static List<String> ranked(View screen) {
        List<String> texts = texts(screen);
        return texts.subList(texts.indexOf("1"), texts.size());
    }

    private static String openedGoodsId(View view) {
        view.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((IntentGoodsDetailBean) next.getSerializableExtra(IntentKeys.EXTRA_BEAN)).getId();
    }

    @Test
    public void showsTopThreeThenOneRowPerGoodsAndOpensTheirDetails() {
        SnapUpActivity activity = start(1, null);
        View screen = activity.getWindow().getDecorView();
        await(() -> texts(screen).contains("没有更多商品了"));
        assertEquals(Arrays.asList("1", "纯棉短袖T恤 男女同款", "¥29.9", "2", "不锈钢保温杯 500ml", "¥39.9",
                "3", "无线蓝牙耳机 长续航", "¥89", "4", "每日坚果礼盒 750g", "¥59.9", "5", "护眼LED台灯 三档调光", "¥49",
                "没有更多商品了"), ranked(screen));
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("60102", openedGoodsId(activity.findViewById(R.id.relative_rank_2_base)));
        assertEquals("60105", openedGoodsId(list.findViewHolderForAdapterPosition(2).itemView));
    }

    @Test
    public void threeOrFewerGoodsOnlyFillTheTopRowAndNoGoodsShowsEmpty() {
        View screen = start(2, null).getWindow().getDecorView();
        await(() -> texts(screen).contains("没有更多商品了"));
        assertEquals(Arrays.asList("1", "手撕面包 整箱2kg", "¥25.8", "2", "冻干草莓脆 100g", "¥19.9", "没有更多商品了"),
                ranked(screen));

        View empty = start(3, null).getWindow().getDecorView();
        await(() -> texts(empty).contains("暂无数据"));
    }

    @Test
    public void scrollsToTheNamedGoodsOnceAndReportsExposurePastTenRows() throws Exception {
        View screen = start(99, "s8").getWindow().getDecorView();
        await(() -> texts(screen).contains("goods 4"));
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // s8 is data[7]; the top row holds data[0..2], so data[i] sits at i - 2
        assertEquals(5, layout.findFirstVisibleItemPosition());
        assertTrue(ShadowLog.getLogsForTag("shoppingguide").stream().anyMatch(log -> log.msg.startsWith("exposure list")));

        // the round ends after one second: the list reloads but does not scroll again
        list.scrollToPosition(0);
        Files.write(DATA, new String(Files.readAllBytes(DATA), UTF_8).replace("\"goods 1\"", "\"goods one\"").getBytes(UTF_8));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> texts(screen).contains("goods one"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void failedRequestShowsErrorAndRetryAsksAgain() throws Exception {
        api.stop();
        View screen = start(1, null).getWindow().getDecorView();
        await(() -> texts(screen).contains("加载失败"));
        api.start();
        screen.findViewById(R.id.load_status_retry).performClick();
        await(() -> texts(screen).contains("没有更多商品了"));
    }
}
