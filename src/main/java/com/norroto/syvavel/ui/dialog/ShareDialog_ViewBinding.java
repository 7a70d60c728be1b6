/*
 * Wires ShareDialog's seven share and close controls from an inflated view: each is looked up by
 * id, cast to its declared type, stored in the dialog's field, kept in a private field here and
 * given a click listener that forwards to the dialog's single onClick. The constructor must run
 * before the controls are used. After that, unbind reverses the work once, dropping the dialog's
 * references and removing every listener.
 */
package com.norroto.syvavel.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class ShareDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here marks the binding as spent, which is how a second unbind is
     * detected.
     */
    private ShareDialog target;

    /**
     * Private copies of each bound view are kept so unbind can still reach them to detach
     * listeners after the dialog's own fields have been nulled.
     */
    private View view_weChat;

    private View view_weChatCircle;

    private View view_syvaVel;

    private View view_qq;

    private View view_qqZone;

    private View view_sina;

    private View view_close;

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field when the id is absent from
        // source, so a layout missing any of these controls breaks construction instead of leaving
        // a null field.
        view = Utils.findRequiredView(source, R.id.weChat, "field 'weChat' and method 'onClick'");
        // castView checks that the view really is a LinearLayout; a different widget type under
        // this id also throws.
        target.weChat = Utils.castView(view, R.id.weChat, "field 'weChat'", LinearLayout.class);
        view_weChat = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
        // forwarding. All seven controls share onClick, which has to tell them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weChatCircle, "field 'weChatCircle' and method 'onClick'");
        target.weChatCircle = Utils.castView(view, R.id.weChatCircle, "field 'weChatCircle'", LinearLayout.class);
        view_weChatCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
        target.qq = Utils.castView(view, R.id.qq, "field 'qq'", LinearLayout.class);
        view_qq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqZone, "field 'qqZone' and method 'onClick'");
        target.qqZone = Utils.castView(view, R.id.qqZone, "field 'qqZone'", LinearLayout.class);
        view_qqZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sina, "field 'sina' and method 'onClick'");
        target.sina = Utils.castView(view, R.id.sina, "field 'sina'", LinearLayout.class);
        view_sina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.syvaVel, "field 'syvaVel' and method 'onClick'");
        target.syvaVel = Utils.castView(view, R.id.syvaVel, "field 'syvaVel'", LinearLayout.class);
        view_syvaVel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        // The close control is the only one bound as an ImageView; the other six are
        // LinearLayouts.
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        view_close = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the field be cleared before any other work, so a
        // repeat call stops at the null check.
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's fields keeps it from holding its views after they are gone.
        target.weChat = null;
        target.weChatCircle = null;
        target.qq = null;
        target.qqZone = null;
        target.sina = null;
        target.syvaVel = null;
        target.close = null;

        // Removing each listener also drops the anonymous listener's reference back to the dialog.
        view_weChat.setOnClickListener(null);
        view_weChat = null;

        view_weChatCircle.setOnClickListener(null);
        view_weChatCircle = null;

        view_syvaVel.setOnClickListener(null);
        view_syvaVel = null;

        view_qq.setOnClickListener(null);
        view_qq = null;

        view_qqZone.setOnClickListener(null);
        view_qqZone = null;

        view_sina.setOnClickListener(null);
        view_sina = null;

        view_close.setOnClickListener(null);
        view_close = null;
    }
}
