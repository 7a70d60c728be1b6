package com.norroto.syvavel.mode.event;

/**
 * 停止录音
 */
public class StopPcmAudioRecord {
}
