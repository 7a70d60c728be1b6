/*
 * ImageView that shows a large image decoded once at screen width by BlockImageLoader, fitted and
 * centered. It records the image's original width and height, taken from the decoder factory or
 * from a drawable's intrinsic size. Scale is applied as the view's scaleX and scaleY.
 */
package com.norroto.syvavel.ui_view.largeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norroto.syvavel.ui_view.largeview.factory.BitmapDecoderFactory;

/**
 * 看大图：图片按屏幕宽度采样解码后居中显示
 */
public class LargeImageView extends ImageView implements ILargeImageView {
    /**
     * Passed to BlockImageLoader on each factory load; may be null.
     */
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
    private int imageWidth;
    private int imageHeight;
    private float scale = 1f;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener) {
        this.onImageLoadListener = listener;
    }

    @Override
    public BlockImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    @Override
    public boolean hasLoad() {
        // True once any drawable is set, including a placeholder given to setImage.
        return getDrawable() != null;
    }

    @Override
    public void setImage(BitmapDecoderFactory bitmapDecoderFactory) {
        setImage(bitmapDecoderFactory, null);
    }

    @Override
    public void setImage(BitmapDecoderFactory bitmapDecoderFactory, Drawable defaultDrawable) {
        if (defaultDrawable != null) {
            // The placeholder goes through the overridden setImageDrawable, so its intrinsic size
            // is briefly stored as imageWidth and imageHeight.
            setImageDrawable(defaultDrawable);
        }
        int[] info = bitmapDecoderFactory.getImageInfo();
        imageWidth = info[0];
        imageHeight = info[1];
        // Decodes for the screen's pixel width, so a photo wider than the screen is sampled down.
        Bitmap bitmap = BlockImageLoader.load(bitmapDecoderFactory, getResources().getDisplayMetrics().widthPixels, onImageLoadListener);
        if (bitmap != null) {
            // On failure the placeholder, if one was given, stays shown.
            setImageBitmap(bitmap);
        }
        // setImageBitmap can pass through the overridden setImageDrawable, which would store the
        // sampled bitmap's smaller size; writing the factory's values again keeps the original
        // dimensions.
        imageWidth = info[0];
        imageHeight = info[1];
    }

    @Override
    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public void setImage(@DrawableRes int resId) {
        setImageResource(resId);
        // setImageResource does not take a drawable argument, so the size is read back from the
        // resulting drawable to keep imageWidth and imageHeight current.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            imageWidth = drawable.getIntrinsicWidth();
            imageHeight = drawable.getIntrinsicHeight();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A null drawable leaves the last recorded size in place.
        if (drawable != null) {
            imageWidth = drawable.getIntrinsicWidth();
            imageHeight = drawable.getIntrinsicHeight();
        }
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setScale(float scale) {
        // Scales the view itself around its pivot, which is its center by default; getScale
        // returns the last value set, starting at 1.
        this.scale = scale;
        setScaleX(scale);
        setScaleY(scale);
    }
}
