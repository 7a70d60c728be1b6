package com.syvavel.home.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.syvavel.home.been.MusicEventObj;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Job-scheduler variant of MusicService with the same EventBus command handling.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MusicJobService extends JobService {

    public String cid = "";
    public String activity_cid = "";

    ServerJobPresenter presenter;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registering the same subscriber twice throws in EventBus, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter = new ServerJobPresenter(this);

    }

    /**
     * Returning false means no work is pending, so the job ends at once.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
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
        stopForeground(true);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on whichever thread posted the event, the default thread mode.
     */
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

            // Replies with 37 or 38, carrying the result of moving to the next or previous track.
            case 5:
                EventBus.getDefault().post(new MusicEventObj(37, presenter.nextMusicActivity()));
                break;
            case 6:
                EventBus.getDefault().post(new MusicEventObj(38, presenter.lastMusicActivity()));
                break;
            case 10:
                // For type 10 the duration field carries the like flag and the seek field carries
                // the total like count.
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
            case -2:
                // toggle between play and pause
                int i = presenter.getPlayState();
                if (i == 1) {
                    presenter.pause();
                } else if(i == 2){
                    presenter.play();
                }

                break;
        }
    }

}
