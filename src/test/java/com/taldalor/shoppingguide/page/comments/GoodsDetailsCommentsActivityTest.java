/*
 * Opens the goods comments screen with a tbId extra against the rule's server, which reads a data
 * file copied per test. Id 611001 has keyword tags and comments, 611002 has comments without tags,
 * and 611003 has no comments. Tests that need another server answer rewrite the data file and
 * trigger a refresh through the swipe layout. The failure test stops and restarts the rule
 * instead. texts() flattens the whole decor view, so the order checks compare positions in that
 * list.
 */
package com.taldalor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static com.taldalor.shoppingguide.ApiServerRule.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {

    /**
     * Declared before api so it is set when the rule is built from it. JUnit makes a new instance
     * per test, so edits to the file stay within one test.
     */
    private final Path data = ApiServerRule.copyOfData();
    @Rule
    public ApiServerRule api = new ApiServerRule(data);

    private static Activity start(String tbId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra("tbId", tbId);
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
    }

    private static List<String> texts(Activity activity) {
        return ApiServerRule.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void commentsShowUnderTagsAndArrowSwitchesTagLists() {
        Activity activity = start("611001");
        await(() -> texts(activity).contains("用券后很划算，已经推荐给朋友了。"));
        List<String> texts = texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("面料舒服，做工也不错，和图片一样。", "第二天就到了，包装很仔细。")));
        // The tag header's text comes before the first comment's text in the flattened list, so
        // the tags are laid out above the comments.
        assertTrue(texts.indexOf("质量很好(36)") < texts.indexOf("面料舒服，做工也不错，和图片一样。"));
        View oneLine = activity.findViewById(R.id.rv_single_line_comments);
        View all = activity.findViewById(R.id.rv_comments);
        // The screen starts collapsed: only the single-line tag list is shown. Each arrow click
        // swaps the two lists. The wait looks for a tag that only the full list shows.
        assertTrue(oneLine.isShown() && !all.isShown());
        activity.findViewById(R.id.btn_arrow).performClick();
        await(() -> texts(activity).contains("性价比高(8)"));
        assertTrue(all.isShown() && !oneLine.isShown());
        activity.findViewById(R.id.btn_arrow).performClick();
        assertTrue(oneLine.isShown() && !all.isShown());
    }

    @Test
    public void questionsShowAndTheirAnswerLinkOpensTheDetail() {
        Activity activity = start("611001");
        ((ViewPager) activity.findViewById(R.id.vp_goods_comments)).setCurrentItem(1, false);
        await(() -> texts(activity).containsAll(Arrays.asList("洗了会缩水吗？", "一米六五穿多大码？")));
        // The detail title must be absent before the click, so finding it afterwards proves the
        // click opened the detail.
        assertFalse(texts(activity).contains("问题详情"));
        activity.findViewById(R.id.tv_qe_answer_num).performClick();
        await(() -> texts(activity).contains("问题详情"));
    }

    @Test
    public void noKeywordsShowsNoHeaderAndNoCommentsShowsEmpty() {
        Activity activity = start("611002");
        await(() -> texts(activity).contains("尺码偏小，建议拍大一码。"));
        // Without keywords the header is not in the hierarchy at all, so findViewById returns null
        // rather than a hidden view.
        assertNull(activity.findViewById(R.id.btn_arrow));
        Activity empty = start("611003");
        await(() -> texts(empty).contains("暂无数据"));
    }

    @Test
    public void headerComesBackWithTheNewKeywordsAfterALoadWithoutAny() throws Exception {
        Activity activity = start("611001");
        await(() -> texts(activity).contains("质量很好(36)"));
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        // This must match the tag list in the data file character for character. Replacing it with
        // "" leaves the comments with no tags.
        String keywords = "\"质量很好(36)\", \"物流很快(20)\", \"包装精美(12)\", \"性价比高(8)\"";
        String shipped = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        Files.write(data, shipped.replace(keywords, "").getBytes(StandardCharsets.UTF_8));
        swipe.setRefreshing(true);
        // The first refresh serves no tags and removes the header. The second write starts again
        // from the shipped text with one new tag, so the header must come back with only the new
        // content.
        await(() -> activity.findViewById(R.id.btn_arrow) == null);
        Files.write(data, shipped.replace(keywords, "\"新标签(7)\"").getBytes(StandardCharsets.UTF_8));
        swipe.setRefreshing(true);
        await(() -> texts(activity).contains("新标签(7)"));
        assertFalse(texts(activity).contains("质量很好(36)"));
        // The arrow toggle must still work on the header that was rebuilt.
        activity.findViewById(R.id.btn_arrow).performClick();
        await(() -> activity.findViewById(R.id.rv_comments).isShown());
        activity.findViewById(R.id.btn_arrow).performClick();
        assertTrue(activity.findViewById(R.id.rv_single_line_comments).isShown());
    }

    @Test
    public void failedRefreshShowsErrorAndRetryLoadsAgain() throws Exception {
        Activity activity = start("611001");
        await(() -> texts(activity).contains("第二天就到了，包装很仔细。"));
        // With the server stopped the refresh fails, and the error view replaces the comments.
        // After start(), the retry button alone must load them again.
        api.stop();
        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        await(() -> texts(activity).contains("加载失败"));
        assertFalse(texts(activity).contains("第二天就到了，包装很仔细。"));
        api.start();
        activity.findViewById(R.id.load_status_retry).performClick();
        await(() -> texts(activity).contains("第二天就到了，包装很仔细。"));
    }
}
