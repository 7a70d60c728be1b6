/*
 * Attaches HealthDetailActivity's six views to their ids: a MyTopBarB title bar, a ViewPager,
 * content and address text, a call icon and a layout. unbind nulls all six again.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBarB;

public class HealthDetailActivity_ViewBinding implements Unbinder {
    private HealthDetailActivity target;

    @UiThread
    public HealthDetailActivity_ViewBinding(HealthDetailActivity target) {
        // Searching from the decor view requires the activity's content to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthDetailActivity_ViewBinding(HealthDetailActivity target, View source) {
        this.target = target;

        // The title bar here is looked up as MyTopBarB, not MyTopBar. The layout must use that
        // class for this id or the lookup throws.
        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBarB.class);
        // Like every lookup here, a missing id throws IllegalStateException naming the field from
        // its description.
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthDetailActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleView = null;
        target.viewpage = null;
        target.tvContent = null;
        target.tvAddress = null;
        target.imgCall = null;
        target.layout = null;
    }
}
