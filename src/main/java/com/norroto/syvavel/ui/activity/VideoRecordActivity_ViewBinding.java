/*
 * Binds seven views of VideoRecordActivity into the activity's fields and nulls them on unbind.
 * They are the SurfaceView, the RateView held as startRecord, the desc label and four ImageViews:
 * switchCamera, close, back and confirm.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.RateView;

public class VideoRecordActivity_ViewBinding implements Unbinder {
    private VideoRecordActivity target;

    @UiThread
    public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
        // Uses the decor view as the root, so the activity's layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoRecordActivity_ViewBinding(VideoRecordActivity target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        // startRecord must be a RateView; an id bound to any other class makes this lookup throw.
        target.startRecord = Utils.findRequiredViewAsType(source, R.id.startRecord, "field 'startRecord'", RateView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind throws because target is already null here.
        this.target = null;

        // After this the activity holds no reference to the surface or the controls, so any later
        // use of these fields sees null.
        target.surfaceView = null;
        target.startRecord = null;
        target.desc = null;
        target.switchCamera = null;
        target.close = null;
        target.back = null;
        target.confirm = null;
    }
}
