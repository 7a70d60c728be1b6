/*
 * Binds the nickname text, the content FrameLayout and the portrait image of a UserItemHolder row,
 * and releases them on unbind.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class UserItemHolder_ViewBinding implements Unbinder {
    private UserItemHolder target;

    @UiThread
    public UserItemHolder_ViewBinding(UserItemHolder target, View source) {
        this.target = target;

        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        // Here contentLayout must be a FrameLayout, while CommentItemHolder binds the same id as a
        // LinearLayout; each row layout has to match its own holder.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
        target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserItemHolder target = this.target;
        // A repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nick = null;
        target.contentLayout = null;
        target.portrait = null;
    }
}
