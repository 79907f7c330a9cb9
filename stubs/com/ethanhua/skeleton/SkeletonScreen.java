/*
 * Ignores the builder's shimmer, duration, color and angle settings by returning without storing
 * them, whereas the Skeleton library uses them to style its shimmer animation.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Skeleton library (not served): while shown, the skeleton layout takes the
 * bound view's place in its parent; hide() puts the view back. No shimmer animation or colour is drawn.
 */
public class SkeletonScreen {

    private final View view;
    private final View skeleton;

    private SkeletonScreen(View view, int layoutId) {
        this.view = view;
        ViewGroup parent = (ViewGroup) view.getParent();
        skeleton = LayoutInflater.from(view.getContext()).inflate(layoutId, parent, false);
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(view, index, skeleton.getLayoutParams());
        }
    }

    public static class Builder {
        private final View view;
        private int layoutId;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder duration(int duration) {
            return this;
        }

        public Builder color(int colorId) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public SkeletonScreen show() {
            return new SkeletonScreen(view, layoutId);
        }
    }
}
