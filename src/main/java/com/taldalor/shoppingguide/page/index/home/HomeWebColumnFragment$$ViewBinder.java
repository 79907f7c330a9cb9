/*
 * Binds HomeWebColumnFragment's status view, refresh layout and web view by id, and sets them back
 * to null on unbind.
 */
package com.taldalor.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if an id is missing. The web view comes
   * from the swipe_target id and is cast to ExtendedWebView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'");
    target.webviewColumn = finder.castView(view, R.id.swipe_target, "field 'webviewColumn'");
  }

  /**
   * After unbind all three fields are null, which is why the fragment null-checks loadStatusView.
   */
  @Override public void unbind(T target) {
    target.loadStatusView = null;
    target.mSwipeToLoadLayout = null;
    target.webviewColumn = null;
  }
}
