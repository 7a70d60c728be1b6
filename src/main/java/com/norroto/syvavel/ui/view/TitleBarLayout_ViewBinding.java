/*
 * Binds the title bar's back button, title text, operate button and divider to fields of
 * TitleBarLayout, and routes clicks on the two buttons to its onClick. The two clickable views are
 * also kept here, so unbind can still detach their listeners after the target fields are nulled.
 * Construction binds, and unbind clears once; a second unbind throws.
 */
package com.norroto.syvavel.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class TitleBarLayout_ViewBinding implements Unbinder {
    private TitleBarLayout target;

    private View view_back;

    private View view_operate;

    @UiThread
    public TitleBarLayout_ViewBinding(TitleBarLayout target) {
        this(target, target);
    }

    @UiThread
    public TitleBarLayout_ViewBinding(final TitleBarLayout target, View source) {
        this.target = target;

        View view;
        // The view is found as a plain View and then cast, because the same object is needed both
        // for the typed field and for attaching the click listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view_back = view;
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
        // previous one has been handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.operate, "field 'operate' and method 'onClick'");
        target.operate = Utils.castView(view, R.id.operate, "field 'operate'", ImageView.class);
        view_operate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dividerLine = Utils.findRequiredViewAsType(source, R.id.dividerLine, "field 'dividerLine'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleBarLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.operate = null;
        target.dividerLine = null;

        // The listeners are removed through the saved references, because the target's fields were
        // already set to null above.
        view_back.setOnClickListener(null);
        view_back = null;
        view_operate.setOnClickListener(null);
        view_operate = null;
    }
}
