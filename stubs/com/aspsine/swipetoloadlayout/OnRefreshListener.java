package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library (not served): called when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh();
}
