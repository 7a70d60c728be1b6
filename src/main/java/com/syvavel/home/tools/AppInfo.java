package com.syvavel.home.tools;

import android.content.Context;

/**
 * The player's state shared by the course screen and the music services, and the status bar
 * height.
 */
public class AppInfo {
    /**
     * Row chosen in the sleep-timer list (0 off, 1 after this course, then the timed choices).
     */
    public static int timePostion = 0;
    /**
     * 0 plays the next course, 1 repeats the course, 2 plays the list again.
     */
    public static int playType = 0;
    /**
     * True after the player failed to load the audio from the network.
     */
    public static boolean isMusicNetError = false;
    /**
     * True while the player is opening (buffering) the audio.
     */
    public static boolean isOpenNet = false;
    /**
     * True once the user agreed to play over the mobile network.
     */
    public static boolean SHOW_WIFI_DILAOG = false;

    /**
     * Height of the system status bar in pixels; 0 when the system has none.
     */
    public static int getSystemStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
