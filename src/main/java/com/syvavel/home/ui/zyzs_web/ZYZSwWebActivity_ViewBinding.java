/*
 * ButterKnife binding for ZYZSwWebActivity. The constructor looks up the title text, web view and
 * loading GIF by id and assigns them to the activity's fields, then wires the back button to the
 * activity's click method. unbind undoes all of it.
 */
package com.syvavel.home.ui.zyzs_web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.ui.web.WebTools;
import com.syvavel.lib_home.R;

import pl.droidsonroids.gif.GifImageView;

public class ZYZSwWebActivity_ViewBinding implements Unbinder {
    private ZYZSwWebActivity target;

    private View view2131492921;

    @UiThread
    public ZYZSwWebActivity_ViewBinding(ZYZSwWebActivity target) {
        // With only the activity given, views are looked up from its window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYZSwWebActivity_ViewBinding(final ZYZSwWebActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
        target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebTools.class);
        target.ivLoaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'ivLoaing'", GifImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
        // The button is kept so that unbind can detach its listener.
        view2131492921 = view;
        // The debouncing listener drops taps that follow too quickly before passing the rest to
        // click.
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
        ZYZSwWebActivity target = this.target;
        // A second unbind fails here instead of touching state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitel = null;
        target.myWeb = null;
        target.ivLoaing = null;

        view2131492921.setOnClickListener(null);
        view2131492921 = null;
    }
}
