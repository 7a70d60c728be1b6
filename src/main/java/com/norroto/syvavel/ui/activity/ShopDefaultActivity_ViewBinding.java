/*
 * Binds the ShopDefaultActivity title bar, the web WebView, webProgressbar and btnNext into the
 * activity's fields, and clears them on unbind. The binding only stores these references.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class ShopDefaultActivity_ViewBinding implements Unbinder {
    private ShopDefaultActivity target;

    @UiThread
    public ShopDefaultActivity_ViewBinding(ShopDefaultActivity target) {
        // The decor view is the lookup root, so the layout must be inflated first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDefaultActivity_ViewBinding(ShopDefaultActivity target, View source) {
        this.target = target;

        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        // Throws if web is absent or is not a WebView; the binding stores the reference and
        // configures nothing on it.
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.webProgressbar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'webProgressbar'", ProgressBar.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDefaultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, any further unbind throws.
        this.target = null;

        target.myTitleView = null;
        target.web = null;
        target.webProgressbar = null;
        target.btnNext = null;
    }
}
