/*
 * Hosts the two main pages in a ViewPager with a pair of bottom tabs: the home page first and the
 * nine-yuan page second. The content is drawn under a transparent status bar. The activity keeps
 * references to both page fragments so that it can pass new intents to both and let the home page
 * handle the back key first. It also records a refresh event when the home page asks for one.
 */
package com.taldalor.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.taldalor.shoppingguide.adapter.BaseFragmentAdapter1;
import com.taldalor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.taldalor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.taldalor.shoppingguide.util.stat.analytics.event.EventTracker;
import com.taldalor.shoppingguide.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用首页（启动页）：ViewPager中的各个主页面，第一页为首页（IndexHomeNewFragment），第二页为九块九（IndexNineNewFragment）。
 * 新的Intent（推送跳转）交给首页和九块九，返回键交给首页处理。
 */
public class IndexActivity extends AppCompatActivity {

    private IndexHomeNewFragment homeFragment;
    private IndexNineNewFragment nineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // 内容延伸到透明状态栏下，首页顶部自己留出状态栏高度
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
        // Fresh instances are only the fallback; the loop below swaps in any fragments the
        // FragmentManager restored.
        homeFragment = IndexHomeNewFragment.newInstance("home");
        nineFragment = IndexNineNewFragment.newInstance("nine");
        // 重建时（如旋转屏幕）ViewPager显示的是FragmentManager恢复的两页，取回它们
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // Without this swap, after recreation the fields would point at new fragments that
            // were never attached, while the pager shows the restored ones. onNewIntent and the
            // back key would then reach the wrong objects.
            if (restored instanceof IndexHomeNewFragment) {
                homeFragment = (IndexHomeNewFragment) restored;
            } else if (restored instanceof IndexNineNewFragment) {
                nineFragment = (IndexNineNewFragment) restored;
            }
        }
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.index_tab_home));
        fragments.add(homeFragment);
        titles.add(getString(R.string.index_tab_nine));
        fragments.add(nineFragment);
        BaseFragmentAdapter1 adapter = new BaseFragmentAdapter1(getSupportFragmentManager(), this);
        adapter.setData(titles, fragments);
        HackyViewPager viewPager = findViewById(R.id.index_view_pager);
        // A limit equal to the page count (2) keeps both pages alive while the other one is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        // 底部标签：点击切换主页面，当前页的标签高亮
        TextView[] tabs = {findViewById(R.id.tv_index_tab_home), findViewById(R.id.tv_index_tab_nine)};
        for (int i = 0; i < tabs.length; i++) {
            // The loop index is copied into a local because the lambda needs a variable that does
            // not change.
            int position = i;
            // false switches pages without the scroll animation.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(position, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.length; i++) {
                    // Exactly one tab, the one at the selected position, stays highlighted.
                    tabs[i].setSelected(i == position);
                }
            }
        });
        // Tab 0 is highlighted by hand because the page listener is not called for the first page
        // shown.
        tabs[0].setSelected(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent and not the one that
        // started the page.
        setIntent(intent);
        homeFragment.onNewIntent(intent);
        nineFragment.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先交给首页（关闭分类弹出页）
        if (keyCode == KeyEvent.KEYCODE_BACK && homeFragment.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 首页下拉刷新（精选页）时调用：记录刷新事件。
     */
    public void onHomeRefresh() {
        // Records a "refresh" event on the home page ("首页") with type "normal" and no extra data.
        EventTracker.onEvent(getApplicationContext(), "refresh", "首页", "", "normal", null);
    }
}
