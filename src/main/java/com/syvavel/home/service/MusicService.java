package com.syvavel.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.syvavel.home.been.MusicEventObj;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Started service that handles music commands from EventBus; binding returns null.
 */
public class MusicService extends Service {

    public String cid = "";
    public String activity_cid = "";

    ServerPresenter presenter;

    @Override
    public void onCreate() {
        super.onCreate();
            // Registering the same subscriber twice throws in EventBus, hence the check.
            if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter = new ServerPresenter(this);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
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
        // The presenter is released before the foreground notification is removed.
        presenter.destroy();
        stopForeground(true);
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventServiceThread(MusicEventObj musicEventObj) {
            switch (musicEventObj.getType()) {
                case -1:

                    activity_cid = musicEventObj.getCid();

                    presenter.loadMusic(activity_cid);
                    break;
                case 0:
                    presenter.getPlayStat();
                    break;
                case 2:
                    presenter.play();
                    break;
                case 3:
                    presenter.pause();
                    break;
                case 9:
                    presenter.seekTo(musicEventObj.getSeek());
                    break;
                case 12:
                    presenter.setOutTime();
                    break;
                case -2:
                    // toggle between play and pause
                    int i = presenter.getPlayState();
                    if (i == 1) {
                        presenter.pause();
                    } else if (i == 2) {
                        presenter.play();
                    }
                    break;

                // Replies with 37 or 38, carrying the result of moving to the next or previous
                // track.
                case 5:
                    EventBus.getDefault().post(new MusicEventObj(37, presenter.nextMusicActivity()));
                    break;
                case 6:
                    EventBus.getDefault().post(new MusicEventObj(38, presenter.lastMusicActivity()));
                    break;
                // For type 10 the duration field carries the like flag and the seek field carries
                // the total like count.
                case 10:
                    int like1 = musicEventObj.getDuration();
                    int time = musicEventObj.getSeek();
                    presenter.course.setIsLike(like1);
                    presenter.course.setCourseTotalLike(time);
                    break;
                case 11:
                    EventBus.getDefault().post(new MusicEventObj(44, presenter.course));

                    break;
                case 51:
                    presenter.setSpeed();
                    break;
            }

    }



}
