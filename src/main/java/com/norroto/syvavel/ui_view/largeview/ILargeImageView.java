/*
 * Contract for a view that shows a large image. The image can be supplied as a region-decoder
 * factory (optionally with a default drawable), a drawable, a bitmap or a drawable resource. The
 * view reports the image size and current scale, lets callers set the scale, and exposes a load
 * listener plus a hasLoad check.
 */
package com.norroto.syvavel.ui_view.largeview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.norroto.syvavel.ui_view.largeview.factory.BitmapDecoderFactory;

public interface ILargeImageView {

    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener);

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

    boolean hasLoad();

    void setImage(BitmapDecoderFactory bitmapDecoderFactory);

    void setImage(BitmapDecoderFactory bitmapDecoderFactory, Drawable defaultDrawable);

    void setImage(Drawable drawable);
    void setImage(Bitmap bitmap);
    void setImage(@DrawableRes int resId);

    int getImageWidth();

    int getImageHeight();

    float getScale();

    void setScale(float scale);

    void setImageDrawable(Drawable drawable);

}
