package com.syvavel.browseimg.third.widget.zoonview;

/**
 * OnGestureListener
 *
 */

public interface OnGestureListener {
    /**
     * onDrag
     *
     * @param dx float
     * @param dy float
     */
    void onDrag(float dx, float dy);

    /**
     * onFling
     *
     * @param startX float
     * @param startY float
     * @param velocityX float
     * @param velocityY float
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * onScale
     *
     * @param scaleFactor float
     * @param focusX float
     * @param focusY float
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
