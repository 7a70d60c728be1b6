/*
 * Binds the audio player's play button, current and total time labels and SeekBar to
 * AudioPlayerView fields. Clicks on play go to the view's onClick through a debouncing listener.
 * The play button is also kept in view_play, so unbind can remove its listener after the fields
 * are cleared. Each lookup is required and throws, naming the field, if the id is absent or has
 * another type.
 */
package com.norroto.syvavel.ui_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class AudioPlayerView_ViewBinding implements Unbinder {
    private AudioPlayerView target;

    private View view_play;

    @UiThread
    public AudioPlayerView_ViewBinding(AudioPlayerView target) {
        this(target, target);
    }

    @UiThread
    public AudioPlayerView_ViewBinding(final AudioPlayerView target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, because this one view backs both the
        // play field and the click handler.
        view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
        target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
        view_play = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.curTime = Utils.findRequiredViewAsType(source, R.id.curTime, "field 'curTime'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioPlayerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.play = null;
        target.curTime = null;
        target.progress = null;
        target.totalTime = null;

        // Only play has a listener, so it is the only view needing cleanup beyond nulling its
        // field.
        view_play.setOnClickListener(null);
        view_play = null;
    }
}
