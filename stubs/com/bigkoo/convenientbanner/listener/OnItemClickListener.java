package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's item click listener (not served): called with the clicked
 * item's position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
