package com.syvavel.browseimg.third.widget.zoonview;

import android.view.MotionEvent;

/**
 * GestureDetector
 *
 */

public interface GestureDetector {

    /**
     * setOnGestureListener
     *
     * @param listener OnGestureListener
     */
    void setOnGestureListener(OnGestureListener listener);

    /**
     * onTouchEvent
     *
     * @param ev MotionEvent
     * @return boolean
     */
    boolean onTouchEvent(MotionEvent ev);

    /**
     * isScaling
     *
     * @return boolean
     */
    boolean isScaling();

    /**
     * isDragging
     *
     * @return boolean
     */
    boolean isDragging();

}
