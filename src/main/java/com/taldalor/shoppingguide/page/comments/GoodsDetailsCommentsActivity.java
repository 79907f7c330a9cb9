/*
 * Shows the reviews and the Q&A for one goods item as two tabbed pages and overlays a question
 * detail on top of them. The item id comes from the "tbId" extra and is passed to both tab
 * fragments and to the detail fragment.
 */
package com.taldalor.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.tablayout.TabEntity;
import com.taldalor.shoppingguide.adapter.BaseFragmentAdapter1;
import com.taldalor.shoppingguide.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品评价和问大家：两个标签页都加载intent里商品id（tbId）的数据；点击问题打开同一商品的问题详情。
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {

    private String tbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        setTitle(R.string.app_title_goods_comments);
        // A missing extra leaves tbId null, and that null is passed to every fragment.
        tbId = getIntent().getStringExtra("tbId");
        // Titles, fragments and tab entries are built in the same order, so index 0 is the review
        // page and index 1 the Q&A page in all three lists.
        List<String> titles = Arrays.asList("评价", "问大家");
        List<Fragment> fragments = Arrays.<Fragment>asList(FragmentComments.newInstance(tbId),
                FragmentGoodsQuestionList.newInstance(tbId));
        List<TabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            TabEntity tab = new TabEntity();
            tab.setTitle(title);
            tabs.add(tab);
        }
        BaseFragmentAdapter1 adapter = new BaseFragmentAdapter1(getSupportFragmentManager(), this);
        adapter.setData(titles, fragments);
        HackyViewPager pager = findViewById(R.id.vp_goods_comments);
        // The adapter must be set before the tab layout is linked to the pager, because the tabs
        // follow the pager's pages.
        pager.setAdapter(adapter);
        ((CustomTabLayout) findViewById(R.id.tab_goods_comments)).setViewPager(pager, tabs);
    }

    /**
     * 问题详情盖在列表上，返回键回到列表。
     */
    public void onQuestionItemClicked() {
        // add keeps the question list underneath instead of replacing it. addToBackStack lets the
        // back key pop only the detail, and a null name suffices because nothing pops back to it
        // by name.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_goods_question_detail, FragmentGoodsQuestionDetail.newInstance(tbId))
                .addToBackStack(null)
                .commit();
    }
}
