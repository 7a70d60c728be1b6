// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): the control layer laid over a player;
// the player tells it each change of its state.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    /** playState: one of NiceVideoPlayer.STATE_*. */
    protected void onPlayStateChanged(int playState) {
    }
}
