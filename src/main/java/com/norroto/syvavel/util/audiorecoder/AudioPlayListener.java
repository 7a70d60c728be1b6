package com.norroto.syvavel.util.audiorecoder;

import android.net.Uri;

/**
 * Callback interface whose three methods each receive the Uri of the audio concerned.
 */
public interface AudioPlayListener {
    void onStart(Uri uri);
    void onStop(Uri uri);
    void onComplete(Uri uri);
}
