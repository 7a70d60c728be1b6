/*
 * Records microphone audio as raw 16-bit mono PCM at 16 kHz into a file. The caller sets a path,
 * then calls prepare and start; start launches a thread that runs record while state stays
 * RECORDING, writing each buffer and posting volume updates. For a running recording, stop and
 * cancel only change shared state. The thread notices the change, closes the file, stops and
 * releases the recorder, then posts onStop or deletes the file.
 */
package com.norroto.syvavel.tool.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.norroto.syvavel.mode.event.StopPcmAudioRecord;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 录制 PCM 语音（16k 单声道 16 位），录音中回调音量和时长，满 60 秒发 StopPcmAudioRecord 让页面结束录音。
 * 状态：INITIALIZING -> setOutputFile/prepare -> READY -> start -> RECORDING -> stop -> STOPPED -> reset -> INITIALIZING；出错为 ERROR。
 */
public class PcmAudioRecorder {
    public static final int SAMPLE_RATE = 16000;
    /**
     * This is 60 000 ms. Once reached, record posts the stop event a single time, but it keeps
     * recording until stop is called.
     */
    public static final long MAX_LENGTH = 60 * 1000;
    /**
     * The minimum gap in milliseconds between onUpdate posts, which allows at most about ten per
     * second.
     */
    private static final int SPACE = 100;

    public enum State {INITIALIZING, READY, RECORDING, ERROR, STOPPED}

    /**
     * A main-looper handler, so every callback posted from the recording thread runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile State state = State.INITIALIZING;
    private AudioRecord audioRecord;
    private int bufferSize;
    private String filePath;
    private long startTime;
    private long stopTime;
    private volatile boolean canceled;
    /**
     * The recording thread reads this flag after its loop to choose between posting onStop and
     * deleting the file.
     */
    private volatile AtomicBoolean recordCanceled = new AtomicBoolean();
    private OnAudioStatusUpdateListener listener;

    /**
     * Returns a new recorder on each call, not a shared instance.
     */
    public static PcmAudioRecorder getInstance() {
        return new PcmAudioRecorder();
    }

    public State getState() {
        return state;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void setOutputFile(String path) {
        // Ignored outside INITIALIZING, so the path cannot change once prepared.
        if (state == State.INITIALIZING) {
            filePath = path;
        }
    }

    public void prepare() {
        // A wrong state or a missing path moves to ERROR and fires onError on the caller's thread.
        if (state != State.INITIALIZING || filePath == null) {
            error();
            return;
        }
        try {
            // getMinBufferSize returns a negative error code for unsupported settings, which the
            // check below turns into ERROR.
            bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (bufferSize <= 0 || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                error();
                return;
            }
            File file = new File(filePath);
            // Creates any missing parent folders so the stream opened in record can create the
            // file.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            state = State.READY;
        } catch (RuntimeException e) {
            error();
        }
    }

    public void start() {
        if (state != State.READY) {
            error();
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            error();
            return;
        }
        canceled = false;
        // A fresh flag for each session stops a cancel from an earlier session from deleting this
        // recording.
        recordCanceled = new AtomicBoolean();
        startTime = System.currentTimeMillis();
        state = State.RECORDING;
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }).start();
    }

    private void record() {
        // Local copies are taken because stop nulls audioRecord and reset nulls filePath while
        // this thread still needs them.
        final AudioRecord recorder = audioRecord;
        final String path = filePath;
        final AtomicBoolean cancelFlag = recordCanceled;
        byte[] buffer = new byte[bufferSize];
        long lastUpdate = 0;
        boolean overTime = false;
        try (FileOutputStream out = new FileOutputStream(path)) {
            while (state == State.RECORDING) {
                int read = recorder.read(buffer, 0, buffer.length);
                // Zero or negative results from read are skipped without writing, and the loop
                // keeps polling until the state changes.
                if (read <= 0) {
                    continue;
                }
                out.write(buffer, 0, read);
                final long time = System.currentTimeMillis() - startTime;
                // Throttle example: with lastUpdate at 100, a read at 180 ms posts nothing (80 <
                // 100), while one at 210 ms posts and moves lastUpdate to 210.
                if (time - lastUpdate >= SPACE) {
                    lastUpdate = time;
                    final double db = amplitude(buffer, read);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onUpdate(db, time);
                            }
                        }
                    });
                }
                // overTime makes the stop event fire once, even though every later read also
                // exceeds 60 000 ms.
                if (time >= MAX_LENGTH && !overTime) {
                    overTime = true;
                    EventBus.getDefault().post(new StopPcmAudioRecord());
                }
            }
            out.close();
            recorder.stop();
            recorder.release();
            // 文件写完后再回调，页面拿到的是完整的 PCM 文件
            final long time = stopTime - startTime;
            if (!cancelFlag.get()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onStop(time, path);
                        }
                    }
                });
            } else {
                new File(path).delete();
            }
        } catch (IOException | RuntimeException e) {
            // A failed open, write or read releases the recorder and reports onError on the main
            // thread instead of onStop.
            recorder.release();
            state = State.ERROR;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError();
                    }
                }
            });
        }
    }

    //本段音频的平均振幅
    private static double amplitude(byte[] buffer, int read) {
        // Decodes little-endian 16-bit samples and averages their absolute values. The bytes 0x10,
        // 0x00, 0xF0, 0xFF give samples 16 and -16, so a sum of 32 over a count of 2 yields 16.0.
        long sum = 0;
        int count = read / 2;
        // An odd trailing byte is ignored, because count is read / 2 and the loop needs a full
        // pair.
        for (int i = 0; i + 1 < read; i += 2) {
            short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += Math.abs(sample);
        }
        // Returns 0 when fewer than two bytes were read.
        return count == 0 ? 0 : (double) sum / count;
    }

    /**
     * Calling stop outside RECORDING puts the recorder into ERROR and fires onError synchronously.
     */
    public void stop() {
        if (state != State.RECORDING) {
            error();
            return;
        }
        stopTime = System.currentTimeMillis();
        state = State.STOPPED;
        // 录音线程结束循环后停止录音、关闭文件并回调 onStop
        audioRecord = null;
    }

    /**
     * 取消录音：停止并删掉文件，不回调 onStop
     */
    public void cancel() {
        canceled = true;
        // The flag is set before stop so the recording thread already sees it when its loop exits.
        recordCanceled.set(true);
        if (state == State.RECORDING) {
            stop();
        }
        // reset runs in every state, so cancel also returns a READY or ERROR recorder to
        // INITIALIZING.
        reset();
    }

    /**
     * Releases a recorder that was prepared but never started, clears the path and allows
     * setOutputFile again. After stop, audioRecord is already null, so the recording thread's own
     * release is not repeated.
     */
    public void reset() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        filePath = null;
        state = State.INITIALIZING;
    }

    /**
     * Discards an active recording the way cancel does and releases any prepared recorder. It
     * neither resets the state nor clears the path.
     */
    public void release() {
        if (state == State.RECORDING) {
            canceled = true;
            recordCanceled.set(true);
            stop();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void error() {
        state = State.ERROR;
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * onStart, and errors raised through error(), arrive on the caller's thread. onUpdate, onStop
     * and errors from record arrive on the main thread.
     */
    public interface OnAudioStatusUpdateListener {
        void onStart();

        /**
         * @param db   当前音量（振幅）
         * @param time 录音时长，毫秒
         */
        void onUpdate(double db, long time);

        void onStop(long time, String filePath);

        void onError();
    }
}
