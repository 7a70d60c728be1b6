/*
 * Binds MainActivity's content frame and bottom bar by id and type, and clears both on unbind.
 */
package com.norroto.syvavel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // An activity's bindings search its whole window, so the decor view serves as the lookup
        // root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        // MainButtomView resolves from this package without an import, and the view under
        // buttom_view must be that class.
        target.buttomView = Utils.findRequiredViewAsType(source, R.id.buttom_view, "field 'buttomView'", MainButtomView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Throws on a second call, since the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.buttomView = null;
    }
}
