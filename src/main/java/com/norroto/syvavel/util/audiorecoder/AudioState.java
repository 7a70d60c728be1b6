package com.norroto.syvavel.util.audiorecoder;

/**
 * Base for states; enter() defaults to doing nothing, subclasses must handle messages, and both
 * are package-private.
 */
public abstract class AudioState {
    void enter(){}
    abstract void handleMessage(AudioStateMessage msg);
}
