/*
 * Fills UpdateDialog's seven view fields from an inflated layout by id and type, and clears them
 * again on unbind. It registers no listeners, so clicks on cancel or update must be wired by the
 * dialog itself.
 */
package com.norroto.syvavel.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view is of another type, so
        // every one of these ids must exist in the layout passed as source.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.hDivider = Utils.findRequiredViewAsType(source, R.id.hDivider, "field 'hDivider'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.content = null;
        target.divider = null;
        target.cancel = null;
        target.update = null;
        target.progressBar = null;
        target.hDivider = null;
    }
}
