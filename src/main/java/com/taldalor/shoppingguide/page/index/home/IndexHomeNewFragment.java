/*
 * Home screen fragment with a top bar holding search, sign-in and message entries, a tab strip
 * over a paging view, a category grid popup, and floating ad and float-button views. Annotated
 * fields are bound in onCreateView, while other views are stored in static fields during
 * initRootView so other classes can reach them through static getters, and onDestroyView nulls
 * them again. Loading, tabs and navigation go through an IndexHomePresenter created in
 * initPresenter, which reads views back through the IndexHomeView getters. The category popup's
 * open state lives in popState and the static categoryPopOpen, and both change only inside
 * setCategoryPopVisible.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.core.session.SessionTracker;
import com.taldalor.shoppingguide.user.UserManager;
import com.taldalor.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.taldalor.shoppingguide.page.personal.login.LoginActivity;
import com.taldalor.shoppingguide.page.personal.msg.MessageActivity;
import com.taldalor.shoppingguide.page.point.SignInActivity;
import com.taldalor.shoppingguide.util.display.DensityUtil;
import com.taldalor.shoppingguide.util.stat.analytics.PageReporter;
import com.taldalor.shoppingguide.util.analytics.report.event.EventBuilder;
import com.taldalor.shoppingguide.util.stat.analytics.event.EventTracker;
import com.taldalor.shoppingguide.widget.HackyViewPager;
import com.taldalor.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.log.LogUtil;
import com.taldalor.shoppingguide.base.BaseFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 首页Fragment（父）
 */
public class IndexHomeNewFragment extends BaseFragment
        implements View.OnClickListener, IndexHomeView {
    // 搜索部分：================================================================
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    // 签到部分：================================================================
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    /**
     * Handed to the presenter through getPickHolderView; this class never touches it otherwise.
     */
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    // 消息部分：=================================================================
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    /**
     * Bound to the same id that initRootView also stores in the static strategyBaseLayout, and
     * getStrategyBase returns the static copy, not this field.
     */
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    // 精选部分：================================================================
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.index_home_new_top_base)
    LinearLayout indexHomeNewTopBase;
    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gidViewIndexHomePop;
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;

    /**
     * 分割线
     */
    private static View snapTopLine, snapBottomLine;
    /**
     * Static view references from here on are set in initRootView and nulled in onDestroyView, so
     * the static getters return null before the view exists and after it is destroyed.
     */
    private static LinearLayout strategyBaseLayout;
    private static TextView floatBtnNumCurrent;// 当前位置
    private static TextView floatBtnNumTotal;
    private static LinearLayout floatBtnNumBase;
    private static LinearLayout floatBtnToTop;
    private static RelativeLayout floatBtnBase;
    /**
     * Found inside the tab frame in initView, so it is null until initView has run.
     */
    private CustomTabLayout tabLayout;
    private IndexHomePresenter presenter;
    /**
     * Single listener; setVisibilityListener replaces it and null turns callbacks off.
     */
    private VisibilityListener visibilityListener;
    /**
     * Used as top padding on the top bar so its content sits below the status bar.
     */
    private int statusBarHeight;
    public static View normalBackground;
    public static View normalBackground1, normalBackground2;
    public static View bannerBackground;
    static LinearLayout dragFloatAdView;
    /**
     * Reset to false in onDestroyView; no code shown in this class sets it to true.
     */
    public static boolean initialized = false;
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    /**
     * Mirrors the open argument of the last setCategoryPopVisible call, even when a close call
     * found the popup already hidden.
     */
    public static boolean categoryPopOpen = false;// 记录分类开关状态
    /**
     * 0 means the popup is closed and 1 means open; it becomes 0 only when a close runs while the
     * popup is actually shown.
     */
    private int popState;
    /**
     * 动画
     */
    private Animation popAnimation;

    public static View getBannerBackground() {
        return bannerBackground;
    }

    public static View getNormalBackground() {
        return normalBackground;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    /**
     * 获取Instance
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        // The tag is stored in the arguments bundle, which the platform keeps when it recreates
        // the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取分割线
     */
    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBaseLayout() {
        return strategyBaseLayout;
    }

    public static LinearLayout getDragFloatAdView() {
        return dragFloatAdView;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatBtnNumBase() {
        return floatBtnNumBase;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Back closes a visible category popup and returns true so the host stops there; with the
        // popup hidden it returns false to let the host handle back. Any other key code falls
        // through to return true, meaning reported as handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 返回
                if (linearIndexHomePopBase.isShown()) {
                    setCategoryPopVisible(false);
                    return true;
                }
                return false;
            default:
                break;
        }
        return true;
    }

    private static void fadeFixationBar1(float alpha) {
        // Alpha exactly 1 makes normalBackground1 and pickFixationBase3 VISIBLE and exactly 0
        // makes them GONE; a value in between only changes alpha and keeps current visibility. A
        // null view throws inside the try and is swallowed, so the call stops there silently.
        try {
            if (alpha == 1) {
                normalBackground1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                normalBackground1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            normalBackground1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    private static void fadeFixationBar2(float alpha) {
        // Same rules as fadeFixationBar1 but for normalBackground2 and pickFixationBase4, which
        // setCategoryPopVisible fades with the popup.
        try {
            if (alpha == 1) {
                normalBackground2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                normalBackground2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            normalBackground2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    public void reloadSearchRecommend() {
        // The presenter exists only after initPresenter, so a call before that does nothing.
        if (presenter != null) {
            presenter.loadSearchRecommend();
        }
    }

    public void refreshTabs() {
        if (presenter != null) {
            presenter.refreshTabs();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // The superclass builds the view, then the annotated fields are bound against it; binding
        // fails with an exception if any bound id is missing from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // linear_float_base goes into the static floatBase and gets a 10dp right margin before the
        // view is returned.
        floatBase = view.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams rootParams = floatBase.getLayoutParams();
        // With no params yet, wrap_content in both directions gives the margin params a size to
        // copy.
        if (rootParams == null) {
            rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginParams;
        // Existing MarginLayoutParams are changed in place and keep their other margins; the else
        // branch copies only width and height, so left, top and bottom start at 0.
        if (rootParams instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) rootParams;
            marginParams.rightMargin = DensityUtil.dp2px(10.0);
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(rootParams);
            marginParams.setMargins(0, 0, DensityUtil.dp2px(10.0), 0);
        }
        floatBase.setLayoutParams(marginParams);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflated without attaching to container; every static lookup below reads from this
        // layout.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        normalBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        normalBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        normalBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay bars start at alpha 0 and GONE, and only page changes or the popup reveal
        // them.
        fadeFixationBar1(0);// 透明来底色基础
        fadeFixationBar2(0);// 透明来底色基础
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBaseLayout = rootView.findViewById(R.id.index_home_strategy_base);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumBase = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = rootView.findViewById(R.id.relative_float_btn);
        dragFloatAdView = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void initView() {
        statusBarHeight = DensityUtil.getStatusBarHeight();
        // Pushes the top bar down by the status bar height, for example 24px status bar gives 24px
        // top padding.
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        // The tab layout is looked up only after the indicator layout is added to the frame, since
        // it lives inside that inflated layout.
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // Negative offset of 28dp converted to pixels, passed as the tab strip's scroll offset.
        int tabOffsetPx = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(tabOffsetPx);
        // presenter is dereferenced without a check here, so initPresenter must have run before
        // initView.
        presenter.loadSearchRecommend();
        presenter.loadTabs();
        presenter.loadStrategy();
        presenter.loadFloatAd();
        // 点击事件：
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        // 首页分类按钮：
        imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Starts closed, matching the category button icon set just above.
        popState = 0;// 首页分类按钮状态
        viewIndexHomePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        // Taps on the popup's own background close it as well, like the dedicated close view.
        linearIndexHomePopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is set up again on each open, so presenter changes to the categories
                // show on the next open.
                if (popState == 0)// 未出现
                {
                    setupCategoryPop();
                    setCategoryPopVisible(true);
                } else if (popState == 1)// 已经出现
                {
                    setCategoryPopVisible(false);
                    // After closing from this button the pager is also made non-focusable; the
                    // other close paths do not do this.
                    indexHomeViewPager.setFocusable(false);
                }
            }
        });
        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixation title in color_white and hides bar 1; any other page,
                // for example position 2, uses color_white_70 and shows bar 1 at full alpha.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(
                            R.color.color_white));
                    fadeFixationBar1(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(
                            R.color.color_white_70));
                    fadeFixationBar1(1);
                }
            }

        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, then selectPage closes the popup and
                // animates to page 0.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        // 签到闪动图片（GIF方式）：
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
    }

    /**
     * 分类开关
     */
    private void setCategoryPopVisible(boolean open) {
        // Opening shows bar 2, switches to the close icon, shows the popup base, plays the show
        // animation on the grid, shows the remind row, hides the float button as INVISIBLE so it
        // keeps its space and hides the ad as GONE. The float button is not made visible again on
        // close.
        categoryPopOpen = open;
        if (open) {
            fadeFixationBar2(1);
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_pop_rdgp_show);
            gidViewIndexHomePop.startAnimation(popAnimation);
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            popState = 1;
            floatBtnBase.setVisibility(View.INVISIBLE);
            dragFloatAdView.setVisibility(View.GONE);
        } else {
            // 打开按钮：
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown also requires every ancestor to be visible, so closing an already hidden
            // popup only resets the icon and categoryPopOpen and leaves popState unchanged.
            if (linearIndexHomePopBase.isShown()) {
                fadeFixationBar2(0);
                dragFloatAdView.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_pop_rdgp_dismiss);
                gidViewIndexHomePop.startAnimation(popAnimation);
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The remind row disappears as the dismiss animation starts, while the
                        // grid keeps animating out.
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewIndexHomePopClose.setClickable(true);
                        // The popup base is hidden only when the dismiss animation ends, so the
                        // grid stays visible while it animates out.
                        linearIndexHomePopBase.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set right away, before the animation ends, so a tap during the dismiss already
                // counts as closed and reopens the popup.
                popState = 0;
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 当对用户可见时
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // 数据新报
        PageReporter.report(mActivity.getApplicationContext(), "");
        // Failures while refreshing sign and message state are swallowed, so the listener below is
        // still told the fragment is visible.
        try {
            presenter.refreshSignState();
            presenter.refreshMessageState();
        } catch (Exception e) {

        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The listener hears about hiding before the presenter is told, and a presenter failure is
        // swallowed.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onViewHidden();
        } catch (Exception e) {

        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.print("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // Both the source type and the bean must be present; if either is missing the intent is
        // ignored.
        String intentType = intent.getStringExtra("INTENT_FROM_TYPE");// 跳转来源
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.print("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentType);
        if (intentType != null && intentBean != null) {
            int type = intentBean.getType();
            switch (type) {
                // Type 6 treats the bean's url as a category id, closes the popup and asks the
                // presenter to open that category.
                case 6:
                    String cid = intentBean.getUrl();
                    setCategoryPopVisible(false);
                    presenter.openCategory(cid);
                    break;
                case 13:
                    // 切换Tab
                    indexHomeViewPager.setCurrentItem(0, false);
                    presenter.getPageFragment(0).onNewIntent(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the annotated fields first, then the static references, so no field keeps a view
        // of the destroyed layout.
        ButterKnife.unbind(this);
        SessionTracker.setCurrentId("-1");
        initialized = false;
        // presenter is dereferenced without a check, so initPresenter must have run.
        presenter.release();
        // 静态控件不再引用已销毁的视图
        snapTopLine = snapBottomLine = normalBackground = normalBackground1 = normalBackground2 = bannerBackground = null;
        strategyBaseLayout = floatBtnNumBase = floatBtnToTop = dragFloatAdView = floatBase = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        floatBtnBase = null;
    }

    /**
     * 切换到指定页面
     */
    private void selectPage(int position) {
        // Closing the popup first lets its dismiss animation run while the pager scrolls smoothly
        // to the target.
        setCategoryPopVisible(false);
        indexHomeViewPager.setCurrentItem(position, true);
    }

    /**
     * 设置分类弹出页GridView
     */
    private void setupCategoryPop() {
        // The presenter fills the grid; an item's position is used directly as the pager page, so
        // grid order must match page order.
        presenter.setupCategoryGrid();
        gidViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtnBase.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search, sign and message views register this listener in initView; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
        }
    }

    /**
     * 搜索点击事件
     */
    private void onSearchClick() {
        // Closes the popup before the presenter opens search.
        setCategoryPopVisible(false);
        presenter.openSearch();
    }

    /**
     * 点击了消息按钮
     */
    private void onMessageClick() {
        setCategoryPopVisible(false);
        // 事件上报：
        EventBuilder builder = new EventBuilder();
        builder.setEventType("click");
        builder.setSource("");
        builder.setModule("");
        builder.setPageType("normal");
        EventTracker.onEvent(getActivity().getApplicationContext(), builder
                .getEventType(), builder.getSource(), builder.getModule(), builder.getPageType(), builder.getExtra());
        String eventRoute = EventTracker.buildEventRoute(false, builder.getModule(), builder
                .getSource());
        // Logged-in users open the message screen with the route in an IntentDataBean under
        // intentBean; others are sent to login.
        if (UserManager.getInstance().isLogin(getActivity()
                .getApplicationContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            // 要传的数据：
            IntentDataBean beam = new IntentDataBean();
            beam.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", beam);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else {
            mActivity.startActivity(LoginActivity.createIntent(mActivity));
        }
    }

    /**
     * 点击签到
     */
    private void onSignClick() {
        // 弹框关闭：
        setCategoryPopVisible(false);
        // 事件上报：
        EventBuilder builder = new EventBuilder();
        builder.setEventType("click");
        builder.setSource("");
        builder.setModule("");
        builder.setPageType("normal");
        EventTracker.onEvent(getActivity()
                .getApplicationContext(), builder
                .getEventType(), builder.getSource(), builder.getModule(), builder.getPageType(), builder.getExtra());
        // The route is built as in onMessageClick, but its result is discarded here.
        EventTracker.buildEventRoute(false, builder.getModule(), builder
                .getSource());
        // Logged-in users open sign-in, others go to login.
        if (UserManager.getInstance().isLogin(getActivity().getApplicationContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            mActivity.startActivity(intent);
        } else {
            mActivity.startActivity(LoginActivity.createIntent(mActivity));
        }
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPickHolderView() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getMsgBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBase() {
        // Returns the static copy from initRootView, which refers to the same id as the bound
        // index_home_strategy_base field.
        return strategyBaseLayout;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getPopGridView() {
        return gidViewIndexHomePop;
    }

    /** 浮层控件 */
    public static LinearLayout floatBase;

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

    /**
     * 可见性发生改变时的回调
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
