/*
 * Computes the screen rectangle that an ImageView's picture occupies, from the view's screen
 * location, its padding and its image matrix.
 */
package com.syvavel.browseimg.util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class JMatrixUtil {

    /**
     * Where the picture of an ImageView is drawn on the screen (the view's own bounds when it has
     * no picture yet).
     */
    public static Rect getDrawableBoundsInView(ImageView iv) {
        int[] location = new int[2];
        iv.getLocationOnScreen(location);
        Drawable drawable = iv.getDrawable();
        // Without a drawable of known size there is nothing to map, so the whole view's rectangle
        // is returned.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new Rect(location[0], location[1], location[0] + iv.getWidth(), location[1] + iv.getHeight());
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image matrix maps drawable pixels into the content area inside the padding; e.g. a
        // 200x100 drawable fit-centred in 400x400 maps to (0,100)-(400,300), so with the view at
        // (10,20) and padding 8 the result is (18,128)-(418,328).
        iv.getImageMatrix().mapRect(bounds);
        int left = location[0] + iv.getPaddingLeft() + Math.round(bounds.left);
        int top = location[1] + iv.getPaddingTop() + Math.round(bounds.top);
        return new Rect(left, top, left + Math.round(bounds.width()), top + Math.round(bounds.height()));
    }
}
