package com.taldalor.shoppingguide.page.proxy;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.ApiServerRule;
import com.taldalor.shoppingguide.adapter.BaseFragmentAdapter1;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.taldalor.shoppingguide.ApiServerRule.await;
import static com.taldalor.shoppingguide.ApiServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EarningsDetailActivityTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private EarningsDetailActivity start() {
        EarningsDetailActivity activity = Robolectric.buildActivity(EarningsDetailActivity.class).setup().get();
        await(() -> texts(activity.getWindow().getDecorView()).contains("36.80"));
        return activity;
    }

    private static String startedBy(EarningsDetailActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void earningsCenterShowsTotalsTabsAndDialogs() {
        EarningsDetailActivity activity = start();
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("1286.50", "325.46", "410.00", "今日", "昨日", "本月")));
        assertEquals(3, activity.vpEarningsType.getAdapter().getCount());
        assertEquals(EarningsSettleActivity.class.getName(), startedBy(activity, R.id.linear_earnings_details_sum_base));

        activity.findViewById(R.id.img_tab_remind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("名词解释"));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.qmui_topbar_item_right_menu1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(1).startsWith("累积结算收益"));
    }

    @Test
    public void eachTabShowsItsTypesFigures() {
        EarningsDetailActivity activity = start();
        for (View tab : activity.tabEarningsDetails.getTouchables()) {
            if ("本月".contentEquals(((TextView) tab).getText())) {
                tab.performClick();
            }
        }
        assertEquals(2, activity.vpEarningsType.getCurrentItem());
        View page = ((BaseFragmentAdapter1) activity.vpEarningsType.getAdapter()).getItem(2).getView();
        await(() -> page.findViewById(R.id.tv_order_num) != null);
        int[] figures = {R.id.tv_order_num, R.id.tv_pre_earning, R.id.tv_own_order_num, R.id.tv_own_pre_earning,
                R.id.tv_fans_order_num, R.id.tv_fans_pre_earning};
        String[] expected = {"1.5万", "3250.50", "320", "250.50", "1.5万", "3000.00"};
        for (int i = 0; i < figures.length; i++) {
            assertEquals(expected[i], ((TextView) page.findViewById(figures[i])).getText().toString());
        }
        assertEquals(EarningsHistoryActivity.class.getName(), startedBy(activity, R.id.tv_more_data));
    }

    @Test
    public void failedRequestShowsErrorAndRetryLoads() throws Exception {
        api.stop();
        EarningsDetailActivity activity = Robolectric.buildActivity(EarningsDetailActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.load_status_text);
        await(() -> status.isShown() && "加载失败".contentEquals(status.getText()));
        api.start();
        activity.findViewById(R.id.load_status_retry).performClick();
        await(() -> texts(activity.getWindow().getDecorView()).contains("1286.50"));
    }
}
