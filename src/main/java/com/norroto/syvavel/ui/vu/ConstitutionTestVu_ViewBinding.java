/*
 * Binds the title bar, description text and RecyclerView of a ConstitutionTestVu from a given root
 * view, and releases them on unbind. Only the two-argument constructor exists, so the caller must
 * always pass the root view to search.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class ConstitutionTestVu_ViewBinding implements Unbinder {
    private ConstitutionTestVu target;

    @UiThread
    public ConstitutionTestVu_ViewBinding(ConstitutionTestVu target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.testView = Utils.findRequiredViewAsType(source, R.id.testView, "field 'testView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstitutionTestVu target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.desc = null;
        target.testView = null;
    }
}
