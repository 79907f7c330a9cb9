/*
 * Binds HomePickNewFragment's view fields to views looked up by id in the given source, and sets
 * them back to null on unbind.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class HomePickNewFragment$$ViewBinder<T extends HomePickNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description if
   * the id is absent. castView turns the found view into the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vHomePickBac and the two title indicator views are plain View fields, so they are assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");
    target.vHomePickBac = view;
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'");
    target.tab_bar = finder.castView(view, R.id.tab_bar, "field 'tab_bar'");
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // The goods list is taken from the swipe_target id, the same id the web column binder uses for
    // its web view.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.relative_home_title_find, "field 'relative_home_title_find'");
    target.relative_home_title_find = finder.castView(view, R.id.relative_home_title_find, "field 'relative_home_title_find'");
    view = finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'");
    target.tv_home_title_find = finder.castView(view, R.id.tv_home_title_find, "field 'tv_home_title_find'");
    view = finder.findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'");
    target.v_home_title_find = view;
    view = finder.findRequiredView(source, R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
    target.relative_home_title_picked = finder.castView(view, R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
    view = finder.findRequiredView(source, R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
    target.tv_home_title_picked = finder.castView(view, R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
    view = finder.findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'");
    target.v_home_title_picked = view;
  }

  /**
   * Unbind nulls every field set in bind. The fragment's loading and error methods therefore check
   * loadStatusView for null before using it.
   */
  @Override public void unbind(T target) {
    target.vHomePickBac = null;
    target.tab_bar = null;
    target.loadStatusView = null;
    target.mSwipeToLoadLayout = null;
    target.recyclerGoodsList = null;
    target.relative_home_title_find = null;
    target.tv_home_title_find = null;
    target.v_home_title_find = null;
    target.relative_home_title_picked = null;
    target.tv_home_title_picked = null;
    target.v_home_title_picked = null;
  }
}
