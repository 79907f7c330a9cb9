/*
 * Gives fragments a fixed view setup and visibility callbacks. Subclasses inflate into rootView in
 * initRootView; onCreateView then binds views and runs the init hooks. setUserVisibleHint calls
 * lazyLoad on each visible hint, even before the view exists, so subclasses use isPrepared and
 * isUserVisible to decide whether to load. onVisible and onInvisible fire only while isInitialized
 * is true, and onDestroyView resets the flags for the next view.
 */
package com.taldalor.shoppingguide.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载Fragment基类。onCreateView依次调用initRootView、绑定控件、initPresenter、initView和initEvent；
 * 页面对用户可见时调用lazyLoad，子类在isUserVisible和isPrepared都为true时加载数据。
 * 视图创建后，可见性变化时调用onVisible和onInvisible。
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity mActivity;
    protected boolean isPrepared = false;
    /**
     * Starts true so that a fragment outside a pager, which never receives a visibility hint,
     * still gets onVisible once its view is created.
     */
    protected boolean isUserVisible = true;
    protected boolean isInitialized = false;

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void lazyLoad();

    public void initPresenter() {
    }

    public void initEvent() {
    }

    /**
     * 页面收到新的Intent（例如推送跳转）时由宿主调用。
     */
    public void onNewIntent(Intent intent) {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRootView must assign rootView, because binding and the returned view both use it.
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initPresenter();
        initView();
        initEvent();
        // Set only after the hooks have run, so hints arriving earlier (a pager can send them
        // before the view exists) skip onVisible and onInvisible.
        isInitialized = true;
        if (isUserVisible) {
            onVisible();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Called on every visible hint, including ones sent before the view is created, so
            // lazyLoad itself must check isPrepared.
            lazyLoad();
        }
        if (isInitialized) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Both flags drop with the view, so hints received while no view exists do not call
        // onVisible, and a new view must be prepared again.
        isInitialized = false;
        isPrepared = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
