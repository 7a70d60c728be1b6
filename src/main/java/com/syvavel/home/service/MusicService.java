/*
 * A started Service that owns a ServerPresenter and controls it only through MusicEventObj events
 * on the default EventBus. onCreate registers with the bus and builds the presenter. The
 * subscriber maps each event type to a presenter call, and answers next, previous and list
 * requests by posting ACTIVITY_ events back. onBind returns null, so clients cannot bind to it.
 * Teardown destroys the presenter, then unregisters from the bus.
 */
package com.syvavel.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.syvavel.home.been.MusicEventObj;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicService extends Service {

    public String cid = "";
    public String activity_cid = "";

    ServerPresenter presenter;

    @Override
    public void onCreate() {
        super.onCreate();
            // The isRegistered check avoids the exception EventBus throws when the same object
            // registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter = new ServerPresenter(this);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public boolean onUnbind(Intent arg0) {
            EventBus.getDefault().unregister(this);
        return false;
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        // Removes the foreground notification, if one was started, together with the foreground
        // state.
        stopForeground(true);
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventServiceThread(MusicEventObj musicEventObj) {
            switch (musicEventObj.getType()) {
                case MusicEventObj.SERVER_MUSIC_CID:

                    // activity_cid keeps the last cid requested over the bus.
                    activity_cid = musicEventObj.getCid();

                    presenter.loadMusic(activity_cid);
                    break;
                case MusicEventObj.SERVER_MUSIC_IS_PLAY_ING:
                    presenter.getPlayStat();
                    break;
                case MusicEventObj.SERVER_MUSIC_PLAY:
                    presenter.play();
                    break;
                case MusicEventObj.SERVER_MUSIC_PAUSE:
                    presenter.pause();
                    break;
                case MusicEventObj.SERVER_MUSIC_SEEK:
                    presenter.seekTo(musicEventObj.getSeek());
                    break;
                case MusicEventObj.SERVER_MUSIC_OUT_TIME:
                    presenter.setOutTime();
                    break;
                case MusicEventObj.SERVER_MUSIC_NOTIFICATION_STATE:
                    // toggle between play and pause
                    int playState = presenter.getPlayState();
                    // A state that is neither playing nor paused leaves playback as it is.
                    if (playState == ServerPresenter.PLAY_STAT_PLAYING) {
                        presenter.pause();
                    } else if (playState == ServerPresenter.PLAY_STAT_PAUSE) {
                        presenter.play();
                    }
                    break;

                // Replies with ACTIVITY_MUSIC_NEXT or ACTIVITY_MUSIC_LAST, carrying the result of
                // moving to the next or previous track.
                case MusicEventObj.SERVER_MUSIC_NEXT:
                    // nextMusicActivity runs before the reply is built, so the posted event
                    // carries its result.
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NEXT, presenter.nextMusicActivity()));
                    break;
                case MusicEventObj.SERVER_MUSIC_LAST:
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LAST, presenter.lastMusicActivity()));
                    break;
                // For SERVER_MUSIC_UP_COURSE the duration field carries the like flag and the seek field
                // carries the total like count.
                case MusicEventObj.SERVER_MUSIC_UP_COURSE:
                    int isLike = musicEventObj.getDuration();
                    int totalLike = musicEventObj.getSeek();
                    // These setters change the presenter's course in place, so a later
                    // SERVER_MUSIC_LIST reply carries the new like values.
                    presenter.course.setIsLike(isLike);
                    presenter.course.setCourseTotalLike(totalLike);
                    break;
                case MusicEventObj.SERVER_MUSIC_LIST:
                    // Answers a list request with the presenter's current course in an
                    // ACTIVITY_MUSIC_LIST event.
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LIST, presenter.course));

                    break;
                case MusicEventObj.ACTIVITY_MUSIC_SPEED:
                    presenter.setSpeed();
                    break;
            }

    }



}
