/*
 * Plays course audio inside a background service: it fetches a course by id from the server,
 * streams its audio through a local disk-caching HTTP proxy into a MediaPlayer, and reports state
 * to screens as EventBus events. A one-second Handler loop, started by the constructor, publishes
 * progress, checks the connection and saves the play position to SPUtil. The prepared listener
 * picks that saved position back up. The completion listener chooses between the sleep timer,
 * advancing to the next course, rewinding or reloading, based on timeOut, AppInfo.timePostion and
 * AppInfo.playType. Most methods share the fields course, player, isload and the next/previous
 * ids, and they expect a course to have been loaded first. destroy() is the step that stops the
 * loops and releases the player and proxy.
 */
package com.syvavel.home.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.danikula.videocache.HttpProxyCacheServer;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.been.Relation;
import com.syvavel.home.greendao.DaoManager;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.AppInfo;
import com.syvavel.home.tools.NetTools;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.ui.dialog.NoWifiDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ServerJobPresenter {

    /**
     * Created lazily by the first loadPlay and kept for later loads; destroy() shuts it down.
     */
    private HttpProxyCacheServer mProxy;
    /**
     * Replaced by a fresh instance on each loadPlay; it is null before the first load, after a
     * playback error or load failure, and after destroy().
     */
    private MediaPlayer player;
    /**
     * Fetched once by loadPlay together with the focus listener, so every request and abandon call
     * uses the same listener object.
     */
    private AudioManager mAm;

    /**
     * Set only after a successful fetch; the loop, replay, putMusic and the notification code all
     * read it.
     */
    CourseList course = null; //实时更新
    /**
     * True once onPrepared has run, or when nextMusic rewinds at the end with no next course;
     * cleared while a new player is built and after errors.
     */
    boolean isload = false;  //是否被启动
    /**
     * Written by the buffering listener: true while the play position is within the buffered
     * range.
     */
    boolean isLoadUpdata = true;

    /**
     * Scratch object that putMusic and replay both reuse, clearing it before each fill.
     */
    JSONObject jsonObject = new JSONObject();
    MyOnAudioFocusChangeListener myOnAudioFocusChangeListener;
    /**
     * Its cid (the loaded course) and activity_cid (the course on screen) are compared by
     * getPlayState.
     */
    MusicJobService service;
    MusicNotification musicNotification;


    public ServerJobPresenter(MusicJobService service) {
        this.service = service;
        // mHandler and mRunable are field initializers, so they are already set when this body
        // runs. Removing first keeps the loop from being scheduled twice.
        mHandler.removeCallbacks(mRunable);
        mHandler.postDelayed(mRunable, 1000);
        musicNotification = new MusicNotification(service);
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * presenter; both runnables run on that thread.
     */
    Handler mHandler = new Handler();

    /**
     * Once a second while a loaded player is playing, it publishes a loading flag and the
     * progress, checks the connection and saves the position. It always reposts itself, so it
     * keeps running until destroy() removes the callbacks.
     */
    Runnable mRunable = new Runnable() {

        @Override
        public void run() {

            if (player != null && isload) {
                try {
                    if (player != null && player.isPlaying()) {
                        // The flag is true when AudioManager reports no music actually sounding,
                        // so screens can show a loading state even though the player says it is
                        // playing.
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PREPARE, !mAm.isMusicActive()));
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SEEK, player.getDuration(), player.getCurrentPosition(), course));
                        // When the connection type is 0 and AppInfo.SHOW_WIFI_DILAOG is false, it
                        // requests a pause, opens NoWifiDialog as a new task (needed when starting
                        // an activity from a non-activity context) and notifies screens. The check
                        // runs on every tick.
                        if (NetTools.getConnectedType(service) == 0 && !AppInfo.SHOW_WIFI_DILAOG) {
                            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                            Intent intent = new Intent(service.getApplication(), NoWifiDialog.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            service.getApplication().startActivity(intent);
                            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
                        }
                        // Saves the position each second so that a later prepare of the same
                        // course can resume from it.
                        if (course.getId() != null && !course.getId().equals("")) {
                            putMusic();
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            mHandler.postDelayed(this, 1000);
        }
    };


    /**
     * Ids of the adjacent courses from the last fetch; an empty string means there is none.
     */
    String nextId = "";

    String lastId = "";

    /**
     * getPlayState returns these values as the literals 1, 2 and 3.
     */
    public static final int PLAY_STAT_PLAYING = 1;             //当前页面正在播放
    public static final int PLAY_STAT_PAUSE = 2;             //当前页面暂停
    public static final int PLAY_STAT_NO_LOAD = 3;             //没有加载音频播放

    /**
     * Set when focus loss interrupts playback, so that only a later AUDIOFOCUS_GAIN after such a
     * loss resumes play.
     */
    boolean isFocus = false;

    /**
     * Posts the course request and handles the reply. With data, it builds the CourseList, stores
     * next/last ids, adopts the course, sets service.cid, starts loadPlay and records history.
     * Without data, it stops the player and posts ACTIVITY_MUSIC_NULL, showing the server message
     * unless recode is 2. A network error posts ACTIVITY_MUSIC_NULL_WIFI.
     */
    public void initNetData(String id) {
        // Marks a request in flight; onFinished clears it whatever the outcome.
        AppInfo.isOpenNet = true;
        RequestParams params = new RequestParams(Api.GET_COURSE_BY_ID);
        params.addParameter("cid", id); // 课程ID
        // "noExist" is sent as the user id when nobody is logged in.
        params.addParameter("uid", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist"); // 用户ID
        params.addParameter("os", 1);
        params.addParameter("terminal", 0);
        params.addParameter("type", SPUtil.getInstance().getAlbumType());
        params.addParameter("typeId", SPUtil.getInstance().getAlbumId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                // This local object shadows the shared field, so the scratch object used by
                // putMusic and replay is left untouched.
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // recode is consulted only when data is absent; for example
                // {"data":null,"recode":2} stops the player and posts ACTIVITY_MUSIC_NULL without
                // a message.
                if (data != null) {
                    JSONObject courseJson = JSON.parseObject(data);
                    CourseList course = JSON.parseObject(courseJson.getString("course"), CourseList.class);
                    course.setAlbumAuthor(courseJson.getString("albumAuthor"));
                    Integer isLike = courseJson.getInteger("isLike");
                    String isLive = courseJson.getString("isLive");
                    String audioUrl = courseJson.getString("fileUrl");
                    boolean serviceBtnShowYn = courseJson.getBoolean("serviceBtnShowYn"); // 服务按钮是否展示
                    String type = courseJson.getString("type");
                    // The audio URL goes into static fields of CourseList and Relation, so it is
                    // shared by every instance of both classes.
                    CourseList.Fileurl = audioUrl;
                    // The string "noData" means no live id; any other value is stored as the live
                    // id.
                    if (!isLive.equals("noData")) {
                        course.setLiveId(isLive);
                    }
                    // A missing isLike is stored as 0.
                    course.setIsLike(isLike == null ? 0 : isLike);
                    course.setType(type);
                    String publicContent = courseJson.getString("publicContent");
                    // A null publicContent becomes empty before concatenation, so the text "null"
                    // is not appended to the course content.
                    publicContent = publicContent == null ? "" : publicContent;
                    course.setCourseContent(course.getCourseContent() + publicContent);
                    course.setServiceBtnShowYn(serviceBtnShowYn);
                    course.setRelationList(JSON.parseArray(courseJson.getString("relationList"), Relation.class));
                    Relation.Fileurl = audioUrl;
                    if (course != null) {
                        //预设下一节课

                        nextId = courseJson.getString("next");

                        //预设上一节课

                        lastId = courseJson.getString("last");

                        // The shared course is replaced only here, so the previous course stays
                        // readable until new data has been parsed.
                        ServerJobPresenter.this.course = course; // 保留实例

                        // Keeping service.cid equal to the loaded course lets getPlayState
                        // recognise that this course's screen owns playback.
                        service.cid = ServerJobPresenter.this.course.getId();

                        // Playback uses courseAudioUrl from the course, not the fileUrl stored in
                        // the static fields above.
                        loadPlay(ServerJobPresenter.this.course.getCourseAudioUrl());

                        DaoManager.getInstance().insertHistoryUser(ServerJobPresenter.this.course.getId(), 0);
                    }
                } else if (recode == 2) {
                    // The player is stopped and reset rather than released, so the field stays
                    // non-null here, unlike in onLoadFailed.
                    if (player != null) {
                        player.stop();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
                        player.reset();
                    }
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL));
                } else {
                    // An empty msg is replaced by a generic text meaning "system problem".
                    String msg = jsonObject.getString("msg").equals("") ? "系统问题" : jsonObject.getString("msg");
                    BaseActivity.showMessage(x.app(), msg);
                    if (player != null) {
                        player.stop();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
                        player.reset();
                    }
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL));
                }
                // Cleared after any response that reached onSuccess, including error recodes.
                AppInfo.isMusicNetError = false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Reached on transport failures; the flag set next records the network error until
                // a later success or prepare clears it.
                BaseActivity.showMessage(x.app(), "网络连接失败，请稍后重试");
                AppInfo.isMusicNetError = true;
                if (player != null) {
                    player.stop();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
                    player.reset();
                }
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the in-flight flag never stays set
                // once the request ends.
                AppInfo.isOpenNet = false;
            }
        });
        // The statistics call is sent immediately alongside the fetch, not after its reply.
        addStatistics(id);
    }

    /**
     * 用来根据不同页面的course加载不同的音频
     *
     * @param id
     */
    public void loadMusic(String id) {
        // Avoids a refetch when the requested screen's course is already loaded. Example:
        // activity_cid "12" equals cid "12" and audio is playing, so LOAD_DATA and SEEK are posted
        // with the current course and position. Only state 3 triggers initNetData.
        switch (getPlayState()) {
            case PLAY_STAT_PLAYING:
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, this.course));
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SEEK, this.player.getDuration(), this.player.getCurrentPosition(), this.course));
                break;
            case PLAY_STAT_PAUSE:
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, this.course));
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, this.player.getDuration(), this.player.getCurrentPosition(), this.course));
                break;
            case PLAY_STAT_NO_LOAD:
                initNetData(id);
                break;
        }
    }

    /**
     * Updates the course's isplay flag to match the player and rebroadcasts the course; it does
     * nothing when no audio is loaded for this screen.
     */
    public void getPlayStat() {
        switch (getPlayState()) {
            case PLAY_STAT_PLAYING:
                course.setIsplay(true);
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
                break;
            case PLAY_STAT_PAUSE:
                course.setIsplay(false);
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
                break;
            case PLAY_STAT_NO_LOAD:
                break;
        }
    }

    //1为当前页面正在播放，2为当前页面暂停，3为没有加载当前页面的音频
    public int getPlayState() {

        // Returns 1 or 2 only when the screen's course id equals the loaded one. The last branch
        // covers a player that exists but is still preparing (isload false). For example, with ids
        // "5" and "5" and a course set it returns 1, so loadMusic does not start a second fetch;
        // with "6" against "5" it returns 3.
        if (player != null && isload && player.isPlaying()) {
            if (service.activity_cid.equals(service.cid)) {
                return 1;
            } else {
                return 3;
            }
        } else if (player != null && isload) {
            if (service.activity_cid.equals(service.cid)) {
                return 2;
            } else {
                return 3;
            }
        } else if (player != null && service.activity_cid.equals(service.cid) && course != null) {
            Log.e("s", "s");
            return 1;
        }
        Log.e("s", "s");
        return 3;
    }

    /**
     * Returns the shared instance, so changes made by a caller are seen here too.
     */
    public CourseList getData() {
        return course;
    }

    public void destroy() {
        // A null token removes every pending callback on this handler, which stops both the
        // progress loop and the sleep-timer countdown.
        mHandler.removeCallbacksAndMessages(null);
        if (mAm != null) mAm.abandonAudioFocus(myOnAudioFocusChangeListener);
        if (mProxy != null) mProxy.shutdown();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Publishes the course, then returns early without creating a player if the connection check
     * fails. Otherwise it replaces the player, routes the URL through the cache proxy and starts
     * an asynchronous prepare; actual playback starts in MyOnPreparedListener. Any exception
     * during setup goes to onLoadFailed.
     */
    public void loadPlay(String url) {
        try {
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
            String id = course.getId();
            if (NetTools.getConnectedType(service) == 0 && !AppInfo.SHOW_WIFI_DILAOG) {
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                Intent intent = new Intent(service, NoWifiDialog.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The dialog receives the course id, so it can resume this course later.
                intent.putExtra("cid", id);
                service.startActivity(intent);
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
                return;
            }
            // Shows the notification in its not-playing form while the new audio loads.
            musicNotification.CreateMusicNotifi(false);
            // Cleared before the old player is released, so the loop and getPlayState do not use a
            // player that is being replaced.
            isload = false;
            if (player != null) {
                player.release();
                player = null;
            }
            player = new MediaPlayer();
            if (mAm == null) {
                mAm = (AudioManager) service.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                myOnAudioFocusChangeListener = new MyOnAudioFocusChangeListener();
            }
            if (mProxy == null) {
                // 1024 * 1024 * 1024 bytes is a 1 GiB limit for the on-disk audio cache.
                mProxy = new HttpProxyCacheServer.Builder(service)
                        .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                        .build();
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
            // The player reads through the local proxy rather than the remote URL, so the proxy
            // can cache the stream to disk while it plays.
            String proxyUrl = mProxy.getProxyUrl(url);
            player.setDataSource(proxyUrl);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The first branch handles the sleep timer: timeOut 2 means the countdown
                    // reached zero, and timePostion 1 is the option that timeOutRun counts down
                    // against the current track's remaining time. Both rewind, clear the timer and
                    // report a pause. Otherwise playType 0 advances, 1 rewinds and reports a
                    // pause, and 2 clears the saved progress and rebuilds the player for the same
                    // course.
                    if (timeOut == 2 || AppInfo.timePostion == 1) {
                        mtime = 0;
                        timeOut = 0;
                        seekTo(0);
                        AppInfo.timePostion = 0;
                        mHandler.removeCallbacks(timeOutRun);
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, mtime));
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, player.getDuration(), 0));
                    } else if (AppInfo.playType == 0) {
                        // Cleared before advancing; nextMusic sets it again only when there is no
                        // next course.
                        isload = false;
                        nextMusic();
                    } else if (AppInfo.playType == 1) {
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, player.getDuration(), 0));
                        seekTo(0);
                    } else if (AppInfo.playType == 2) {
                        replay();
                        loadPlay(course.getCourseAudioUrl());
                    }
                }

            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // The player is released and nulled, and the saved position is reset to 0.
                    // Returning false means the platform also calls the completion listener.
                    Log.e("MediaPlayer", "Error: what=" + what + ", extra=" + extra);
                    player.release();
                    player = null;
                    replay();
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
                    isload = false;
                    return false;
                }
            });
            player.setOnPreparedListener(new MyOnPreparedListener());

            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                    // Converts the buffered percent into milliseconds using integer division.
                    // Example: with a duration of 200000 ms and percent 40, onePercent is 2000 and
                    // bufferedPosition is 80000; a position of 90000 is past it, so PREPARE(true)
                    // is posted and isLoadUpdata becomes false.
                    if (mediaPlayer.isPlaying()) {
                        int onePercent = mediaPlayer.getDuration() / 100;
                        int bufferedPosition = onePercent * percent;
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        isLoadUpdata = !(currentPosition > bufferedPosition);
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PREPARE, currentPosition > bufferedPosition));
                    }
                }
            });
            // Returns at once; the prepared, error and buffering listeners set above handle the
            // rest.
            player.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            onLoadFailed();
        } catch (SecurityException e) {
            e.printStackTrace();
            onLoadFailed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            onLoadFailed();
        } catch (IOException e) {
            e.printStackTrace();
            onLoadFailed();
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed();
        }

    }

    /**
     * Drops the half-built player and tells screens playback is paused, so later calls see no
     * player.
     */
    private void onLoadFailed() {
        isload = false;
        if (player != null) {
            player.release();
            player = null;
        }
        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
    }

    /**
     * MediaPlayer 不支持调整播放速度
     */
    public void setSpeed(){
        // Only logs a warning; the playback rate is left unchanged.
        Log.w("ServerJobPresenter2", "MediaPlayer does not support speed control natively");
    }

    float[] speeds = new float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
    /**
     * Sleep-timer minutes indexed by AppInfo.timePostion. setOutTime converts them to
     * milliseconds; for example, index 3 gives 30 * 60 * 1000 = 1800000. Index 0 disables the
     * timer.
     */
    int[] times = new int[]{0, 1, 10, 30, 60, 90, 120};
    /**
     * Remaining sleep-timer time in milliseconds, published on each tick.
     */
    int mtime = 0;
    /**
     * Runs each second. Option 1 takes the remaining time from the player (duration minus
     * position), while other non-zero options subtract 1000 from mtime. When mtime reaches exactly
     * 0, it requests a pause, resets the option and sets timeOut to 2, so the next completion
     * rewinds instead of advancing.
     */
    Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            int timePostion = AppInfo.timePostion;
            if (timePostion == 1 && player != null) {
                mtime = player.getDuration() - player.getCurrentPosition();
            } else if (timePostion != 1 && timePostion != 0) {
                mtime = mtime - 1000;
            }
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, mtime));
            if (mtime != 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                AppInfo.timePostion = 0;
                timeOut = 2;
                mHandler.removeCallbacks(timeOutRun);
            }

        }
    };

    /**
     * Cancels any running countdown before starting a new one, so two countdowns never run at
     * once. Option 0 turns the timer off and publishes 0; any other option starts ticking
     * immediately with timeOut 1.
     */
    public void setOutTime() {
        int timePostion = AppInfo.timePostion;
        mHandler.removeCallbacks(timeOutRun);
        mtime = times[timePostion] * 60 * 1000;
        if (timePostion == 0) {
            timeOut = 0;
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, 0));
        } else {
            mHandler.post(timeOutRun);
            timeOut = 1;
        }
    }

    /**
     * Sleep-timer state: 0 off, 1 counting down, 2 expired and waiting for the completion
     * listener.
     */
    int timeOut = 0;

    /**
     * Saves the course id, logo, number, title and current progress to SPUtil as a JSON string;
     * onPrepared reads the id and currentPosition back to resume. The key "titel" is stored with
     * that spelling, so any reader must use the same key.
     */
    public void putMusic() {
        if (course == null || player == null) {
            return;
        }
        jsonObject.clear();
        String id = course.getId();
        int duration = player.getDuration();
        int currentPosition = player.getCurrentPosition();
        String courseLogo = course.getCourseLogoInside();
        jsonObject.put("id", id);
        jsonObject.put("duration", duration);
        jsonObject.put("currentPosition", currentPosition);
        jsonObject.put("courseLogo", courseLogo);
        jsonObject.put("num", course.getCourseNumber());
        jsonObject.put("titel", course.getCourseTitle());
        SPUtil.getInstance().putMusic(jsonObject.toJSONString());
    }

    /**
     * 播放完成回调用
     */
    private void nextMusic() {
        // The saved progress is reset first. With a next id, it posts ACTIVITY_MUSIC_NEXT carrying
        // a stub course, and nextMusicActivity pauses as a side effect. Without one, it rewinds,
        // marks the player loaded again and reports a pause.
        replay();
        if (!nextId.equals("")) {
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NEXT, nextMusicActivity()));
        } else if (player != null) {
            player.seekTo(0);
            isload = true;
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
        }
    }

    /**
     * Returns a CourseList with only the id set, or null when there is no next course. It pauses
     * current playback only when it returns a stub.
     */
    public CourseList nextMusicActivity() {
        CourseList courseList = null;
        if (!nextId.equals("")) {
            courseList = new CourseList();
            courseList.setId(nextId);
            pause();
        }
        return courseList;
    }

    /**
     * Same as nextMusicActivity but for the previous course id.
     */
    public CourseList lastMusicActivity() {
        CourseList courseList = null;
        if (!lastId.equals("")) {
            courseList = new CourseList();
            courseList.setId(lastId);
            pause();
        }
        return courseList;
    }

    /**
     * 播放音频
     */
    public void play() {
        // 有播放器
        if (player != null && player.isPlaying() == false) {
            // The player starts only if audio focus is granted; otherwise nothing changes. The
            // notification switches to its playing form.
            if (mAm.requestAudioFocus(myOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // 音频开始播放
                player.start();
                musicNotification.CreateMusicNotifi(true);
            }
        } else {
            // Reached when there is no player or it is already playing; loadPlay then rebuilds the
            // player from the current course, so course must be set.
            loadPlay(course.getCourseAudioUrl());
        }
    }

    /**
     * Gives up audio focus and posts the position before pausing; it does nothing when no player
     * exists.
     */
    public void pause() {
        if (player != null) {
            mAm.abandonAudioFocus(myOnAudioFocusChangeListener);
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, player.getDuration(), player.getCurrentPosition()));
            player.pause();
            musicNotification.CreateMusicNotifi(false);
        }
    }

    /**
     * Writes a saved-progress record with currentPosition 0 (and duration 100) for the current
     * course, so the next prepare of that course starts from the beginning. It does not itself
     * restart playback.
     */
    public void replay() {
        String courseLogo = course.getCourseLogoInside();
        jsonObject.clear();
        jsonObject.put("id", course.getId());
        jsonObject.put("duration", 100);
        jsonObject.put("currentPosition", 0);
        jsonObject.put("courseLogo", courseLogo);
        jsonObject.put("num", course.getCourseNumber());
        jsonObject.put("titel", course.getCourseTitle());
        SPUtil.getInstance().putMusic(jsonObject.toJSONString());
    }

    /**
     * Does nothing when no player exists.
     */
    public void seekTo(int current) {
        if (player != null) {
            player.seekTo(current);
        }
    }


    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        // implement the OnAudioFocusChangedListener API

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Gain resumes only if this listener paused playback earlier (isFocus). Both losses
            // pause only a playing player: a transient loss pauses while keeping the focus
            // request, and a permanent loss goes through pause(), which abandons focus. Other
            // focus changes are ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (isFocus) {
                        play();
                        // Cleared after resuming, so a repeated gain does not call play again.
                        isFocus = false;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 失去焦点
                    if (player != null && player.isPlaying()) {
                        isFocus = true;
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            // Keep the focus request so the later gain is delivered.
                            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, player.getDuration(), player.getCurrentPosition()));
                            player.pause();
                            musicNotification.CreateMusicNotifi(false);
                        } else {
                            pause();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    class MyOnPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer player) {
            // Marks the player loaded and requests focus. If focus is granted, it starts playback
            // and resumes from the saved position when the saved id equals service.cid; otherwise
            // it overwrites the record with this course. If focus is denied, the player stays
            // prepared but idle, which getPlayState reports as paused.
            AppInfo.isMusicNetError = false;
            isload = true;
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_SUCCESS));
            if (mAm.requestAudioFocus(myOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // 音频开始播放
                player.start();
                String music = SPUtil.getInstance().getMusic();
                // An empty saved string means no record exists, so a fresh one is written for this
                // course.
                if (!music.equals("")) {
                    JSONObject jsonObject = JSON.parseObject(music);
                    String id = jsonObject.getString("id");
                    if (service.cid.equals(id)) {
                        // Example: saved {"id":"7","currentPosition":42000} with service.cid "7"
                        // seeks to 42000 ms right after start.
                        int currentPosition = jsonObject.getInteger("currentPosition");
                        seekTo(currentPosition);
                    } else {
                        putMusic();
                    }
                } else {
                    putMusic();
                }
                musicNotification.CreateMusicNotifi(true);
            }
        }
    }

    /**
     * Posts the user and course ids for statistics; every callback is empty, so the reply and any
     * failure have no effect on playback.
     */
    public void addStatistics(String courseId) {
        RequestParams requestParams = new RequestParams(Api.GETLOGISTICOURSE);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        requestParams.addParameter("courseId", courseId);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
            }


            @Override
            public void onSuccess(String result) {
            }
        });
    }
}
