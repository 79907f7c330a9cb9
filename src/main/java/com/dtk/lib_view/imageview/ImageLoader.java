/*
 * Loads URLs into ImageViews with Glide, either with one corner radius or with four per-corner
 * radii converted from dp to pixels. The per-corner case uses a private BitmapTransformation that
 * draws the bitmap through a rounded path. Each getInstance call returns a new loader bound to the
 * application context.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 图片加载（Glide）。
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader getInstance(Context context) {
        // The application context keeps the loader from holding an activity. Glide then ties the
        // requests to the app rather than to the page.
        return new ImageLoader(context.getApplicationContext());
    }

    /**
     * 加载圆角图片，radiusDp为四角的圆角半径（dp）。
     */
    public void loadRound(String url, ImageView view, float radiusDp) {
        // Converts dp to pixels with a minimum of 1, because RoundedCorners needs a positive
        // radius. For example, 4dp at density 2.75 gives 11.
        int radius = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        Glide.with(context).load(url).transform(new RoundedCorners(radius)).into(view);
    }

    /**
     * 加载四角圆角各不相同的图片，半径（dp）依次为左上、右上、右下、左下。
     */
    public void loadRoundCorners(String url, ImageView view, float topLeftDp, float topRightDp,
                                 float bottomRightDp, float bottomLeftDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Path.addRoundRect takes an x and y radius for each corner, clockwise from top-left, so
        // each dp value appears twice.
        float[] radii = {topLeftDp, topLeftDp, topRightDp, topRightDp,
                bottomRightDp, bottomRightDp, bottomLeftDp, bottomLeftDp};
        for (int i = 0; i < radii.length; i++) {
            // For example, 8dp at density 3 becomes 24 pixels on both axes.
            radii[i] *= density;
        }
        Glide.with(context).load(url).transform(new CornersTransformation(radii)).into(view);
    }

    /**
     * 按各角半径裁出圆角（Glide 4.9.0只有四角相同的RoundedCorners）。
     */
    private static class CornersTransformation extends BitmapTransformation {

        private final float[] radii;

        CornersTransformation(float[] radii) {
            this.radii = radii;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Keeps the source size and ignores outWidth and outHeight. Bitmaps from pool.get come
            // back cleared, so the corners outside the path stay transparent.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader supplies the source pixels wherever the path is filled.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            // The rounded rectangle covers the whole bitmap, and only its curved corners are left
            // unpainted.
            path.addRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radii, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Glide compares transformations when it looks up cached results, so equal radii must
            // compare equal.
            return o instanceof CornersTransformation && Arrays.equals(radii, ((CornersTransformation) o).radii);
        }

        @Override
        public int hashCode() {
            // Kept consistent with equals by hashing the same radii array.
            return Arrays.hashCode(radii);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Putting the radii in the disk cache key caches images cut with different corners
            // separately.
            messageDigest.update(("corners" + Arrays.toString(radii)).getBytes(CHARSET));
        }
    }
}
