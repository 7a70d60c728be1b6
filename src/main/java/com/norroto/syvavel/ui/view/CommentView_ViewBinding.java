/*
 * Connects each field of CommentView to its view in the source hierarchy by id, throwing at bind
 * time if a required view is missing or has the wrong type. The comment, share and collect views
 * also get debouncing click listeners that forward to target.onClick. unbind clears every field
 * and listener and may run only once.
 */
package com.norroto.syvavel.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class CommentView_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses null as the "already cleared" marker.
     */
    private CommentView target;

    /**
     * The clickable views are held so unbind can detach their listeners after the target fields
     * are cleared.
     */
    private View view2131755644;

    private View view2131755490;

    private View view2131756173;

    @UiThread
    public CommentView_ViewBinding(CommentView target) {
        // With one argument the target is its own source, which is how CommentView.init binds with
        // ButterKnife.bind(this, this).
        this(target, target);
    }

    @UiThread
    public CommentView_ViewBinding(final CommentView target, View source) {
        this.target = target;

        View view;
        // The string names the field in the exception message thrown when the view is absent or of
        // the wrong class.
        target.writeIcon = Utils.findRequiredViewAsType(source, R.id.writeIcon, "field 'writeIcon'", ImageView.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
        // Found once and then cast, since the same view is both a field and the click source for
        // onClick.
        view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
        target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
        view2131755644 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been processed, so a rapid double tap posts one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
        view2131755490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClick'");
        target.collect = Utils.castView(view, R.id.collect, "field 'collect'", TextView.class);
        view2131756173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operateLayout, "field 'operateLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.writeIcon = null;
        target.editComment = null;
        target.comment = null;
        target.share = null;
        target.collect = null;
        target.num = null;
        target.operateLayout = null;

        // Clearing listeners stops the views from holding a reference back to the target.
        view2131755644.setOnClickListener(null);
        view2131755644 = null;
        view2131755490.setOnClickListener(null);
        view2131755490 = null;
        view2131756173.setOnClickListener(null);
        view2131756173 = null;
    }
}
