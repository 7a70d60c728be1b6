/*
 * Fills the title text view and root layout fields of a ChatSysViewHolder from an inflated row,
 * and clears them again on unbind.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class ChatSysViewHolder_ViewBinding implements Unbinder {
    private ChatSysViewHolder target;

    @UiThread
    public ChatSysViewHolder_ViewBinding(ChatSysViewHolder target, View source) {
        this.target = target;

        // Both ids are required; a missing view, or one of another class, makes construction
        // throw.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSysViewHolder target = this.target;
        // A second unbind throws, since the first call clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.layout = null;
    }
}
