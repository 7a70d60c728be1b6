/*
 * Butter Knife style binder for CardActivity. The constructor looks up each view by id under a
 * root view, which defaults to the window's decor view, casts it to the expected type and stores
 * it in the matching activity field. unbind later sets those fields back to null. The activity's
 * layout must already be set when this is built, and each binder can be unbound only once.
 */
package com.calnodor.mlyy2.mlyy.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

/**
 * Binds the check-in screen's views by id; the activity sets its own listeners.
 */
public class CardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind clears it, so this is how a second unbind is
     * detected.
     */
    private CardActivity target;

    @UiThread
    public CardActivity_ViewBinding(CardActivity target) {
        // Using the decor view as root means any view in the window can be found. It also means
        // the binder must be built after setContentView, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardActivity_ViewBinding(CardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of the wrong class;
        // the quoted field name appears in that error message.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
        target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
        target.tv_left_num = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tv_left_num'", TextView.class);
        target.seekbar_start = Utils.findRequiredViewAsType(source, R.id.seekbar_start, "field 'seekbar_start'", SeekBar.class);
        target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
        target.tv_weight_change = Utils.findRequiredViewAsType(source, R.id.tv_weight_change, "field 'tv_weight_change'", TextView.class);
        target.tv_xz_weight = Utils.findRequiredViewAsType(source, R.id.tv_xz_weight, "field 'tv_xz_weight'", TextView.class);
        // The layout's view with this id must really be a RelativeLayout, or the cast in the
        // lookup fails.
        target.ll_block_group = Utils.findRequiredViewAsType(source, R.id.ll_block_group, "field 'll_block_group'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardActivity target = this.target;
        // Calling unbind a second time throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so they are not held
        // after unbind.
        target.tvTime = null;
        target.imBack = null;
        target.tv_right_num = null;
        target.tv_left_num = null;
        target.seekbar_start = null;
        target.tv_card_num = null;
        target.tv_weight_change = null;
        target.tv_xz_weight = null;
        target.ll_block_group = null;
    }
}
