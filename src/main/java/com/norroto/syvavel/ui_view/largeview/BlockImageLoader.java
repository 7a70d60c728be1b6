/*
 * Decodes a whole image through a BitmapRegionDecoder with a power-of-two sample chosen from the
 * target width. The original size and any failure are reported to an optional listener.
 */
package com.norroto.syvavel.ui_view.largeview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.norroto.syvavel.ui_view.largeview.factory.BitmapDecoderFactory;

/**
 * 用区域解码器按目标宽度缩小采样解码大图，避免整张原图进内存
 */
public class BlockImageLoader {

    public interface OnImageLoadListener {
        void onLoadImageSize(int imageWidth, int imageHeight);

        void onLoadFail(Exception e);
    }

    /**
     * @param reqWidth 显示宽度，采样率取不超过原图宽/显示宽的最大 2 的幂
     */
    public static Bitmap load(BitmapDecoderFactory factory, int reqWidth, OnImageLoadListener listener) {
        try {
            int[] info = factory.getImageInfo();
            if (listener != null) {
                listener.onLoadImageSize(info[0], info[1]);
            }
            int sample = 1;
            // Doubles the sample while the width at the next sample would still be at least
            // reqWidth. For a 4000 px wide image and reqWidth 1080: 4000/2 = 2000 passes, 4000/4 =
            // 1000 fails, so sample is 2. A reqWidth of 0 or less keeps sample 1.
            while (reqWidth > 0 && info[0] / (sample * 2) >= reqWidth) {
                sample *= 2;
            }
            BitmapRegionDecoder decoder = factory.made();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // The region covers the full image, so the result is the whole picture at 1/sample of
            // its size on each side.
            Bitmap bitmap = decoder.decodeRegion(new Rect(0, 0, info[0], info[1]), options);
            decoder.recycle();
            return bitmap;
        } catch (Exception e) {
            // Any exception, including one from getImageInfo or made, ends in onLoadFail and a
            // null return, so callers must check for null.
            if (listener != null) {
                listener.onLoadFail(e);
            }
            return null;
        }
    }
}
