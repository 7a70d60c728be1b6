/*
 * Binds MainChannelView's turntable, pointer image and time label by id and type, and nulls them
 * on unbind. The view serves as its own lookup root.
 */
package com.norroto.syvavel.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class MainChannelView_ViewBinding implements Unbinder {
    private MainChannelView target;

    @UiThread
    public MainChannelView_ViewBinding(MainChannelView target) {
        // Passing the view twice makes it both the holder of the fields and the root searched for
        // the ids.
        this(target, target);
    }

    @UiThread
    public MainChannelView_ViewBinding(MainChannelView target, View source) {
        this.target = target;

        target.turntableView = Utils.findRequiredViewAsType(source, R.id.turntableView, "field 'turntableView'", TurntableView.class);
        target.pointerView = Utils.findRequiredViewAsType(source, R.id.pointerView, "field 'pointerView'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainChannelView target = this.target;
        // target is the only state here; once it is nulled, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.turntableView = null;
        target.pointerView = null;
        target.time = null;
    }
}
