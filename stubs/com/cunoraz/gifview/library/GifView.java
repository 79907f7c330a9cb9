/*
 * Decoding happens in setGifResource, which then starts showNextFrame; that step advances the
 * decoder, repaints, and reposts itself after the frame's delay (at least 20 ms) for as long as
 * the GIF has more than one frame.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the GifView library (not served): a view that plays a GIF resource in a loop,
 * scaled to the view's size. Frames are decoded with Glide's GIF decoder (gifdecoder, already a
 * dependency); each frame is shown for its own delay.
 */
public class GifView extends View {

    private StandardGifDecoder decoder;
    private Bitmap frame;
    private final Rect bounds = new Rect();
    private final Runnable nextFrame = this::showNextFrame;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        decoder = new StandardGifDecoder(new BitmapProvider());
        try (InputStream in = getResources().openRawResource(resId)) {
            decoder.read(in, 0);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read GIF resource " + resId, e);
        }
        showNextFrame();
    }

    private void showNextFrame() {
        removeCallbacks(nextFrame);
        decoder.advance();
        frame = decoder.getNextFrame();
        invalidate();
        if (decoder.getFrameCount() > 1) {
            postDelayed(nextFrame, Math.max(decoder.getNextDelay(), 20));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frame, null, bounds, null);
        }
    }

    private static class BitmapProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
