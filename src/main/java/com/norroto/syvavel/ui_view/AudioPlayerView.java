/*
 * Implements a compact audio player widget with a play/pause button, elapsed and total time labels
 * and a seek bar, all driven by the static MediaManager. setAudioUri loads a source. Once it is
 * prepared, the view reads the duration, sizes the seek bar and starts playback. Starting also
 * creates a Timer that posts a message to the handler every 10 ms, and the handler updates the
 * seek bar and elapsed label on its own thread. Timer ticks are skipped while the user drags the
 * seek bar, and releasing it seeks playback. cancel stops the timer and the media.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.norroto.syvavel.ui.adapter.MediaAdapter;
import com.norroto.syvavel.util.MediaManager;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayerView extends FrameLayout {

    /**
     * Serves both as the handler's message code and as the timer period in milliseconds.
     */
    private static final int REFRESH_TIME = 10;

    private Context context;

    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.curTime)
    TextView curTime;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.totalTime)
    TextView totalTime;

    private boolean prepared = false;
    /**
     * True while the user drags the seek bar. Timer ticks are then dropped so the drag position is
     * not overwritten by playback position.
     */
    private boolean isChanging = false;
    /**
     * Taken from MediaManager when prepared or completed. It becomes the seek bar maximum and is
     * formatted by formatTime as milliseconds.
     */
    private long duration;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * A Handler built without a Looper uses the thread that constructs the view. Timer ticks from
     * the background thread therefore reach the views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_TIME) {
                if (progress != null && curTime != null && MediaManager.getInstance() != null) {
                    progress.setProgress(MediaManager.getInstance().getCurrentPosition());
                    curTime.setText(formatTime(MediaManager.getInstance().getCurrentPosition()));
                } else {
                    // If the views or the MediaManager instance are gone, the refresh stops the
                    // timer and the playback instead of touching null references.
                    cancel();
                }
            }
        }
    };

    public AudioPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public AudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @OnClick({R.id.play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                // Clicks do nothing until onPrepared has set prepared. In the start branch the
                // arrow icon set here is immediately replaced by start's pause icon.
                if (prepared) {
                    if (MediaManager.isPlaying()) {
                        play.setImageResource(R.drawable.simple_player_arrow_white_24dp);
                        pause();
                    } else {
                        play.setImageResource(R.drawable.simple_player_arrow_white_24dp);
                        start();
                    }
                }
                break;
        }
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_audio_player, this);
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
                try {
                    if (MediaManager.getInstance() != null) {
                        // Seek bar progress is in the same unit as the duration, because its
                        // maximum was set to the duration, so it can be passed to seekTo directly.
                        MediaManager.getInstance().seekTo(seekBar.getProgress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isChanging = false;
            }
        });
    }

    public void setAudioUri(String audioUri) {
        MediaManager.load(audioUri, new MediaAdapter() {
            @Override
            public void onPrepared() {
                super.onPrepared();
                prepared = true;
                initAudioTime();
                start();
            }

            @Override
            public void onnBufferingUpdate(int percent) {
                super.onnBufferingUpdate(percent);
                // Converts the buffered percentage into seek bar units. For example, duration
                // 200000 and percent 50 give a secondary progress of 100000.
                progress.setSecondaryProgress((int) (duration * percent / 100f));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                play.setImageResource(R.drawable.simple_player_arrow_white_24dp);
                // On completion the labels and bar return to zero, and the total time is read
                // again.
                initAudioTime();
            }

            @Override
            public void onError() {
                super.onError();
                play.setImageResource(R.drawable.simple_player_arrow_white_24dp);
            }

        });
    }

    public void start() {
        play.setImageResource(R.drawable.simple_player_icon_media_pause);
        MediaManager.start();
        // Only one timer exists at a time; repeated starts reuse it. A start after cancel creates
        // a new timer because cancel nulls mTimer.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isChanging) {
                        return;
                    }
                    handler.sendEmptyMessage(REFRESH_TIME);
                }
            };
            // Runs immediately and then every 10 ms.
            mTimer.schedule(mTimerTask, 0, REFRESH_TIME);
        }
    }

    public void pause() {
        play.setImageResource(R.drawable.simple_player_arrow_white_24dp);
        MediaManager.pause();
    }

    public void cancel() {
        if (mTimer != null) {
            // A cancelled Timer cannot be rescheduled, so it is dropped here and the next start
            // creates a new one.
            mTimer.cancel();
            mTimer = null;
        }
        MediaManager.stop();
    }

    private void initAudioTime() {
        // Requires a non-null MediaManager instance. Unlike the handler, this method does not
        // check for it.
        duration = MediaManager.getInstance().getDuration();
        curTime.setText(formatTime(0));
        totalTime.setText(formatTime(duration));
        progress.setProgress(0);
        progress.setMax((int) duration);
    }

    /**
     * Treats the value as milliseconds from the epoch in UTC, so the time of day equals the
     * elapsed time. For example, 83000 gives 00:01:23, while 90000000 (25 hours) wraps to
     * 01:00:00.
     */
    private String formatTime(long msec) {
        SimpleDateFormat formate = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        formate.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formate.format(msec);
    }
}
