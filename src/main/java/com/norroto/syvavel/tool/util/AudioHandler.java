/*
 * Cleans up a recorded PCM file and turns it into an MP3 by chaining native routines from the
 * audiohandler library: a noise-suppression pass in mode 2, automatic gain control, a second
 * noise-suppression pass in mode 3, then LAME encoding. Each stage reads the previous stage's
 * output from a fixed scratch file under AudioRecorder.DEF_FILE_DIR, so concurrent calls would
 * share and overwrite the same files. The native init, encode and destroy methods also expose the
 * encoder for work on in-memory sample buffers.
 */
package com.norroto.syvavel.tool.util;

import android.text.TextUtils;

import com.norroto.syvavel.util.AudioRecorder;

import java.io.File;

/**
 * @desc ：音频处理
 */
public class AudioHandler {

    /**
     * Sample rate used by every native stage in audioHandler and by both short overloads below.
     */
    public static final int SAMPLE_RATE = 8000;


    public static final int CHANNEL = 12;

    public static final int BIT_RATE = 2;

    /**
     * 语音杂音降噪音源路径
     */
    public static final String TEMP_NOISE_SUPPRESSION1_PATH = AudioRecorder.DEF_FILE_DIR + "noiseSuppression1.pcm";

    /**
     * Output of the second noise-suppression pass and the file the MP3 encoder reads; like the
     * other scratch paths it is fixed, so each run overwrites the previous one.
     */
    public static final String TEMP_NOISE_SUPPRESSION2_PATH = AudioRecorder.DEF_FILE_DIR + "noiseSuppression2.pcm";

    /**
     * 语音增益音源路径
     */
    public static final String TEMP_WEBRTC_AGC_PATH = AudioRecorder.DEF_FILE_DIR + "agc.pcm";

    /**
     * 音频处理
     * @param sourcePath 音源文件路径
     * @param targetPath 处理完成后存储路径
     * @return 是否处理成功
     */
    public static boolean audioHandler(String sourcePath, String targetPath) {
        // Both paths must be non-empty, otherwise nothing runs and false is returned; the stage
        // order matters because each output file is the next stage's input.
        if (!TextUtils.isEmpty(sourcePath) && !TextUtils.isEmpty(targetPath)) {
            // 降噪处理一
            noiseSuppression(sourcePath, TEMP_NOISE_SUPPRESSION1_PATH, SAMPLE_RATE, 2);
            // 语音增益处理
            webRtcAgc(TEMP_NOISE_SUPPRESSION1_PATH, TEMP_WEBRTC_AGC_PATH);
            // 降噪处理二
            noiseSuppression(TEMP_WEBRTC_AGC_PATH, TEMP_NOISE_SUPPRESSION2_PATH, SAMPLE_RATE, 3);
            // mp3编码
            int lameResult = lamemp3(TEMP_NOISE_SUPPRESSION2_PATH, targetPath);

            // Any negative lamemp3 result counts as failure, so 0 is success; on failure the
            // method falls through to false and the scratch files stay on disk.
            LogUtil.d("lameMp3" + "（" + lameResult + "）：" + (lameResult >= 0 ? "成功" : "失败"));
            if (lameResult >= 0) {
                // The deletes are chained with &&, so once one fails the rest are skipped; the
                // source recording is deleted too, and the outcome is only logged without changing
                // the returned true.
                boolean deleteSuccess = new File(sourcePath).delete() && new File(TEMP_NOISE_SUPPRESSION1_PATH).delete()
                        && new File(TEMP_WEBRTC_AGC_PATH).delete() && new File(TEMP_NOISE_SUPPRESSION2_PATH).delete();
                LogUtil.d("删除临时音频文件" + (deleteSuccess ? "成功" : "失败"));
                return true;
            }
        }
        return false;
    }

    /**
     * Runs gain control at the class-wide SAMPLE_RATE.
     */
    public static void webRtcAgc(String pcmPath, String newPcmPath) {
        webRtcAgc(pcmPath, newPcmPath, SAMPLE_RATE);
    }

    /**
     * Uses policy mode 2, the same mode as the first pass in audioHandler.
     */
    public static void noiseSuppression(String pcmPath, String newPcmPath) {
        noiseSuppression(pcmPath, newPcmPath, SAMPLE_RATE, 2);
    }

    /**
     * 语音增益
     * @param pcmPath 未处理的pcm音源文件路径
     * @param newPcmPath 处理后的pcm音源文件路径
     * @param sampleRate    采样率
     */
    public static native void webRtcAgc(String pcmPath, String newPcmPath, int sampleRate);

    /**
     * 语音降噪
     * @param pcmPath 未处理的pcm音源文件路径
     * @param newPcmPath 处理后的pcm音源文件路径
     * @param sampleRate    采样率
     * @param policyMode    降噪模式
     */
    public static native void noiseSuppression(String pcmPath, String newPcmPath, int sampleRate, int policyMode);

    /**
     * 初始化lame
     * @param sampleRate    采样率
     * @param channel    声道数
     * @param mode        压缩级别
     */
    public static native void init(int sampleRate, int channel, int mode);

    /**
     * pcm转mp3
     * @param pcmPath       pcm音源文件路径
     * @param savedMp3Path  要保存的.mp3音源文件路径
     * @return  转换结果，小于0表示失败
     */
    public static native int lamemp3(String pcmPath, String savedMp3Path);

    public static native byte[] encode(short[] buffer, int samples);

    public static native void destroy();

    static {
        // Runs when the class is first initialized, so the native methods are bound before any
        // call; if the library cannot be loaded, class initialization fails.
        System.loadLibrary("audiohandler");
    }
}
