/*
 * Debounces clicks: isFastClick returns true within 600 ms of the last accepted click, and only
 * accepted clicks reset the timer.
 */
package com.norroto.syvavel.util;

public class ClickUtil {

    private static long lastClickTime;

    /**
     * 防止重复点击
     *
     * @return boolean
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 600) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
