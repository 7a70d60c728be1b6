/*
 * Wires AmendFlockNameActivity's title bar, save text, name editor and delete icon to its fields
 * by resource id. unbind nulls the four fields and throws if called again.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class AmendFlockNameActivity_ViewBinding implements Unbinder {
    private AmendFlockNameActivity target;

    @UiThread
    public AmendFlockNameActivity_ViewBinding(AmendFlockNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AmendFlockNameActivity_ViewBinding(AmendFlockNameActivity target, View source) {
        // target is kept only so that unbind can reach the fields later.
        this.target = target;

        // Each lookup fails fast with an exception naming the field if its id is missing from the
        // layout or has a different view type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AmendFlockNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object lives on.
        target.titleBarLayout = null;
        target.save = null;
        target.editName = null;
        target.imgDel = null;
    }
}
