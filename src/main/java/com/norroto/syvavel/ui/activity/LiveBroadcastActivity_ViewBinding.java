/*
 * Attaches the sixteen view fields of LiveBroadcastActivity to their ids. They are layout
 * containers, several image views, a RecyclerView for chat, a FlowLikeView, and text views for a
 * name, a title and two counts. Both constructors assign every field once, and unbind nulls all
 * sixteen so the activity drops its view references. unbind may be called only once.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.FlowLikeView;

public class LiveBroadcastActivity_ViewBinding implements Unbinder {
    private LiveBroadcastActivity target;

    @UiThread
    public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // binding or every lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target, View source) {
        this.target = target;

        // The fields are filled in order. The first missing id or mismatched type throws
        // IllegalStateException naming that field, and later fields stay unset.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
        target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
        target.pullUp = Utils.findRequiredViewAsType(source, R.id.pullUp, "field 'pullUp'", ImageView.class);
        target.curtain = Utils.findRequiredViewAsType(source, R.id.curtain, "field 'curtain'", ImageView.class);
        // chatView must be a RecyclerView in the layout; a view of a different class under this id
        // makes the lookup throw.
        target.chatView = Utils.findRequiredViewAsType(source, R.id.chatView, "field 'chatView'", RecyclerView.class);
        target.stageLayout = Utils.findRequiredViewAsType(source, R.id.stageLayout, "field 'stageLayout'", LinearLayout.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", FrameLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", FrameLayout.class);
        // flowLikeView is checked against the project's FlowLikeView class, so that view class
        // must be used for this id.
        target.flowLikeView = Utils.findRequiredViewAsType(source, R.id.flowLikeView, "field 'flowLikeView'", FlowLikeView.class);
        target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portraitImg, "field 'portraitImg'", ImageView.class);
        target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", LinearLayout.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.peopleNum = Utils.findRequiredViewAsType(source, R.id.peopleNum, "field 'peopleNum'", TextView.class);
        target.supportNum = Utils.findRequiredViewAsType(source, R.id.supportNum, "field 'supportNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBroadcastActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of passing unnoticed.
        this.target = null;

        // Every field set in the constructor is cleared here. A field added there must also be
        // added here, or the activity keeps that view after unbind.
        target.contentLayout = null;
        target.cloud = null;
        target.pullUp = null;
        target.curtain = null;
        target.chatView = null;
        target.stageLayout = null;
        target.infoLayout = null;
        target.topLayout = null;
        target.flowLikeView = null;
        target.portraitImg = null;
        target.support = null;
        target.close = null;
        target.name = null;
        target.title = null;
        target.peopleNum = null;
        target.supportNum = null;
    }
}
