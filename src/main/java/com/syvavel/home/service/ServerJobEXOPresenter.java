/*
 * Plays one course's audio at a time through an ExoPlayer audio renderer, reports every change to
 * the screens as MusicEventObj events on EventBus, and saves the current course and position as
 * one JSON string through SPUtil. A course arrives via initNetData, which fetches it by id and
 * hands its audio URL to loadPlay. loadPlay rebuilds the player, and the first READY after that
 * asks for audio focus, starts playback and seeks back to any saved position for the same id. One
 * Handler runs two one-second loops on the thread that built this object: mRunable publishes
 * progress and saves state while playing, and timeOutRun counts down the sleep timer. When a track
 * ends, handlePlayCompletion chooses between the timer, list advance, repeat and reload. The
 * methods share the fields course, isload, isFocus, nextId and lastId, and destroy stops both
 * loops and releases the player.
 */
package com.syvavel.home.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.upstream.cache.Cache;
import com.google.android.exoplayer.util.Util;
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

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *
 * 功能 : 音频播放及播放状态保存的控制类
 */
public class ServerJobEXOPresenter {

    //播放的数据
    CourseList course = null;
    /**
     * Used as the Context for network checks, intents and the notification, and its cid and
     * activity_cid fields decide whether the screen and the player show the same course.
     */
    MusicJobService service;
    //加载状态更新
    boolean isload = false;
    /**
     * Written by handleBuffering: true while the playhead is inside the buffered part.
     */
    boolean isLoadUpdata = true;
    //用于存储音频的map
    JSONObject jsonObject = new JSONObject();
    /**
     * Built on the thread that constructs the presenter, so both runnables and their player calls
     * run on that thread's looper.
     */
    Handler mHandler = new Handler();
    //每秒更新播放进度并保存播放状态
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {

            // Does work only while a track is loaded. Each tick while READY and playing, it
            // publishes position and duration, raises the no-wifi dialog when the connection type
            // is 0 and SHOW_WIFI_DILAOG is false, and saves state through putMusic when the course
            // has a non-empty id. The saved position therefore lags the real one by up to about a
            // second.
            if (exoPlayer != null && isload) {
                try {
                    int state = exoPlayer.getPlaybackState();
                    if (state == ExoPlayer.STATE_READY) {
                        if (exoPlayer.getPlayWhenReady()) {
                            // The prepare flag is the inverse of AudioManager.isMusicActive, so
                            // the screen shows loading while the player is meant to play but no
                            // audio is coming out.
                            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PREPARE, !mAm.isMusicActive()));
                            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SEEK, (int) exoPlayer.getDuration(), (int) exoPlayer.getCurrentPosition(), course));
                            if (NetTools.getConnectedType(service) == 0) {
                                if (!AppInfo.SHOW_WIFI_DILAOG) {
                                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                                    Intent i = new Intent(service.getApplication(), NoWifiDialog.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    service.getApplication().startActivity(i);
                                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
                                }
                            }
                            if (!(course.getId() == null || course.getId().equals(""))) {
                                putMusic();
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }


            }
            // Re-posted on every run whether or not anything was done, so the loop keeps going
            // until destroy removes it.
            mHandler.postDelayed(this, 1000);
        }
    };
    //播放数度
    float[] speeds = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};

    //停止播放的时间
    int[] times = {0, 1, 10, 30, 60, 90, 120};
    /**
     * Milliseconds left on the sleep timer. setOutTime sets it and timeOutRun counts it down.
     */
    int mtime = 0;

    //时间控制
    int timeOut = 0;
    //是否获取焦点
    boolean isFocus = false;
    //清除播放控制
    Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            // timePostion indexes times: 0 means no timer, 1 means stop at the end of the current
            // track, and each other index is a number of minutes.
            int s = AppInfo.timePostion;
            if (s == 1 && exoPlayer != null) {
                // For index 1 the remaining time is worked out again on every tick from the track
                // itself. For example, duration 300000 at position 120000 gives 180000.
                mtime = (int) (exoPlayer.getDuration() - exoPlayer.getCurrentPosition());
            } else if (s != 1 && s != 0) {
                // Other indices count down 1000 per tick. setOutTime starts them at a multiple of
                // 60000, so they reach exactly 0. Index 2 gives 600000 ms, which is 600 ticks.
                mtime = mtime - 1000;
            }
            // Each tick sends the remaining milliseconds to the screen, including the final 0.
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, mtime));
            if (mtime != 0) {
                //一秒后再次执行
                mHandler.postDelayed(this, 1000);
            } else {
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                AppInfo.timePostion = 0;
                // A value of 2 marks the timer as expired. The next track end then goes to the
                // timer branch of handlePlayCompletion instead of moving on.
                timeOut = 2;
                mHandler.removeCallbacks(timeOutRun);
            }
        }
    };
    //下一首
    String nextId = "";
    //上一首
    String lastId = "";
    //播放通知栏
    MusicNotification musicNotification;
    //媒体焦点
    private AudioManager mAm;
    //媒体焦点监听
    MyOnAudioFocusChangeListener myOnAudioFocusChangeListener;

    /**
     * The three results of getPlayState. loadMusic and getPlayStat branch on them.
     */
    public static final int PLAY_STAT_PLAYING = 1;
    public static final int PLAY_STAT_PAUSE = 2;
    public static final int PLAY_STAT_NO_LOAD = 3;

    //添加新的播放器属性
    private ExoPlayer exoPlayer;
    private MediaCodecAudioTrackRenderer audioRenderer;
    private Cache audioCache;
    private static final long MAX_CACHE_SIZE = 1024 * 1024 * 1024;
    private static final String CACHE_DIR_NAME = "exo_audio_cache";
    public ServerJobEXOPresenter(MusicJobService service) {
        this.service = service;
        mHandler.removeCallbacks(mRunable);
        // The progress loop starts as soon as the presenter exists, before any course is loaded.
        // It idles until isload becomes true.
        mHandler.postDelayed(mRunable, 1000);
        musicNotification = new MusicNotification(service);
        mAm = (AudioManager) service.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        myOnAudioFocusChangeListener = new MyOnAudioFocusChangeListener();
        // The player is created last because its listener refers to mAm, the focus listener and
        // the notification, which are all set above.
        initExoPlayer();
    }

    private void initExoPlayer() {
        // An ExoPlayer built with a renderer count of 1, which matches the single audio renderer
        // that loadPlay passes to prepare.
        exoPlayer = ExoPlayer.Factory.newInstance(1);
        exoPlayer.addListener(new ExoPlayer.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case ExoPlayer.STATE_BUFFERING:
                        // BUFFERING only updates the loading indicator and leaves isload
                        // unchanged, so the READY that follows a seek is not treated as a first
                        // load.
                        handleBuffering();
                        break;
                    case ExoPlayer.STATE_IDLE:
                        // IDLE clears isload, so the next READY after a prepare counts as the
                        // first one.
                        isload = false;
                        break;
                    case ExoPlayer.STATE_READY:
                        // Seeks also pass through BUFFERING and back to READY. Without this flag,
                        // every restoring seek would trigger another focus request and another
                        // seek.
                        boolean firstReady = !isload;
                        isload = true;
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_SUCCESS));
                        // Focus is requested on the first READY after a load. If it is denied, playback
                        // never starts and no position is restored.
                        int ret = firstReady ? mAm.requestAudioFocus(myOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) : AudioManager.AUDIOFOCUS_REQUEST_FAILED;
                        if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            // Focus is now held, so no resume is pending from an earlier focus
                            // loss.
                            isFocus = false;
                            // 准备完成后立即开始播放
                            exoPlayer.setPlayWhenReady(true);
                            musicNotification.CreateMusicNotifi(true);

                            // 恢复之前播放位置
                            String musicStr = SPUtil.getInstance().getMusic();
                            if (!musicStr.equals("")) {
                                JSONObject jsonObject = JSON.parseObject(musicStr);
                                String id = jsonObject.getString("id");
                                boolean state = service.cid.equals(id);
                                if (state) {
                                    int currentPosition = jsonObject.getInteger("currentPosition");
                                    seekTo(currentPosition);
                                } else {
                                    putMusic();
                                }
                            } else {
                                putMusic();
                            }
                        }
                        break;
                    case ExoPlayer.STATE_ENDED:
                        // Only the end the track played to. A later change of playWhenReady to false
                        // (the pauses in the completion handling) reports ENDED again.
                        if (playWhenReady) {
                            // Branches on the timer state and AppInfo.playType.
                            handlePlayCompletion();
                        }
                        break;
                }
            }

            @Override
            public void onPlayWhenReadyCommitted() {

            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // The player is rebuilt idle and the saved progress is set back to 0 for the
                // current course, so the next load starts from the beginning. The method expects
                // course to be non-null at this point.
                Log.e("ExoPlayerError", "Error: " + e.getMessage());
                // 错误后重新初始化播放器
                resetPlayer();
                // 重置保存的播放进度
                replay();
                // 通知UI更新状态
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
                isload = false;
            }
        });
    }
    // 处理播放完成逻辑
    private void handlePlayCompletion() {
        // The timer is checked before playType. An expired timer, or the end-of-track mode at
        // index 1, stops playback even in list or repeat modes.
        if (timeOut == 2 || AppInfo.timePostion == 1) {
            // 处理定时结束逻辑
            mtime = 0;
            timeOut = 0;
            // playWhenReady is cleared before the seek, so rewinding to 0 leaves the track paused.
            exoPlayer.setPlayWhenReady(false);
            seekTo(0);
            AppInfo.timePostion = 0;
            mHandler.removeCallbacks(timeOutRun);
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, mtime));
            EventBus.getDefault().post(new MusicEventObj(
                    MusicEventObj.ACTIVITY_MUSIC_PAUSE,
                    (int) exoPlayer.getDuration(),
                    0
            ));
        } else if (AppInfo.playType == 0) {
            // 列表循环模式
            isload = false;
            // nextMusic resets the saved progress, then either asks the screen to load the next id
            // or rewinds and pauses when there is none.
            nextMusic();
        } else if (AppInfo.playType == 1) {
            // 单曲重复
            EventBus.getDefault().post(new MusicEventObj(
                    MusicEventObj.ACTIVITY_MUSIC_PAUSE,
                    (int) exoPlayer.getDuration(),
                    0
            ));
            // playWhenReady is still true, so seeking back to 0 replays the same track on the same
            // player without reloading it.
            seekTo(0);
        } else if (AppInfo.playType == 2) {
            // 再次播放
            replay();
            // Progress is reset to 0 first. The reload's first READY then finds the same id with
            // position 0 and starts from the beginning.
            loadPlay(course.getCourseAudioUrl());
        }
    }

    private void handleBuffering() {
        // A paused player buffering sends no loading events.
        if (!exoPlayer.getPlayWhenReady()) {
            return;
        }
        int bufferedPercentage = exoPlayer.getBufferedPercentage();
        long duration = exoPlayer.getDuration();
        // The cast applies to duration before the division. For example, 200000 ms at 40 percent
        // gives 200000 / 100 * 40 = 80000.
        int bufferedPosition = (int) duration / 100 * bufferedPercentage;

        int currentPosition = (int) exoPlayer.getCurrentPosition();
        // With the playhead at 90000 and 80000 buffered, isLoadUpdata is false and the event tells
        // the screen to show loading.
        isLoadUpdata = currentPosition <= bufferedPosition;
        EventBus.getDefault().post(new MusicEventObj(
                MusicEventObj.ACTIVITY_MUSIC_PREPARE,
                currentPosition > bufferedPosition
        ));
    }



    //进入截面进行初始化或者播放其他音频时的初始化
    public void initNetData(String id) {
        // Marks a course request as in flight. onFinished clears it after either success or error.
        AppInfo.isOpenNet = true;
        RequestParams requestParams = new RequestParams(Api.GET_COURSE_BY_ID);
        requestParams.addParameter("cid",id);
        // When no user is stored, "noExist" is sent as the user id.
        requestParams.addParameter("uid",SPUtil.getInstance().getUser() != null?SPUtil.getInstance().getUser().getId():"noExist");
        requestParams.addParameter("os",1);
        requestParams.addParameter("terminal",0);
        requestParams.addParameter("type",SPUtil.getInstance().getAlbumType());
        requestParams.addParameter("typeId",SPUtil.getInstance().getAlbumId());

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(s);
                String str = jsonObject.getString("data");
                int code = jsonObject.getIntValue("recode");

                // A missing data field means the server sent only recode and msg. Code 2 stops the
                // player, and any other code shows the message.
                if(str != null){
                        JSONObject rootDataObject = JSON.parseObject(str);
                        CourseList c = JSON.parseObject(rootDataObject.getString("course"),CourseList.class);
                    //作者
                    c.setAlbumAuthor(rootDataObject.getString("albumAuthor"));
                    Integer isLike = rootDataObject.getInteger("isLike");
                    String liveId = rootDataObject.getString("isLive");
                    String fileUrl = rootDataObject.getString("fileUrl");
                    boolean serviceBtnShowYn = rootDataObject.getBoolean("serviceBtnShowYn");
                    String courseType = rootDataObject.getString("type");
                    // Fileurl is a class-level field on both CourseList and Relation, so every
                    // instance sees the URL from the latest response.
                    CourseList.Fileurl = fileUrl;
                    // The value "noData" means no live id, so the course's own live id is kept.
                    if(!liveId.equals("noData")){
                        c.setLiveId(liveId);
                    }
                    if(isLike == null){
                        isLike = 0;
                    }
                    c.setIsLike(isLike);
                    c.setType(courseType);
                    //后台返回的数据
                    String publicContent = rootDataObject.getString("publicContent");
                    // A null publicContent becomes empty, so appending it to the course content
                    // adds nothing.
                    if(publicContent == null){
                        publicContent = "";
                    }
                    //课程内容后追加公共内容
                    c.setCourseContent(c.getCourseContent()+publicContent);
                    c.setServiceBtnShowYn(serviceBtnShowYn);
                    // Related items are parsed from their own JSON string inside the same data
                    // object.
                    c.setRelationList(JSON.parseArray(rootDataObject.getString("relationList"), Relation.class));
                    Relation.Fileurl = fileUrl;
                    //放入播放器
                    if(c != null){
                        //赋值上一首下一首
                        nextId = rootDataObject.getString("next");
                        lastId = rootDataObject.getString("last");
                        course = c;
                        // service.cid changes before loadPlay. Both the READY restore and
                        // getPlayState compare against this new id.
                        service.cid = course.getId();
                        //加载播放
                        loadPlay(course.getCourseAudioUrl());
                        // Each successful fetch records the course in the local history table.
                        DaoManager.getInstance().insertHistoryUser(course.getId(),0);
                    }

                }else{
                    if(code == 2){//停止播放
                        resetPlayer();
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL));
                    }else{
                        String msg = jsonObject.getString("msg");
                        // An empty message from the server is replaced with a generic system-error
                        // text before it is shown.
                        if(msg.equals("")){
                            msg = "系统问题";
                        }
                        BaseActivity.showMessage(x.app(),msg);
                        resetPlayer();
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL));
                    }
                }
                // Only a response that arrived clears the network-error flag. onError sets it
                // instead.
                AppInfo.isMusicNetError = false;
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request shows a toast, rebuilds the player idle and tells the screen
                // there is no network.
                BaseActivity.showMessage(x.app(),"网络连接失败，请稍后重试");
                AppInfo.isMusicNetError = true;
                resetPlayer();
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                AppInfo.isOpenNet = false;
            }
        });
        // The statistics request is sent at once and does not wait for the course request.
        addStatistics(id);
    }
    //点击进入截面如果声音就数据进行更新数据 恢复原来播放状态
    public void loadMusic(String id){
        // A course that is already loaded only has its state republished to the screen. A network
        // fetch happens only in the NO_LOAD case.
        int s = getPlayState();
        switch (s){
            case PLAY_STAT_PAUSE:
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA,course));
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, (int) exoPlayer.getDuration(), (int) exoPlayer.getCurrentPosition(),course));
                break;
            case PLAY_STAT_PLAYING:
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA,course));
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SEEK, (int) exoPlayer.getDuration(), (int) exoPlayer.getCurrentPosition(),course));
                break;
            case PLAY_STAT_NO_LOAD:
                //请求数据最后在此出进行播放
                initNetData(id);
                break;
        }
    }
    //获取播放状态
    public void getPlayStat(){
        int s = getPlayState();
        switch (s){
            case PLAY_STAT_PAUSE:
                // Both branches expect course to be set, which getPlayState guarantees for PAUSE
                // and PLAYING. NO_LOAD posts nothing.
                course.setIsplay(false);
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA,course));
                break;
            case PLAY_STAT_PLAYING:
                course.setIsplay(true);
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA,course));
                break;
        }
    }
    //计算当前播放状态
    public int getPlayState(){
        int result = PLAY_STAT_NO_LOAD;
        //可以播放同时正在播放
        if (exoPlayer != null && isload && exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() == ExoPlayer.STATE_READY){
            // If the screen shows a different course, the result is NO_LOAD, so loadMusic fetches
            // the course the screen asked for.
            boolean state = service.activity_cid.equals(service.cid);
            if(state){
                result = PLAY_STAT_PLAYING;
            }else{
                result = PLAY_STAT_NO_LOAD;
            }
        }else if(exoPlayer != null && isload){
            boolean state = service.activity_cid.equals(service.cid);
            if(state){
                result = PLAY_STAT_PAUSE;
            }else{
                result = PLAY_STAT_NO_LOAD;
            }
        }else if(exoPlayer != null && service.activity_cid.equals(service.cid) && course != null){
            result = PLAY_STAT_PLAYING;
        }else{
            result = PLAY_STAT_NO_LOAD;
        }
        return result;
    }
    //获取当前课程
    public CourseList getData(){
        return course;
    }
    //释放播放器并移除定时任务
    public void destroy(){
        if (exoPlayer != null) {
            exoPlayer.stop();
            // The field is set to null afterwards, so later ticks, putMusic and seekTo skip their
            // player calls.
            exoPlayer.release();
            exoPlayer = null;
        }
        mHandler.removeCallbacks(mRunable);
        mHandler.removeCallbacks(timeOutRun);
        // Focus is given up last, after both loops have stopped.
        mAm.abandonAudioFocus(myOnAudioFocusChangeListener);
    }

    private void resetPlayer() {
        if (exoPlayer != null) {
            exoPlayer.stop();
            // Releasing the old player stops its listener, and initExoPlayer attaches a new
            // listener to a fresh idle player.
            exoPlayer.release();
        }
        initExoPlayer();
        // Cleared after the rebuild, so the next READY counts as a first load.
        isload = false;
    }

    //播放
    public void loadPlay(String url) {
        try {
            // The screen gets the course before the network check, even if the load stops at the
            // no-wifi dialog.
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA,course));
            final String  id = course.getId();
             // With connection type 0 and SHOW_WIFI_DILAOG false, nothing is loaded. A pause is
             // posted and the dialog starts with the course id as an extra.
             if(NetTools.getConnectedType(service) == 0){
                 if(!AppInfo.SHOW_WIFI_DILAOG){
                     EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                     Intent i = new Intent(service,NoWifiDialog.class);
                     i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     i.putExtra("cid",id);
                     service.startActivity(i);
                     EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
                     return;
                 }
             }

            musicNotification.CreateMusicNotifi(false);
            isload = false;
            // Each load starts from a new player, so no renderer or position carries over from the
            // previous track.
            resetPlayer();

            DefaultUriDataSource dataSource = new DefaultUriDataSource(
                    service,
                    Util.getUserAgent(service, "SyvavelAudioApp")
            );

            Uri uri = Uri.parse(url);
            ExtractorSampleSource sampleSource = new ExtractorSampleSource(
                    uri,
                    dataSource,
                    new DefaultAllocator(65536),
                    10 * 1024 * 1024 // 设置缓冲区大小
            );

            // The renderer is assigned before setSpeed, which does nothing while audioRenderer is
            // null.
            audioRenderer = new MediaCodecAudioTrackRenderer(
                    sampleSource,
                    MediaCodecSelector.DEFAULT,
                    null,
                    true
            );

            setSpeed();

            // 准备播放器
            exoPlayer.prepare(audioRenderer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //进行播放器播放速度
    public void setSpeed(){
        // The stored index maps into speeds. Index 4 gives 1.5f and index 2 gives normal speed.
        int position = SPUtil.getInstance().getSpeed();
        // Only a stored index within the bounds of speeds, 0..6, is used. The renderer keeps the
        // speed, so one set before prepare holds from the start.
        if (exoPlayer != null && audioRenderer != null && position >= 0 && position < speeds.length
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            exoPlayer.sendMessage(audioRenderer, MediaCodecAudioTrackRenderer.MSG_SET_PLAYBACK_PARAMS,
                    new PlaybackParams().setSpeed(speeds[position]));
        }
    }
    //进行设置定时器时间
    public void setOutTime(){
        int s = AppInfo.timePostion;
        // Any running countdown is removed first, so choosing a new timer never runs two at once.
        mHandler.removeCallbacks(timeOutRun);
        // Converts minutes to milliseconds. Index 4 gives 60 * 60 * 1000 = 3600000. For index 1
        // this value is replaced on the first tick by the time left in the track.
        mtime = times[s]* 60 * 1000;
        if(s == 0){
            timeOut = 0;
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME,0));
        }else{
            // Posting without a delay runs the first tick at once, so the screen shows the new
            // remaining time straight away.
            mHandler.post(timeOutRun);
            timeOut = 1;
        }

    }
    //进行音频状态的保存
    public void putMusic(){
        // Nothing is saved before a course is fetched or after destroy.
        if(course == null || exoPlayer == null){
            return;
        }
        // The shared jsonObject is cleared so no keys from an earlier write survive. replay uses
        // the same object and the same keys.
        jsonObject.clear();
        String id = course.getId();
        int duration = (int) exoPlayer.getDuration();
        int dbValue = (int) exoPlayer.getCurrentPosition();
        String courseLogoInside = course.getCourseLogoInside();
        jsonObject.put("id",id);
        jsonObject.put("duration",duration);
        jsonObject.put("currentPosition",dbValue);
        jsonObject.put("courseLogo",courseLogoInside);
        jsonObject.put("num",course.getCourseNumber());
        jsonObject.put("titel",course.getCourseTitle());
        // A single string holds only the latest course, so each save replaces the one before it.
        SPUtil.getInstance().putMusic(jsonObject.toJSONString());

    }
    //获取焦点监听事件
    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Playback resumes only when it was paused by a focus loss, not after the user
                    // paused it.
                    if(isFocus){
                        play();
                        isFocus = false;
                    }
                    break;
                // This case falls through, so permanent and transient loss are handled the same
                // way.
                case AudioManager.AUDIOFOCUS_LOSS:
                    //焦点丢失
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //失去焦点时暂停
                    if(exoPlayer != null){
                        if (exoPlayer.getPlayWhenReady()){
                            // Set before pause(), so pause keeps the focus registration and a
                            // later gain can resume playback.
                            isFocus = true;
                            pause();
                        }
                    }
                    break;
                // Ducking is ignored, and the volume stays the same.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //瞬间失去焦点调低声音
                    break;
            }
        }
    }
    //进行自动播放 : 播放完成后播放下一首
    private void nextMusic(){
        //重置保存的播放进度
        replay();
        // Without a next id, the current track is rewound, paused and marked loaded rather than
        // advancing. playWhenReady is cleared first, or seeking to 0 would start the track again.
        if(!nextId.equals("")){
            // nextMusicActivity pauses and returns a course holding only the next id. The screen
            // then loads it.
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NEXT,nextMusicActivity()));
        }else {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.seekTo(0L);
                // Marked as loaded, so getPlayState reports PAUSE for the rewound track rather
                // than NO_LOAD.
                isload = true;
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
            }
        }
    }
    //进行下一首的播放
    public CourseList nextMusicActivity(){
        CourseList nextCourse = null;
        // With no neighbour id, the method returns null and playback is left untouched. The same
        // rule holds in lastMusicActivity.
        if(!nextId.equals("")){
            nextCourse = new CourseList();
            nextCourse.setId(nextId);
            //发送通知对UI进行更新
            pause();
        }
        return nextCourse;
    }
    //上一首进行播放
    public CourseList lastMusicActivity(){
        CourseList lastCourse = null;
        if(!lastId.equals("")){
            lastCourse = new CourseList();
            lastCourse.setId(lastId);
            //发送通知对UI进行更新
            pause();
        }
        return lastCourse;
    }
    //进行播放的调用
    public void play(){
        //已准备好且处于暂停时直接继续播放,否则重新加载
        if (exoPlayer != null && !exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() == ExoPlayer.STATE_READY) {
            // Only a READY, paused player resumes here. If focus is denied, nothing changes.
            int ret = mAm.requestAudioFocus(myOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                isFocus = false;
                exoPlayer.setPlayWhenReady(true);
                musicNotification.CreateMusicNotifi(true);
            }
        }else {
            // Any other state reloads from the URL, and the READY restore then seeks to the saved
            // position. course must already be set.
            loadPlay(course.getCourseAudioUrl());
        }
    }
    //进行暂停状态的调用
    public void pause(){
        if(exoPlayer != null){
            // Focus is given up on every pause except one caused by focus loss, so the gain
            // callback can still arrive. play() requests it again before resuming.
            if (!isFocus) {
                mAm.abandonAudioFocus(myOnAudioFocusChangeListener);
            }
            // The pause event carries duration and position, so the screen can show where playback
            // stopped.
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE,(int) exoPlayer.getDuration(),(int) exoPlayer.getCurrentPosition()));
            exoPlayer.setPlayWhenReady(false);
            musicNotification.CreateMusicNotifi(false);
        }
    }
    //重置保存的播放进度
    public void replay(){
        // Expects course to be non-null. The saved record gets duration 100 and position 0, so the
        // next READY for the same id seeks to the start.
        String courseLogoInside = course.getCourseLogoInside();
        jsonObject.clear();
        jsonObject.put("id",course.getId());
        jsonObject.put("duration",100);
        jsonObject.put("currentPosition",0);
        jsonObject.put("courseLogo",courseLogoInside);
        jsonObject.put("num",course.getCourseNumber());
        jsonObject.put("titel",course.getCourseTitle());
        SPUtil.getInstance().putMusic(jsonObject.toJSONString());
    }
    //进行拖拽播放
    public void seekTo(int pos){
        if (exoPlayer != null) {
            // Does nothing without a player. Positions are in milliseconds, like those saved by
            // putMusic.
            exoPlayer.seekTo(pos);
        }
    }


    /**
     * The statistics request is fire-and-forget: every callback is empty, and its result never
     * affects playback.
     */
    public void addStatistics(String id){
        RequestParams requestParams = new RequestParams(Api.GETLOGISTICOURSE);
        requestParams.addParameter("userId",SPUtil.getInstance().getUser () != null?SPUtil.getInstance().getUser().getId():"noExist");
        requestParams.addParameter("courseId",id);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
