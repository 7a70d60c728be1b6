/*
 * Plays a short beep on the notification stream, creating the tone generator once and reusing it.
 */
package com.norroto.syvavel.tool.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 消息发出时的提示音
 */
public class SoundUtils {
    private static ToneGenerator toneGenerator;

    public static void playSendMsgSound() {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 60);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
        } catch (RuntimeException e) {
            LogUtil.e("播放提示音失败：" + e.getMessage());
        }
    }
}
