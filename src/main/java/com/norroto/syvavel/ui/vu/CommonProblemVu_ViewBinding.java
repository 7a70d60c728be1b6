/*
 * Binds the four view fields of a CommonProblemVu to views found by ID in an inflated layout.
 * unbind nulls them again, so the Vu stops referencing those views.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

/**
 * 常见问题
 */
public class CommonProblemVu_ViewBinding implements Unbinder {
    private CommonProblemVu target;

    @UiThread
    public CommonProblemVu_ViewBinding(CommonProblemVu target, View source) {
        this.target = target;
        // Each lookup throws, naming the field in its message, if the ID is missing or belongs to
        // a view of another type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RecyclerView.class);
        target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonProblemVu target = this.target;
        // this.target is cleared first, so any later unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBarLayout = null;
        target.problemView = null;
        target.fomRefreshLayout = null;
        target.noDataView = null;
    }
}
