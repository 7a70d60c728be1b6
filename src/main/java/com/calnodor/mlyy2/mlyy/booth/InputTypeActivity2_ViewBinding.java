/*
 * Looks up the views of an InputTypeActivity2 screen by id, stores them in the activity's fields,
 * and routes clicks on two of those views to the activity's onMainTvClick handler. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. Each view that takes a click is also kept in this object so unbind can
 * later detach its listener. unbind may be called only once, and it clears every field the
 * constructor set.
 */
package com.calnodor.mlyy2.mlyy.booth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.view.LastInputEditText;

public class InputTypeActivity2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private InputTypeActivity2 target;

    /**
     * These hold the two clickable views so their listeners can still be removed in unbind after
     * the activity's own fields are nulled.
     */
    private View view7f0c0022;
    private View view7f0c0057;

    @UiThread
    public InputTypeActivity2_ViewBinding(InputTypeActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputTypeActivity2_ViewBinding(final InputTypeActivity2 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another class, so a
        // layout change fails here rather than later as a null field.
        target.edWeight = Utils.findRequiredViewAsType(source, R.id.ed_weight, "field 'edWeight'", LastInputEditText.class);
        target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", RelativeLayout.class);
        target.tvTitel1 = Utils.findRequiredViewAsType(source, R.id.tv_titel1, "field 'tvTitel1'", TextView.class);
        target.tvTitel2 = Utils.findRequiredViewAsType(source, R.id.tv_titel2, "field 'tvTitel2'", TextView.class);
        target.tvTitel3 = Utils.findRequiredViewAsType(source, R.id.tv_titel3, "field 'tvTitel3'", TextView.class);
        target.tvTitel4 = Utils.findRequiredViewAsType(source, R.id.tv_titel4, "field 'tvTitel4'", TextView.class);
        target.tv_kg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tv_kg'", TextView.class);
        // This view is both stored as btn_go_candan and given a click handler, so it is found once
        // as a plain View and then cast, instead of using the typed lookup.
        view = Utils.findRequiredView(source, R.id.btn_go_candan, "field 'btn_go_candan' and method 'onMainTvClick'");
        target.btn_go_candan = Utils.castView(view, R.id.btn_go_candan, "field 'btn_go_candan'", Button.class);
        view7f0c0022 = view;
        // The debouncing listener drops a repeat tap that arrives before the next frame, so a
        // quick double tap does not run onMainTvClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMainTvClick(clicked);
            }
        });
        target.iv_gif1 = Utils.findRequiredViewAsType(source, R.id.iv_gif1, "field 'iv_gif1'", ImageView.class);
        target.iv_gif2 = Utils.findRequiredViewAsType(source, R.id.iv_gif2, "field 'iv_gif2'", ImageView.class);
        target.iv_gif3 = Utils.findRequiredViewAsType(source, R.id.iv_gif3, "field 'iv_gif3'", ImageView.class);
        target.input_weight_grop = Utils.findRequiredViewAsType(source, R.id.input_weight_grop, "field 'input_weight_grop'", LinearLayout.class);
        target.tv_fx = Utils.findRequiredViewAsType(source, R.id.tv_fx, "field 'tv_fx'", TextView.class);
        // im_back gets no field on the activity; it is looked up only to attach the shared
        // handler, which receives the clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.im_back, "method 'onMainTvClick'");
        view7f0c0057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMainTvClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputTypeActivity2 target = this.target;
        // A second call throws instead of passing silently, so each binding must be paired with
        // exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edWeight = null;
        target.bgGroup = null;
        target.tvTitel1 = null;
        target.tvTitel2 = null;
        target.tvTitel3 = null;
        target.tvTitel4 = null;
        target.tv_kg = null;
        target.btn_go_candan = null;
        target.iv_gif1 = null;
        target.iv_gif2 = null;
        target.iv_gif3 = null;
        target.input_weight_grop = null;
        target.tv_fx = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer reference it.
        view7f0c0022.setOnClickListener(null);
        view7f0c0022 = null;
        view7f0c0057.setOnClickListener(null);
        view7f0c0057 = null;
    }
}
