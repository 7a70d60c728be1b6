/*
 * Binds the order activity's three view fields and routes clicks on two views to its click method.
 * The constructors look the views up in a root view. unbind reverses every assignment and may run
 * only once.
 */
package com.syvavel.home.ui.fragment.zykc.jiemu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

/**
 * 目录列表
 */

public class ZYJMOrderActivity_ViewBinding implements Unbinder {
    private ZYJMOrderActivity target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View view2131493366;
    private View view2131493292;

    @UiThread
    public ZYJMOrderActivity_ViewBinding(ZYJMOrderActivity target) {
        // With no explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYJMOrderActivity_ViewBinding(final ZYJMOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. v_finish is bound
        // to R.id.btn_sx_list, while the click handler is attached to R.id.v_finish.
        target.v_finish = Utils.findRequiredViewAsType(source, R.id.btn_sx_list, "field 'v_finish'", LinearLayout.class);
        target.my_tab = Utils.findRequiredViewAsType(source, R.id.my_tab, "field 'my_tab'", ListView.class);
        target.my_content = Utils.findRequiredViewAsType(source, R.id.my_content, "field 'my_content'", ListView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.v_finish, "method 'click'");
        view2131493366 = view;
        // DebouncingOnClickListener drops further clicks until the current one has been processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
        view2131493292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ZYJMOrderActivity target = this.target;
        // A second unbind throws rather than failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields and listeners drops the references between the views and the
        // activity.
        target.v_finish = null;
        target.my_tab = null;
        target.my_content = null;

        view2131493366.setOnClickListener(null);
        view2131493366 = null;
        view2131493292.setOnClickListener(null);
        view2131493292 = null;
    }
}
