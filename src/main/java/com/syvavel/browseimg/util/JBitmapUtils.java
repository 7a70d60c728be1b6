/*
 * Computes how large a photo's stored pixel size is relative to the current window, so a viewer
 * can tell what scale shows the photo at its original size. The photo's width/height ratio is
 * compared with the window ratio from JWindowUtil, and that comparison picks whether widths or
 * heights are divided.
 */
package com.syvavel.browseimg.util;

import android.content.Context;

import com.syvavel.browseimg.beans.JPhotosInfos;

public class JBitmapUtils {

    /**
     * 根据图片宽高比与屏幕宽高比，计算图片原始尺寸相对屏幕的比例
     * 图片宽高比不小于屏幕宽高比时按宽计算，否则按高计算
     * @return 图片宽 / 屏幕宽 或 图片高 / 屏幕高
     */
    public static float getCurrentPicOriginalScale(Context context, JPhotosInfos jPhotosInfos) {
        int width = jPhotosInfos.getWidth();
        int height = jPhotosInfos.getHeight();
        // When the ratios are equal, the width branch is taken.
        if (getImgScale(width, height) >= JWindowUtil.getWindowScale(context)) {//按宽计算
            return width * 1.0f / JWindowUtil.getWindowWidth(context);
        } else {//按高计算
            return height * 1.0f / JWindowUtil.getWindowHeight(context);
        }
    }
    /**
     * 获得宽高比
     */
    public static float getImgScale(float x, float y) {
        // Float division: for example, 1000 by 500 gives 2.0, and a zero height gives Infinity (or
        // NaN when both are zero) rather than an exception.
        return x * 1.0f / y;
    }
}
