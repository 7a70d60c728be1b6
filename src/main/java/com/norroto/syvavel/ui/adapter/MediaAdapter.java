/*
 * Implements every MediaManager.MediaListener callback with an empty body, so a subclass or
 * anonymous instance can override just the ones it needs.
 */
package com.norroto.syvavel.ui.adapter;

import com.norroto.syvavel.util.MediaManager;

public class MediaAdapter  implements MediaManager.MediaListener {
    @Override
    public void onError() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onnBufferingUpdate(int percent) {

    }
}
