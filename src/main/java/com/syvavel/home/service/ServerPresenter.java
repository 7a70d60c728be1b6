/*
 * Plays course audio in the background for a music service and reports playback to UI screens
 * through MusicEventObj events on EventBus. initNetData fetches a course from the server, stores
 * it in the course field and in service.cid, and then hands its audio URL to loadPlay, which sets
 * up an IjkMediaPlayer. One Handler runs two repeating tasks: a one-second progress loop that
 * posts position and saves a playback record through SPUtil, and a sleep-timer countdown. When a
 * load is prepared, the saved record is read back, and playback seeks to the stored position if
 * the record's id matches service.cid. State is shared through isload, course, the service's cid
 * and activity_cid, and static AppInfo flags for play mode and timer choice.
 */
package com.syvavel.home.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ServerPresenter {

    /**
     * Null until initNetData succeeds. replay and loadPlay read it without a null check, so they
     * need it set first.
     */
    CourseList course = null;

    /**
     * Created lazily in loadPlay and reused across courses. The error listener nulls it, and the
     * next loadPlay then builds a new one.
     */
    private IjkMediaPlayer player;
    /**
     * Built once in loadPlay with a cache cap of 1024 * 1024 * 1024 bytes, and shut down in
     * destroy.
     */
    private HttpProxyCacheServer mProxy;//缓冲服务
    /**
     * Obtained on the first loadPlay together with the focus listener. play and onPrepared call
     * requestAudioFocus on it, so they depend on loadPlay having run before them.
     */
    private AudioManager mAm;

    /**
     * loadPlay, the error listener and auto-advance reset it to false. onPrepared sets it to true,
     * and so does nextMusic when there is no next course. The progress loop and getPlayState treat
     * false as nothing prepared.
     */
    boolean isload = false;
    /**
     * Set by the buffering listener; it is false while the play position is ahead of the buffered
     * position.
     */
    boolean isLoadUpdata = true;

    /**
     * Reused for each saved playback record and cleared before every fill, so no keys from the
     * previous record remain.
     */
    JSONObject jsonObject = new JSONObject();

    /**
     * Both repeating tasks are posted to this Handler, and destroy removes everything queued on
     * it.
     */
    Handler mHandler = new Handler();
    // 每秒上报播放进度并保存当前播放记录
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            // Skips reporting until a player exists and has been prepared, but still falls through
            // to the reschedule below, so the loop never stops here.
            if (player == null || !isload) {
                //NOTHING!
            } else {
                try {
                    if (player != null && player.isPlaying()) {
                        // The PREPARE event carries a loading flag, which is true when
                        // AudioManager reports no music stream actively playing.
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PREPARE, !mAm.isMusicActive()));
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SEEK, (int) player.getDuration(), (int) player.getCurrentPosition(), course));
                        // When NetTools reports connection type 0 and AppInfo.SHOW_WIFI_DILAOG is
                        // false, playback is paused and the dialog activity is launched.
                        // FLAG_ACTIVITY_NEW_TASK is required because an activity is started from a
                        // non-activity context.
                        if (NetTools.getConnectedType(service) == 0 && !AppInfo.SHOW_WIFI_DILAOG) {
                            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                            Intent intent = new Intent(service.getApplication(), NoWifiDialog.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            service.getApplication().startActivity(intent);
                            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
                        }
                        // Saves the record only for a course with a non-empty id. onPrepared later
                        // reads back "id" and "currentPosition"; the key "titel" must stay as
                        // spelled for readers of this record.
                        if (course.getId() != null && !course.getId().equals("")) {
                            String id = course.getId();
                            int duration = (int) player.getDuration();
                            int currentPosition = (int) player.getCurrentPosition();
                            String courseLogo = course.getCourseLogoInside();
                            jsonObject.clear();
                            jsonObject.put("id", id);
                            jsonObject.put("duration", duration);
                            jsonObject.put("currentPosition", currentPosition);
                            jsonObject.put("courseLogo", courseLogo);
                            jsonObject.put("num", course.getCourseNumber());
                            jsonObject.put("titel", course.getCourseTitle());
                            SPUtil.getInstance().putMusic(jsonObject.toJSONString());
                        }
                    }
                } catch (IllegalStateException e) {
                    //NOTHING
                }
            }
            // Reschedules on every run, so the loop ticks once per second from construction until
            // destroy clears the Handler.
            mHandler.postDelayed(this, 1000);
        }
    };


    /**
     * Playback rates indexed by the stored speed setting. For example, index 2 gives 1f and index
     * 4 gives 1.5f.
     */
    float[] speeds = new float[]{0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f};
    /**
     * Sleep-timer lengths in minutes, indexed by AppInfo.timePostion, where 0 means off. For index
     * 1, timeOutRun replaces the computed length with the time left in the current audio on every
     * tick.
     */
    int[] times = new int[]{0, 1, 10, 30, 60, 90, 120};
    /**
     * Kept in milliseconds and posted to the UI on each tick.
     */
    int mtime = 0;//剩余时间
    /**
     * Sleep-timer tick. For example, timePostion 3 gives 30 * 60 * 1000 = 1,800,000 ms in
     * setOutTime. Each tick subtracts 1000, so the value reaches exactly 0 after 1800 ticks, which
     * pauses playback.
     */
    Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            int timePostion = AppInfo.timePostion;
            if (timePostion == 1 && player != null) {
                mtime = (int) (player.getDuration() - player.getCurrentPosition());
            } else {
                if (timePostion != 1 && timePostion != 0) mtime = mtime - 1000;
            }
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, mtime));
            // While time remains it reposts itself one second later. At zero it pauses, clears the
            // timer choice and marks the timer as expired.
            if (mtime != 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                AppInfo.timePostion = 0;
                //正在播放
                timeOut = 2;
                mHandler.removeCallbacks(timeOutRun);
            }
        }
    };
    /**
     * setOutTime sets 0 or 1, timeOutRun sets 2 when it expires, and the completion listener's
     * timer branch sets it back to 0.
     */
    int timeOut = 0;//当前定时状态0：关闭，1：开启，倒计时中，2：正在播放

    /**
     * Ids of the neighbouring courses from the last course response. An empty string means there
     * is none, and nextMusic and the two *MusicActivity methods check for that.
     */
    String nextId = "";
    String lastId = "";

    /**
     * Returned by getPlayState, which compares the course in the player (service.cid) with the one
     * the screen selected (service.activity_cid).
     */
    public static final int PLAY_STAT_PLAYING = 1;  //正在播放选中的课程
    public static final int PLAY_STAT_PAUSE = 2;  //选中的课程暂停
    public static final int PLAY_STAT_NO_LOAD = 3;    //选中的课程还没加载到播放器或者在播放的是其他的课程

    /**
     * Supplies the Context and the cid and activity_cid strings that getPlayState compares.
     */
    MusicService service;
    MusicNotification musicNotification;

    /**
     * Starts the progress loop one second after construction; it keeps running until destroy.
     */
    public ServerPresenter(MusicService service) {
        this.service = service;
        mHandler.removeCallbacks(mRunable);
        mHandler.postDelayed(mRunable, 1000);
        musicNotification = new MusicNotification(service);
    }


    /**
     * 开课接口
     */
    public void initNetData(String cid) {
        // Raised while the request is in flight. onFinished clears it whether the call succeeded
        // or failed.
        AppInfo.isOpenNet = true;
        RequestParams mParams;
        mParams = new RequestParams(Api.GET_COURSE_BY_ID);
        mParams.addParameter("cid", cid);
        // Sends "noExist" as the uid when no user is stored.
        mParams.addParameter("uid", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        mParams.addParameter("os", 1);
        mParams.addParameter("terminal", 0);
        mParams.addParameter("type", SPUtil.getInstance().getAlbumType());
        mParams.addParameter("typeId", SPUtil.getInstance().getAlbumId());
        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                // The response carries "recode", "data" and "msg". A non-null data string is
                // handled as success without looking at recode.
                JSONObject json = JSON.parseObject(result);
                String dataJson = json.getString("data");
                int recode = json.getIntValue("recode");
                if (dataJson != null) {
                    JSONObject jsonStr = JSON.parseObject(dataJson);
                    //本期课程列表
                    String course2 = jsonStr.getString("courselist");
                    JSON.parseArray(course2, CourseList.class);
                    //课程数据
                    String courseStr = jsonStr.getString("course");
                    CourseList newCourse = JSON.parseObject(courseStr, CourseList.class);
                    String albumAuthor = jsonStr.getString("albumAuthor");
                    newCourse.setAlbumAuthor(albumAuthor);
                    //本期课程是否收藏
                    Integer ilike = jsonStr.getInteger("isLike");
                    String isLive = jsonStr.getString("isLive");
                    String fileUrlStr = jsonStr.getString("fileUrl");
                    boolean serviceBtnShowYn = jsonStr.getBoolean("serviceBtnShowYn");
                    String type = jsonStr.getString("type");

                    // The file URL base goes into static fields on CourseList and on Relation, so
                    // it is shared by all their instances.
                    CourseList.Fileurl = fileUrlStr;


                    // The value "noData" means no live session. Any other value is stored as the
                    // course's live id.
                    if (!isLive.equals("noData")) {
                        newCourse.setLiveId(isLive);
                    }

                    // A missing isLike is stored as 0.
                    newCourse.setIsLike(ilike == null ? 0 : ilike);
                    newCourse.setType(type);

                    String publicContent = jsonStr.getString("publicContent");
                    // A missing public content is replaced with "", so the concatenation below
                    // does not append the text "null".
                    publicContent = publicContent == null ? "" : publicContent;
                    String courseContent = newCourse.getCourseContent();
                    newCourse.setCourseContent(courseContent + publicContent);

                    newCourse.setServiceBtnShowYn(serviceBtnShowYn);
                    List<Relation> relationList = JSON.parseArray(jsonStr.getString("relationList"), Relation.class);
                    newCourse.setRelationList(relationList);
                    Relation.Fileurl = fileUrlStr;
                    // Order matters here. course must be set before replay writes the new record
                    // and before loadPlay reads the course id.
                    if (newCourse != null) {
                        nextId = jsonStr.getString("next");
                        lastId = jsonStr.getString("last");
                        course = newCourse;
                        // Marks this course as the one in the player; getPlayState compares it
                        // with activity_cid.
                        service.cid = course.getId();
                        // Overwrites the saved record with position 0 for this course, so the
                        // following onPrepared seeks to the start.
                        replay();
                        loadPlay(course.getCourseAudioUrl());
                        // Records the course in local history through DaoManager.
                        DaoManager.getInstance().insertHistoryUser(course.getId(), 0);
                    }
                } else {
                    // With no data and recode 2, the player is cleared and the UI is told there is
                    // nothing to play. Other codes do the same but first show the server's msg, or
                    // a fixed text when msg is empty.
                    if (recode == 2) {
                        if (player != null) {
                            player.stop();
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
                            player.reset();
                        }
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL));
                    } else {
                        String msg = json.getString("msg") == null || json.getString("msg").equals("") ? "系统问题" : json.getString("msg");
                        BaseActivity.showMessage(x.app(), msg);
                        if (player != null) {
                            player.stop();
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
                            player.reset();
                        }
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL));
                    }
                }
                // Any parsed server response, including an error code, clears the network-error
                // flag; onError is what sets it.
                AppInfo.isMusicNetError = false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a transport failure it shows a message, sets the error flag, clears the
                // player and posts ACTIVITY_MUSIC_NULL_WIFI.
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
                AppInfo.isOpenNet = false;
            }
        });
        // Posted right after the course request is queued, without waiting for its result.
        addStatistics(cid);
    }

    /**
     * If the selected course is already in the player, it only re-sends the course and position to
     * the screen. Otherwise it fetches and loads the course. For example, a paused course gets
     * LOAD_DATA followed by PAUSE with its duration and position.
     */
    public void loadMusic(String cid) {
        switch (getPlayState()) {
            case PLAY_STAT_PLAYING:
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SEEK, (int) player.getDuration(), (int) player.getCurrentPosition(), course));
                break;
            case PLAY_STAT_PAUSE:
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, (int) player.getDuration(), (int) player.getCurrentPosition(), course));
                break;
            case PLAY_STAT_NO_LOAD:
                initNetData(cid);
                break;
        }
    }

    /**
     * Sets the isplay flag on the loaded course and re-posts it. For PLAY_STAT_NO_LOAD nothing is
     * sent.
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
        }
    }

    /**
     * Worked example: a prepared, paused player with activity_cid "a" and cid "a" gives
     * PLAY_STAT_PAUSE, while cid "b" gives PLAY_STAT_NO_LOAD. equals is called on
     * service.activity_cid, so it must not be null.
     */
    public int getPlayState() {
        if (player != null && isload && player.isPlaying()) {//当前正在播放
            if (service.activity_cid.equals(service.cid)) {//并且是当前选中的课程
                return PLAY_STAT_PLAYING;
            } else {
                return PLAY_STAT_NO_LOAD;
            }
        } else if (player != null && isload) {//当前暂停了
            if (service.activity_cid.equals(service.cid)) {//并且是当前选中的课程
                return PLAY_STAT_PAUSE;
            } else {
                return PLAY_STAT_NO_LOAD;
            }
        } else if (player != null && service.activity_cid.equals(service.cid) && course != null) {//还没load播放器
            Log.e("s", "s");
            return PLAY_STAT_PLAYING;
        } else {
            Log.e("s", "s");
            return PLAY_STAT_NO_LOAD;
        }
    }

    public CourseList getData() {
        return course;
    }

    /**
     * Removes both repeating tasks and any other pending posts, gives up audio focus, shuts down
     * the cache proxy, and stops and releases the player.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mAm != null) mAm.abandonAudioFocus(myOnAudioFocusChangeListener);
        if (mProxy != null) mProxy.shutdown();
        if (player != null) {
            player.stop();
            player.release();
        }
    }


    /**
     * 音频播放
     */
    public void loadPlay(String path) {
        try {
            // The course is posted before the network check, so the screen shows it even when
            // playback is blocked.
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
            String cid = course.getId();
            // With connection type 0 and the dialog flag false, the dialog gets the course id in
            // the "cid" extra. The method then returns before touching the player or attaching
            // listeners.
            if (NetTools.getConnectedType(service) == 0 && !AppInfo.SHOW_WIFI_DILAOG) {
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                Intent intent = new Intent(service, NoWifiDialog.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("cid", cid);
                service.startActivity(intent);
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
                return;
            }
            musicNotification.CreateMusicNotifi(false);

            // Cleared before the new source loads; onPrepared sets it again.
            isload = false;
            if (player == null) player = new IjkMediaPlayer();
            if (mAm == null) {
                mAm = (AudioManager) service.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                myOnAudioFocusChangeListener = new MyOnAudioFocusChangeListener();
            }
            if (mProxy == null)
                mProxy = new HttpProxyCacheServer.Builder(service)
                        .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                        .build();
            // stop and reset bring a reused player back to idle so a new data source can be set.
            player.stop();
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
            // These are format, player and codec tuning options for the native player. They are
            // set before the data source so that this load uses them.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 30L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L);
            // The native-invoke hook returns true for every callback.
            player.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
                               @Override
                               public boolean onNativeInvoke(int what, Bundle bundle) {
                                   return true;
                               }
                           }
            );

            // SoundTouch is turned on only below Android M (API 23).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0L);
            else player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);

            // Applies the saved speed to the player before it is prepared.
            setSpeed();

            // The "ijkhttphook:" prefix routes the URL through IjkPlayer's HTTP hook protocol.
            player.setDataSource("ijkhttphook:" + path);
            // prepareAsync returns at once. MyOnPreparedListener does the resume seek and starts
            // playback once focus is granted.
            player.prepareAsync();
            player.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Each of the five catch blocks reports the failure to the UI as a pause and does
            // nothing else.
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
        } catch (SecurityException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
        } catch (IOException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
        }

        // The listeners are attached again on every loadPlay call, replacing those set on the same
        // player before.
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // The normal path runs only when the timer has not expired (timeOut 2) and the
                // end-of-course timer (timePostion 1) is not set. Otherwise the timer branch below
                // runs.
                if (timeOut != 2 && AppInfo.timePostion != 1) {
                    // Mode 0 asks the screen to open the next course. Mode 1 posts a pause at
                    // position 0 and rewinds. Mode 2 resets the saved record and reloads the same
                    // URL.
                    if (AppInfo.playType == 0) {//自动播放
                        isload = false;
                        nextMusic();
                    } else if (AppInfo.playType == 1) {//重复播放
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, (int) player.getDuration(), 0));
                        seekTo(0);
                    } else if (AppInfo.playType == 2) {//重新播放
                        replay();
                        loadPlay(course.getCourseAudioUrl());
                    }
                } else {
                    // Clears the countdown and the timer choice, rewinds, and tells the UI the
                    // timer is at 0 and playback is paused.
                    mtime = 0;
                    timeOut = 0;
                    seekTo(0);
                    AppInfo.timePostion = 0;
                    mHandler.removeCallbacks(timeOutRun);
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, mtime));
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, (int) player.getDuration(), 0));
                }
            }
        });

        // On any player error the native player is released and the field nulled, so the next
        // loadPlay creates a fresh one.
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                mp.release();
                player = null;
                // Resets the saved record to position 0, which needs course to be set.
                replay();
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
                isload = false;
                return true;
            }
        });

        player.setOnPreparedListener(new MyOnPreparedListener());
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                // Turns the buffered percentage into milliseconds. A duration of 200,000 ms gives
                // a step of 2000, and 40 percent gives 80,000 buffered, so a position of 90,000
                // counts as loading. Integer division makes the step 0 for durations under 100 ms.
                if (iMediaPlayer.isPlaying()) {
                    int duration = (int) iMediaPlayer.getDuration();
                    int step = duration / 100;
                    int bufferedPosition = step * i;
                    int currentPosition = (int) iMediaPlayer.getCurrentPosition();
                    // 播放位置超过缓冲位置时视为正在加载
                    if (currentPosition > bufferedPosition) {
                        isLoadUpdata = false;
                    } else {
                        isLoadUpdata = true;
                    }

                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PREPARE, currentPosition > bufferedPosition));
                }
            }
        });
    }

    /**
     * The index comes from SPUtil.getSpeed and must be 0 to 6 to stay inside speeds.
     */
    public void setSpeed() {
        int speed = SPUtil.getInstance().getSpeed();
        if (player != null) player.setSpeed(speeds[speed]);
    }

    /**
     * Reads AppInfo.timePostion, which must be 0 to 6 to stay inside times. For example, 4 gives
     * 60 * 60 * 1000 = 3,600,000 ms and the tick starts at once, while 0 turns the timer off and
     * posts 0.
     */
    public void setOutTime() {
        int i = AppInfo.timePostion;
        // Removing first leaves only one countdown queued when the choice changes.
        mHandler.removeCallbacks(timeOutRun);
        mtime = times[i] * 60 * 1000;

        if (i == 0) {
            timeOut = 0;
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, 0));
        } else {
            mHandler.post(timeOutRun);
            timeOut = 1;
        }
    }

    /**
     * replay first resets the saved position to 0. If there is a next id, the screen is asked to
     * open that course, and nextMusicActivity pauses playback. Otherwise the player rewinds, is
     * marked loaded and is reported as paused.
     */
    private void nextMusic() {
        replay();
        if (!nextId.equals(""))
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NEXT, nextMusicActivity()));
        else {
            if (player != null) {
                player.seekTo(0);
                isload = true;
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
            }
        }
    }

    MyOnAudioFocusChangeListener myOnAudioFocusChangeListener;

    /**
     * Returns a CourseList that carries only the next id, or null when there is none. It pauses
     * playback as a side effect.
     */
    public CourseList nextMusicActivity() {
        CourseList list = null;
        if (!nextId.equals("")) {
            list = new CourseList();
            list.setId(nextId);
            pause();
        }
        return list;
    }

    /**
     * Works like nextMusicActivity but uses lastId, the previous course.
     */
    public CourseList lastMusicActivity() {
        CourseList list = null;
        if (!lastId.equals("")) {
            list = new CourseList();
            list.setId(lastId);
            pause();
        }
        return list;
    }

    /**
     * Set only when a focus loss paused playback, so that only such pauses are resumed when focus
     * comes back.
     */
    boolean isFocus = false;

    /**
     * With a player that is not playing, it requests focus and resumes. When the player is null or
     * already playing, it reloads the course URL through loadPlay instead.
     */
    public void play() {
        if (player != null && !player.isPlaying()) {
            mAm.requestAudioFocus(myOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            player.start();
            musicNotification.CreateMusicNotifi(true);
        } else loadPlay(course.getCourseAudioUrl());
    }

    public void pause() {
        if (player != null) {
            // Posts the position before pausing, so the UI shows where playback stopped.
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, (int) player.getDuration(), (int) player.getCurrentPosition()));
            player.pause();
            musicNotification.CreateMusicNotifi(false);
        }
    }

    /**
     * Writes a record for the current course with duration 100 and position 0, so the next
     * onPrepared for this course seeks to the start.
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

    public void seekTo(int position) {
        // Does nothing when there is no player.
        if (player != null) player.seekTo(position);
    }

    /**
     * Runs when prepareAsync completes.
     */
    class MyOnPreparedListener implements IMediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            AppInfo.isMusicNetError = false;

            // Without a stored user, playback is held paused and isload stays false.
            if (SPUtil.getInstance().getUser() == null) {
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                return;
            }

            isload = true;
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_SUCCESS));
            // For example, a record {"id":"a","currentPosition":42000} with service.cid "a" seeks
            // to 42 seconds. A record for another course is ignored.
            String jsonobject = SPUtil.getInstance().getMusic();

            // 同一课程时从上次保存的位置继续播放
            if (!jsonobject.equals("")) {
                JSONObject music = JSON.parseObject(jsonobject);
                String activity_cid = music.getString("id");
                if (service.cid.equals(activity_cid)) {
                    int currentPosition = music.getInteger("currentPosition");
                    seekTo(currentPosition);
                }
            }
            // Playback starts only if focus is granted. Otherwise the prepared player waits for a
            // later play() call.
            if (mAm.requestAudioFocus(myOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mp.start();
                musicNotification.CreateMusicNotifi(true);
            }
        }
    }

    /**
     * Pauses on a full or transient loss and resumes on regain only when the loss caused the
     * pause. Ducking is ignored.
     */
    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    //重新获得焦点
                    if (isFocus) {
                        ServerPresenter.this.play();
                        isFocus = false;
                    }
                    break;

                // LOSS has no break, so it falls through and is handled the same way as
                // LOSS_TRANSIENT.
                case AudioManager.AUDIOFOCUS_LOSS:
                    //完全失去焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //暂时丧失焦点
                    if (player != null && player.isPlaying()) {
                        isFocus = true;
                        pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //瞬间失去焦点，此时若是有新音源也要播放，则可忽略焦点失去的情况
                    break;
            }
        }
    }

    /**
     * Reports a course view only when a user is stored. Every callback is empty, so the outcome is
     * never used.
     */
    public void addStatistics(String cid) {
        if (SPUtil.getInstance().getUser() == null) {
            return;
        }
        RequestParams params = new RequestParams(Api.GETLOGISTICOURSE);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("courseId", cid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {}

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

}
