/*
 * Connects PLListDailog's fields to views found under a root view and routes clicks on v_finish,
 * v_show and tv_finish to target.click through DebouncingOnClickListener. unbind() later clears
 * those fields and listeners. Each lookup is a required one, so a layout missing any of these ids
 * fails at bind time with the quoted field name in the error.
 */
package com.syvavel.home.ui.yssp_detail.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PLListDailog_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind(), which is how a second unbind is
     * detected.
     */
    private PLListDailog target;

    /**
     * Views that carry listeners are kept so unbind() can detach them after the target's fields
     * are nulled. tv_finish has no field on the target, so this is its only reference.
     */
    private View vFinishView;
    private View vShowView;
    private View tvFinishView;

    @UiThread
    public PLListDailog_ViewBinding(PLListDailog activity) {
        // Binds against the window's decor view, so every id is searched across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PLListDailog_ViewBinding(final PLListDailog target, View source) {
        this.target = target;

        target.tPl = Utils.findRequiredViewAsType(source, R.id.t_pl, "field 'tPl'", TextView.class);
        target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etLy = Utils.findRequiredViewAsType(source, R.id.et_ly, "field 'etLy'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bottom_bg = Utils.findRequiredViewAsType(source, R.id.bottom_bg, "field 'bottom_bg'", RelativeLayout.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.v_finish, "field 'v_finish' and method 'click'");
        target.v_finish = view;
        vFinishView = view;
        // Debouncing drops clicks that follow too closely on one already accepted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_show, "field 'v_show' and method 'click'");
        target.v_show = view;
        vShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PLListDailog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tPl = null;
        target.tvPlNum = null;
        target.recyclerView = null;
        target.etLy = null;
        target.refreshLayout = null;
        target.bottom_bg = null;
        target.btn_send = null;
        target.v_finish = null;
        target.v_show = null;

        // Listeners are removed so these views stop holding the activity through their callbacks.
        vFinishView.setOnClickListener(null);
        vFinishView = null;
        vShowView.setOnClickListener(null);
        vShowView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
