/*
 * Binds the eight views of a comment row into a CommentItemHolder: avatar, nickname, like count,
 * text, time, delete, reply count and content container. Every lookup happens in the constructor,
 * so all the holder's fields are non-null once it returns. unbind sets them back to null and
 * accepts only one call.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class CommentItemHolder_ViewBinding implements Unbinder {
    private CommentItemHolder target;

    @UiThread
    public CommentItemHolder_ViewBinding(CommentItemHolder target, View source) {
        this.target = target;

        // delete is bound as a TextView, so the layout's delete control must be a TextView or a
        // subclass of it, or the typed lookup throws.
        target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portraitImg, "field 'portraitImg'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'likeNum'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.replyNum = Utils.findRequiredViewAsType(source, R.id.replyNum, "field 'replyNum'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentItemHolder target = this.target;
        // Guards against a double unbind: the second call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.portraitImg = null;
        target.nick = null;
        target.likeNum = null;
        target.comment = null;
        target.time = null;
        target.delete = null;
        target.replyNum = null;
        target.contentLayout = null;
    }
}
