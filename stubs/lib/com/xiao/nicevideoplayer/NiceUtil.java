// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): the saved play position of each url,
// where the player starts from.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.content.SharedPreferences;

public class NiceUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("NICE_VIDEO_PLAYER_PLAY_POSITION", Context.MODE_PRIVATE);
    }

    public static void savePlayPosition(Context context, String url, long position) {
        prefs(context).edit().putLong(url, position).apply();
    }

    public static long getSavedPlayPosition(Context context, String url) {
        return prefs(context).getLong(url, 0);
    }
}
