/*
 * Connects FragmentComments to three views of its inflated layout and lets go of them again: bind
 * finds each view by resource id and casts it to its field's type, and unbind nulls the same
 * fields.
 */
package com.taldalor.shoppingguide.page.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentComments$$ViewBinder<T extends FragmentComments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is missing from the layout, and castView fails when
        // the view has another type; the quoted field name goes into those error messages.
        target.load_status_view = (LoadStatusView) finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeTarget = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these after the view is torn down keeps the fragment from holding on to dead
        // views.
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
