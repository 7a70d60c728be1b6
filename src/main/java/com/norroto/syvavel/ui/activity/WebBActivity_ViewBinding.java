/*
 * Copies the title bar, web view and progress bar of a WebBActivity into its fields and releases
 * them afterwards. Lookups start from the decor view unless a root view is passed, and unbind may
 * run only once.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class WebBActivity_ViewBinding implements Unbinder {
    private WebBActivity target;

    @UiThread
    public WebBActivity_ViewBinding(WebBActivity target) {
        // The decor view is the window's top view, so this form finds the views only after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebBActivity_ViewBinding(WebBActivity target, View source) {
        this.target = target;

        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.webProgressbar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'webProgressbar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebBActivity target = this.target;
        // A null target means unbind already ran, so repeated calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleView = null;
        target.web = null;
        target.webProgressbar = null;
    }
}
