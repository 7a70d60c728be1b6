package com.norroto.syvavel.util.audiorecoder;

import android.net.Uri;

/**
 * Callback interface for recording: start and finish events, an int level value, and calls that
 * set up, switch or remove tip views.
 */
public interface AudioRecordListener {
    void onStartRecord();

    void onAudioDBChanged(int db);

    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    void initTipView();

    void onFinish(Uri audioPath, int duration);
}
