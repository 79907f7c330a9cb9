package com.ethanhua.skeleton;

import android.view.View;

/**
 * Stand-in for the Skeleton library (not served): Skeleton.bind(view) starts a skeleton builder.
 */
public class Skeleton {

    public static SkeletonScreen.Builder bind(View view) {
        return new SkeletonScreen.Builder(view);
    }
}
