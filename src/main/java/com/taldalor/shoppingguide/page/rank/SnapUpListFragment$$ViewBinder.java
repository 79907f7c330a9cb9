/*
 * Wires the fragment's three view fields to the inflated layout: bind looks up each id in source
 * through the finder, which requires the view to be present and casts it to the field's type, and
 * unbind clears the same fields so the fragment keeps no views after teardown.
 */
package com.taldalor.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.loadStatusView =
                ((LoadStatusView) finder.castView((View) finder.findRequiredView(source,
                        R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view,
                        "field 'loadStatusView'"));
        target.swipeToLoadLayout = ((SwipeToLoadLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"));
        // The recycler is looked up by the swipe_target id rather than an id named after the
        // field, matching the @Bind annotation on recyclerGoodsList.
        target.recyclerGoodsList =
                ((BetterRecyclerView) finder.castView((View) finder.findRequiredView(source,
                        R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target,
                        "field 'recyclerGoodsList'"));
    }

    @Override
    public void unbind(T target) {
        target.loadStatusView = null;
        target.swipeToLoadLayout = null;
        target.recyclerGoodsList = null;
    }
}
