/*
 * Binding for RecordVoiceView in ButterKnife's Unbinder form. The constructor looks up each of the
 * nine annotated child views by id under the source view and assigns them to the target's fields,
 * and unbind sets them back to null. Utils.findRequiredViewAsType throws, naming the field, if an
 * id is missing or has the wrong type, so the layout must contain every id.
 */
package com.norroto.syvavel.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class RecordVoiceView_ViewBinding implements Unbinder {
    private RecordVoiceView target;

    @UiThread
    public RecordVoiceView_ViewBinding(RecordVoiceView target) {
        // The view itself serves as the root searched for the child ids.
        this(target, target);
    }

    @UiThread
    public RecordVoiceView_ViewBinding(RecordVoiceView target, View source) {
        this.target = target;

        target.volume1 = Utils.findRequiredViewAsType(source, R.id.volume1, "field 'volume1'", ImageView.class);
        target.volume2 = Utils.findRequiredViewAsType(source, R.id.volume2, "field 'volume2'", ImageView.class);
        target.volume3 = Utils.findRequiredViewAsType(source, R.id.volume3, "field 'volume3'", ImageView.class);
        target.volume4 = Utils.findRequiredViewAsType(source, R.id.volume4, "field 'volume4'", ImageView.class);
        target.volume5 = Utils.findRequiredViewAsType(source, R.id.volume5, "field 'volume5'", ImageView.class);
        target.recordLayout = Utils.findRequiredViewAsType(source, R.id.recordLayout, "field 'recordLayout'", LinearLayout.class);
        target.recordCancel = Utils.findRequiredViewAsType(source, R.id.recordCancel, "field 'recordCancel'", ImageView.class);
        target.cancelDesc = Utils.findRequiredViewAsType(source, R.id.cancelDesc, "field 'cancelDesc'", TextView.class);
        target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordVoiceView target = this.target;
        // unbind may run only once. A second call finds target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // RecordVoiceView's methods other than reset use these fields without a null check, so
        // they must not be called after unbind.
        target.volume1 = null;
        target.volume2 = null;
        target.volume3 = null;
        target.volume4 = null;
        target.volume5 = null;
        target.recordLayout = null;
        target.recordCancel = null;
        target.cancelDesc = null;
        target.countdown = null;
    }
}
