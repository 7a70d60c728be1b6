/*
 * Holds one process-wide MediaPlayer, created lazily, and drives it through playSound, for clips
 * that start as soon as they are prepared, and load, for class audio that only reports readiness
 * to a MediaAdapter. Both paths stop and reset any existing player before setting new listeners, a
 * data source and prepareAsync, and both track isStop and isPause themselves. Class progress lives
 * in Helper's ClassRecordInfo: pause and stop save the current position while a class plays,
 * completion saves zero, and restartRecordClass reloads the saved source and seeks to the saved
 * position. Playback state changes are posted as PlayStateEvent on the default EventBus.
 */
package com.norroto.syvavel.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.norroto.syvavel.mode.entity.ClassRecordInfo;
import com.norroto.syvavel.mode.event.PlayStateEvent;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.adapter.MediaAdapter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MediaManager {

    /**
     * 是否正在播放课程
     */
    public static boolean isPlayAudioClass;

    /**
     * 是否有播放过课程
     */
    public static boolean hasPlayAudioClass;

    /**
     * 是否暂停
     */
    private volatile static boolean isPause = true;
    /**
     * 是否停止
     */
    private volatile static boolean isStop = true;

    /**
     * The single shared player; null until the first playSound or load and again after release, so
     * getInstance can return null.
     */
    private static MediaPlayer mMediaPlayer;

    public interface OnErrorListener {
        void onError();
    }

    public interface MediaListener {
        void onError();

        void onPrepared();

        void onComplete();

        /**
         * @param percent 下载完成度（0-100）
         */
        void onnBufferingUpdate(int percent);

    }

    /**
     * 返回静态的MediaPlayer
     *
     * @return mMediaPlayer
     */
    public static MediaPlayer getInstance() {
        return mMediaPlayer;
    }

    /**
     * 播放录音
     *
     * @param soundPath
     * @param onCompletionListener
     */
    public static void playSound(final String soundPath,
                                 MediaPlayer.OnCompletionListener onCompletionListener) {
        playSound(soundPath, onCompletionListener, null, null);
    }

    /**
     * 播放录音
     *
     * @param soundPath
     * @param onCompletionListener
     * @param onErrorListener
     */
    public static void playSound(final String soundPath, MediaPlayer.OnCompletionListener onCompletionListener, OnErrorListener onErrorListener) {
        playSound(soundPath, onCompletionListener, onErrorListener, null);
    }

    public static void playSound(final String soundPath, MediaPlayer.OnCompletionListener onCompletionListener, MediaAdapter mediaAdapter) {
        playSound(soundPath, onCompletionListener, null, mediaAdapter);
    }

    /**
     * Each call replaces the player's listeners, so only the latest caller's callbacks fire; the
     * error and prepared callbacks capture soundPath, onErrorListener and mediaAdapter for this
     * call.
     */
    public static void playSound(final String soundPath, MediaPlayer.OnCompletionListener onCompletionListener, final OnErrorListener onErrorListener, final MediaAdapter mediaAdapter) {
        // Double-checked creation: the class lock is taken only while no player exists.
        if (mMediaPlayer == null) {
            synchronized (MediaManager.class) {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
            }
        } else {
            // An existing player is stopped first, which saves class progress if a class is
            // playing, then reset to the idle state, the only state in which setDataSource is
            // allowed.
            stop();
            mMediaPlayer.reset();
        }
        // A clip is not class audio, so later pause or stop calls will not overwrite the saved
        // class position.
        isPlayAudioClass = false;

        try {
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    isStop = true;
                    isPause = true;
                    LogUtil.e("播放音频[" + soundPath + "]错误：" + what + "," + extra);
                    Utils.showToast("播放音频出错");
                    if (onErrorListener != null)
                        onErrorListener.onError();
                    if (mediaAdapter != null)
                        mediaAdapter.onError();
                    // Returning false makes MediaPlayer also invoke the completion listener, so
                    // onCompletionListener runs after an error too.
                    return false;
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback begins 200 ms into the clip rather than at zero.
                    mMediaPlayer.seekTo(200);
                    mMediaPlayer.start();
                    isStop = false;
                    isPause = false;
                    if (mediaAdapter != null)
                        mediaAdapter.onPrepared();
                }
            });
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (mediaAdapter != null)
                        mediaAdapter.onnBufferingUpdate(percent);
                }
            });
            // The caller's completion listener replaces any set by setMediaAdapter, so finishing a
            // clip saves no class position.
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(soundPath);

            // Returns at once; playback starts in onPrepared above, and an asynchronous failure
            // arrives in onError.
            mMediaPlayer.prepareAsync();

        } catch (Exception e) {
            // Synchronous setup failures, such as a bad path in setDataSource, land here instead
            // of in onError and notify both listeners directly.
            LogUtil.e("播放音频[" + soundPath + "]异常：" + e.getMessage());

            if (!TextUtils.isEmpty(soundPath) && !soundPath.endsWith("http") && !soundPath.endsWith("https")) {
                File f = new File(soundPath);
                if (f.exists()) {
                    f.delete();
                }
            }

            if (onErrorListener != null)
                onErrorListener.onError();
            if (mediaAdapter != null)
                mediaAdapter.onError();
            Utils.showToast("播放音频出错");
        }
    }

    /**
     * 加载音频
     *
     * @param path
     */
    public static void load(final String path, final MediaAdapter mediaAdapter) {
        if (mMediaPlayer == null) {
            synchronized (MediaManager.class) {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
            }
        } else {
            stop();
            mMediaPlayer.reset();
        }

        try {
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    isStop = true;
                    isPause = true;
                    // Unlike playSound, a load error also tells EventBus subscribers that playback
                    // is off.
                    EventBus.getDefault().post(new PlayStateEvent(false));
                    LogUtil.e("加载音频[" + path + "]错误：" + what + "," + extra);
                    Utils.showToast("加载音频出错");
                    if (mediaAdapter != null)
                        mediaAdapter.onError();
                    return false;
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Marks the player ready but does not start it; the caller, usually from its
                    // adapter's onPrepared, must call start().
                    isStop = false;
                    isPause = false;
                    if (mediaAdapter != null)
                        mediaAdapter.onPrepared();
                }
            });
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (mediaAdapter != null)
                        mediaAdapter.onnBufferingUpdate(percent);
                }
            });
            // Completion goes through setMediaAdapter so finishing a class resets its saved
            // position to 0 before the adapter hears of it.
            setMediaAdapter(mediaAdapter);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
            // Set only after setDataSource and prepareAsync return without throwing;
            // isPlayAudioClass lets pause and stop save the position, and hasPlayAudioClass lets
            // restartRecordClass run.
            isPlayAudioClass = true;
            hasPlayAudioClass = true;

        } catch (Exception e) {
            isStop = true;
            isPause = true;
            if (mediaAdapter != null)
                mediaAdapter.onError();
            LogUtil.e("播放音频[" + path + "]异常：" + e.getMessage());
            Utils.showToast("加载音频出错");
        }
    }

    /**
     * 设置监听
     *
     * @param mediaAdapter 音频播放监听
     */
    public static void setMediaAdapter(final MediaAdapter mediaAdapter) {
        // Does nothing while no player exists.
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playAudioClassCompleted();
                    if (mediaAdapter != null)
                        mediaAdapter.onComplete();
                }
            });

        }
    }

    /**
     * 音频播放完成
     */
    private static void playAudioClassCompleted() {
        isStop = true;
        isPause = true;
        // Saving 0 means the next restartRecordClass plays the class from the start.
        MediaManager.saveClassRecord(0);
        EventBus.getDefault().post(new PlayStateEvent(false));
    }

    /**
     * 暂停
     */
    public static void pause() {
        try {
            // The position is saved before pausing because saveAudioClassRecord only saves while
            // isPlaying() is still true.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                saveAudioClassRecord();
                mMediaPlayer.pause();
            }
            // Set even when nothing was playing.
            isPause = true;
        } catch (Exception e) {
            LogUtil.e("暂停播放异常：" + e.getMessage());
        }
    }

    /**
     * 停止
     */
    public static void stop() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                saveAudioClassRecord();
                // After stop the player must be prepared again before it can play, which start()
                // handles through isStop.
                mMediaPlayer.stop();
            }
            isStop = true;
        } catch (Exception e) {
            LogUtil.e("停止播放异常");
        }
    }

    /**
     * 是否正在播放
     *
     * @return true 播放中 false 停止
     */
    public static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * 继续播放
     */
    public static void start() {
        try {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                // A stopped player is re-prepared instead of started; the prepared listener from
                // the last playSound or load then runs, and only playSound's one starts playback.
                if (isStop) {
                    mMediaPlayer.prepareAsync();
                } else {
                    mMediaPlayer.start();
                    isPause = false;
                }
            }
        } catch (Exception e) {
            LogUtil.e("继续播放异常：" + e.getMessage());
        }
    }

    /**
     * 重新播放课程
     */
    public static void restartRecordClass() {
        // hasPlayAudioClass is static and never set back to false in this class, so this check
        // passes once any load has succeeded.
        if (!hasPlayAudioClass) {
            LogUtil.d("还未播放过音频课程");
            return;
        }
        final ClassRecordInfo classRecordInfo = Helper.getClassRecordInfo();
        if (classRecordInfo == null) {
            LogUtil.e("记录的课程信息为空，请检查！");
            return;
        }
        MediaManager.load(classRecordInfo.getSourceUrl(), new MediaAdapter() {
            @Override
            public void onPrepared() {
                super.onPrepared();
                try {
                    // Seeks to the saved position in milliseconds before starting, e.g. a saved
                    // 90000 resumes 90 seconds in.
                    MediaManager.getInstance().seekTo(classRecordInfo.getDuration());
                } catch (Exception e) {
                    LogUtil.e("到指定位置播放异常：" + e.getMessage());
                }
                MediaManager.start();
                EventBus.getDefault().post(new PlayStateEvent(true));
            }
        });
    }

    /**
     * 释放资源
     */
    public static void release() {
        // stop() runs first so class progress is saved; nulling the field makes the next playSound
        // or load create a fresh player.
        if (mMediaPlayer != null) {
            if (isPlaying()) {
                stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPause = true;
            isStop = true;
        }
    }

    /**
     * 保存课程音频进度
     */
    private static void saveAudioClassRecord() {
        // Only called from pause and stop after their own isPlaying() check, so mMediaPlayer is
        // non-null here.
        LogUtil.d("isPlayAudioClass=" + isPlayAudioClass + "   ,  mMediaPlayer.isPlaying()=" + mMediaPlayer.isPlaying());
        if (isPlayAudioClass && mMediaPlayer.isPlaying()) {
            MediaManager.saveClassRecord(mMediaPlayer.getCurrentPosition());
        }
        // Posted even when nothing was saved, such as for a clip from playSound.
        EventBus.getDefault().post(new PlayStateEvent(false));
    }

    /**
     * 保存播放的课程记录
     *
     * @param duration 播放时长
     */
    public static void saveClassRecord(int duration) {
        // Only updates the duration of a record Helper already holds; with no record nothing is
        // saved. duration is a position in milliseconds, or 0 on completion.
        ClassRecordInfo classRecordInfo = Helper.getClassRecordInfo();
        if (classRecordInfo != null) {
            LogUtil.d("savePosition=" + duration);
            classRecordInfo.setDuration(duration);
            Helper.saveClassRecordInfo(classRecordInfo);
        }
    }

}
