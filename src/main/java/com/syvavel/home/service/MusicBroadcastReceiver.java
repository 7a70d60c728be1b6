/*
 * Turns the notification's button broadcasts into MusicEventObj posts on the default EventBus,
 * where the music services handle them. Play maps to the play/pause toggle event; next and
 * previous map to track-change events.
 */
package com.syvavel.home.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvavel.home.been.MusicEventObj;

import org.greenrobot.eventbus.EventBus;

public class MusicBroadcastReceiver extends BroadcastReceiver {


    public static boolean isLive = false;

    public static final String MSG_PLAY = "SERVER_MUSIC_PLAY";
    public static final String MSG_PAUSE = "SERVER_MUSIC_PAUSE";
    public static final String MSG_PREVIOUS = "SERVER_MUSIC_LAST";
    public static final String MSG_NEXT = "SERVER_MUSIC_NEXT";


    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // While isLive is true, every broadcast is dropped before the switch.
        if (isLive) return;

        // Any other action, MSG_PAUSE included, posts nothing.
        switch (action) {
            case MSG_PLAY:
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_NOTIFICATION_STATE));
                break;

            case MSG_NEXT:
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_NEXT));
                break;

            case MSG_PREVIOUS:
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_LAST));

                break;
        }

    }
}
