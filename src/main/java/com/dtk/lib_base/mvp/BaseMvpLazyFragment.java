/*
 * A lazy-loading fragment base that calls lazyLoad each time the page becomes visible to the user.
 */
package com.dtk.lib_base.mvp;

/**
 * 懒加载的BaseMvpFragment：页面可见时调用lazyLoad，子类在isPrepared和isVisibleToUser都为true时加载。
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

    /**
     * Nothing here sets it to true. A subclass marks it once its views exist, and onDestroyView
     * resets it.
     */
    protected boolean isPrepared = false;
    /**
     * True by default, so a fragment that receives no visibility hints counts as visible.
     */
    protected boolean isVisibleToUser = true;

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The hint can arrive before onCreateView, so lazyLoad must tolerate missing views.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        super.onDestroyView();
    }
}
