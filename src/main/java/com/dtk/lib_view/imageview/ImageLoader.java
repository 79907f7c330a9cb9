package com.dtk.lib_view.imageview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 图片加载（Glide）。
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(context.getApplicationContext());
    }

    /**
     * 加载圆角图片，radiusDp为四角的圆角半径（dp）。
     */
    public void loadRound(String url, ImageView view, float radiusDp) {
        int radius = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        Glide.with(context).load(url).transform(new RoundedCorners(radius)).into(view);
    }
}
