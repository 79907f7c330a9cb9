/*
 * Drives IndexActivity through one ActivityController per test instance. start() sets it up and
 * waits for a pick goods title, so the home page has loaded before any tap. The tests cover the
 * category popup, sign and message buttons that open login until a token is in the "user" prefs,
 * push intents delivered through newIntent that pick a pager page, both of these again after
 * recreate, and the static View fields of IndexHomeNewFragment after destroy. started() takes the
 * next started intent off the queue, so each call checks exactly one click.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.taldalor.shoppingguide.ApiServerRule;
import com.taldalor.shoppingguide.page.index.aindex.IndexActivity;
import com.taldalor.shoppingguide.page.personal.login.LoginActivity;
import com.taldalor.shoppingguide.page.personal.msg.MessageActivity;
import com.taldalor.shoppingguide.page.point.SignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页：从启动页IndexActivity打开。
 */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * The same controller is used for setup, newIntent, recreate and destroy, so they all act on
     * one activity lifecycle.
     */
    private final ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class);

    private IndexActivity start() {
        IndexActivity activity = controller.setup().get();
        ApiServerRule.await(() -> ApiServerRule.texts(root(activity)).contains("纯棉短袖T恤"));
        return activity;
    }

    static View root(IndexActivity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String started(IndexActivity activity) {
        // Throws if nothing was started, since getNextStartedActivity then returns null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsSearchWordTabsAndPickGoods() {
        IndexActivity activity = start();
        List<String> texts = ApiServerRule.texts(root(activity));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("夏季连衣裙", "精选", "女装", "今日好物", "纯棉短袖T恤", "¥29.9", "省钱攻略", "关闭")));
        activity.findViewById(R.id.linear_float_close).performClick();
        assertFalse(activity.findViewById(R.id.image_float_index_ad).isShown());
    }

    @Test
    public void categoryPopListsTabsSelectsPageAndClosesOnBack() {
        IndexActivity activity = start();
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(pop.isShown());
        // Adapter item 3 of the popup grid is a tab name. Clicking position 1 must select pager
        // page 1 and close the popup once the looper has run for 1 s.
        assertEquals("家电", grid.getAdapter().getItem(3));
        grid.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.index_home_view_pager)).getCurrentItem());
        assertFalse(pop.isShown());

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // With the popup open, the back key closes the popup.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
    }

    @Test
    public void signAndMessageOpenLoginUntilLoggedIn() {
        IndexActivity activity = start();
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));

        // commit() writes synchronously, so the next click already sees the token.
        activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", "t1").commit();
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), started(activity));
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class.getName(), started(activity));
    }

    @Test
    public void pushIntentOpensCategoryOrFirstTab() {
        IndexActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.index_home_view_pager);
        // Traced from the assertions: type 6 with url "9" selects page 3, and type 13 with a null
        // url or a tel: url falls back to page 0.
        controller.newIntent(push(6, "9"));
        assertEquals(3, pager.getCurrentItem());
        controller.newIntent(push(13, null));
        assertEquals(0, pager.getCurrentItem());
        controller.newIntent(push(13, "tel:12345"));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backKeyAndPushWorkAfterRecreate() {
        start();
        // recreate() returns a new activity instance. Its views are looked up again here, so the
        // checks prove the handlers are bound on the new one.
        IndexActivity activity = controller.recreate().get();
        ApiServerRule.await(() -> ApiServerRule.texts(root(activity)).contains("纯棉短袖T恤"));
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(pop.isShown());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
        ViewPager pager = activity.findViewById(R.id.index_home_view_pager);
        controller.newIntent(push(6, "9"));
        assertEquals(3, pager.getCurrentItem());
        controller.newIntent(push(13, null));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void closedHomeLeavesNoViewInItsStaticFields() throws Exception {
        start();
        controller.pause().stop().destroy();
        // Checks every static field whose declared type is View or a subclass. The field name is
        // used as the failure message.
        for (Field field : IndexHomeNewFragment.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNull(field.getName(), field.get(null));
            }
        }
    }

    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        // Both extras are what the push handling is handed: the "push" marker and the bean with
        // type and url.
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }
}
