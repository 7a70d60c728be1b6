/*
 * Wraps a play button, a seek bar and two time labels around the shared MediaManager player.
 * setAudioUri loads a source, and once the MediaAdapter reports it prepared, initAudioTime reads
 * the duration, then an optional seek and an optional start run. While the timer is running it
 * posts REFRESH_TIME messages to the handler, which copies the player position into the seek bar
 * and the current-time label unless the user is dragging the thumb. On completion the source is
 * stopped, reloaded paused at zero and released; refreshView re-syncs the view with whatever the
 * MediaManager instance already holds.
 */
package com.norroto.syvavel.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.ClassRecordInfo;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.adapter.MediaAdapter;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MediaManager;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class AudioView extends FrameLayout {
    /**
     * Used only as the Message "what" code for a progress refresh; the timer period in startTimer
     * is a separate literal of 10 ms.
     */
    private static final int REFRESH_TIME = 10;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.curTime)
    TextView curTime;
    @BindView(R.id.totalTime)
    TextView totalTime;
    private Context context;
    private Activity activity;
    private String audioUri;
    private long duration;
    /**
     * Set true only in onPrepared or refreshView and never reset in this class; onClick ignores
     * taps until it is true.
     */
    private boolean prepared = false;
    /**
     * True from touch start to touch stop on the seek bar; the timer task skips posting while it
     * is set, so refreshes don't pull the thumb away from the user's finger.
     */
    private boolean isChanging = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * main thread, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_TIME://更新录音播放进度
                    // With views unbound or no player instance the timer is stopped instead of
                    // dereferencing null.
                    if (progress == null || curTime == null || MediaManager.getInstance() == null) {
                        cancel();
                    } else {
                        progress.setProgress(MediaManager.getInstance().getCurrentPosition());
                        curTime.setText(formatTime(MediaManager.getInstance().getCurrentPosition()));
                    }
                    break;
            }
        }
    };
    private Timer mTimer;
    private TimerTask mTimerTask;

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The cast makes the view require an Activity context; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        init();
    }

    public AudioView(@NonNull Context context) {
        this(context, null);
        activity = (Activity) context;
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        activity = (Activity) context;
    }

    @OnClick({R.id.play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                // isPlaying is asked of MediaManager statically, so the branch follows the shared
                // player's state, not a flag of this view.
                if (prepared) {
                    if (MediaManager.isPlaying()) {
                        //暂停状态
                        play.setImageResource(R.drawable.audio_play_icon);
                        pause();
                        MediaManager.hasPlayAudioClass = false;
                    } else {
                        //播放状态
                        play.setImageResource(R.drawable.audio_play_icon);
                        start();
                    }
                }
                break;
        }
    }

    private void init() {
        // Fields are null until ButterKnife binds them, so inflate and bind must come before any
        // view access.
        LayoutInflater.from(context).inflate(R.layout.view_audio, this);
        ButterKnife.bind(this, this);

        curTime.setText(formatTime(0));
        totalTime.setText(formatTime(0));
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts; the progress is in milliseconds because
                // initAudioTime sets the maximum to the duration.
                try {
                    if (MediaManager.getInstance() != null) {
                        MediaManager.getInstance().seekTo(seekBar.getProgress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset outside the try so a failing seek still lets the timer refresh again.
                isChanging = false;
            }
        });
    }

    /**
     * Same as the three-argument form with autoStart true.
     */
    public void setAudioUri(final String audioUri, final int seekTo) {
        setAudioUri(audioUri, seekTo, true);
    }

    public void setAudioUri(final String audioUri, final int seekTo, final boolean autoStart) {
        // Kept so completed() can reload the same source.
        this.audioUri = audioUri;
        MediaManager.load(audioUri, new MediaAdapter() {
            @Override
            public void onPrepared() {
                super.onPrepared();
                prepared = true;
                initAudioTime();
                // seekTo is in milliseconds; zero or negative keeps the start position.
                if (seekTo > 0) {
                    try {
                        MediaManager.getInstance().seekTo(seekTo);
                    } catch (Exception e) {
                        LogUtil.e("到指定位置播放异常：" + e.getMessage());
                    }
                }
                if (autoStart) {
                    start();
                }
            }

            @Override
            public void onnBufferingUpdate(int percent) {
                super.onnBufferingUpdate(percent);
                // Buffered share of the duration, e.g. duration 200000 ms and percent 25 gives
                // secondary progress 50000.
                progress.setSecondaryProgress((int) (duration * percent / 100f));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                completed();
            }

            @Override
            public void onError() {
                super.onError();
                play.setImageResource(R.drawable.audio_play_icon);
            }
        });
    }

    /**
     * Order: stop playback, show the play icon, reload the same URI paused at 0 with autoStart
     * false, then call MediaManager.release().
     */
    private void completed() {
        //播放完毕释放音源资源
        MediaManager.stop();
        play.setImageResource(R.drawable.audio_play_icon);
        if (!TextUtils.isEmpty(audioUri)) {
            setAudioUri(audioUri, 0, false);
        }
        MediaManager.release();
    }

    public void refreshView() {
        // Without record info the previous audioUri is kept.
        ClassRecordInfo classRecordInfo = Helper.getClassRecordInfo();
        if (classRecordInfo != null) {
            this.audioUri = classRecordInfo.getSourceUrl();
        }
        // Assumes MediaManager already holds a prepared source, because initAudioTime calls
        // getInstance().getDuration() without a null check.
        prepared = true;
        initAudioTime();
        play.setImageResource(R.drawable.audio_pause_icon);
        // Replaces the adapter so the completion of playback started elsewhere is handled by this
        // view.
        MediaManager.setMediaAdapter(new MediaAdapter() {
            @Override
            public void onComplete() {
                super.onComplete();
                completed();
            }
        });
        startTimer();
    }


    public void start() {
        play.setImageResource(R.drawable.audio_pause_icon);
        // MediaManager.start runs on a new thread; the icon and the timer change at once without
        // waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaManager.start();
            }
        }).start();
        startTimer();
    }

    public void setPlayStatus(boolean isPlay) {
        play.setImageResource(isPlay ? R.drawable.audio_pause_icon : R.drawable.audio_play_icon);
    }

    private void startTimer() {
        // At most one timer; cancel() nulls mTimer because a cancelled java.util.Timer cannot be
        // scheduled again, so the next call builds a new one.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so it only posts a message and leaves view updates
                    // to the handler.
                    if (!isChanging) {
                        handler.sendEmptyMessage(REFRESH_TIME);
                    }
                }
            };
            // First run immediately, then every 10 ms.
            mTimer.schedule(mTimerTask, 0, 10);
        }
    }

    public void pause() {
        // Like start(), the player call goes to a background thread while the icon changes
        // immediately.
        play.setImageResource(R.drawable.audio_play_icon);
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaManager.pause();
            }
        }).start();
    }

    /**
     * Stops only the refresh timer; playback is left as it is.
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initAudioTime() {
        // The duration in milliseconds becomes the seek bar maximum through an int cast, so player
        // positions and progress share one unit.
        duration = MediaManager.getInstance().getDuration();
        curTime.setText(formatTime(0));
        totalTime.setText(formatTime(duration));
        progress.setProgress(0);
        progress.setMax((int) duration);
    }

    private String formatTime(long ms) {
        // Formatting in GMT reads the millisecond count as elapsed time, e.g. 3723000 ms gives
        // 01:02:03; HH runs 00 to 23, so a full day wraps to 00.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        formatter.format(ms);
        return formatter.format(ms);
    }

    public void Destroy() {
        MediaManager.release();
    }
}
