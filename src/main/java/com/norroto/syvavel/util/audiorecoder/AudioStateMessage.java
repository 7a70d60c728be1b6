package com.norroto.syvavel.util.audiorecoder;

/**
 * Plain message holding an int code and an untyped payload; obtain() allocates a fresh instance on
 * each call.
 */
public class AudioStateMessage {
    public int what;
    public Object obj;

    public AudioStateMessage() {
    }

    public static AudioStateMessage obtain() {
        return new AudioStateMessage();
    }
}
