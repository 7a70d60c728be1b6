/*
 * Connects HzDetaileActivity to its layout. The constructor looks up bg_group into the activity's
 * bgGroup field and wires im_back to onMainTvClick, and unbind reverses both. The single-argument
 * constructor searches the window's decor view, so setContentView must have run first.
 */
package com.calnodor.mlyy2.mlyy.hzdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

public class HzDetaileActivity_ViewBinding implements Unbinder {
    private HzDetaileActivity target;

    private View view7f0c0057;

    @UiThread
    public HzDetaileActivity_ViewBinding(HzDetaileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HzDetaileActivity_ViewBinding(final HzDetaileActivity target, View source) {
        this.target = target;

        View view;
        target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", ScrollView.class);
        // findRequiredView fails with the given description if the id is absent from source.
        view = Utils.findRequiredView(source, R.id.im_back, "method 'onMainTvClick'");
        view7f0c0057 = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainTvClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HzDetaileActivity target = this.target;
        // Nulling target right after this check makes a second unbind call throw instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgGroup = null;

        view7f0c0057.setOnClickListener(null);
        view7f0c0057 = null;
    }
}
