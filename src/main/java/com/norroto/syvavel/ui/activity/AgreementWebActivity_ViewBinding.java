/*
 * Looks up the top bar and the WebView of AgreementWebActivity by id and writes them into its
 * fields. unbind nulls both, so the activity stops holding the views.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class AgreementWebActivity_ViewBinding implements Unbinder {
    private AgreementWebActivity target;

    @UiThread
    public AgreementWebActivity_ViewBinding(AgreementWebActivity target) {
        // Uses the decor view as the search root, which covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementWebActivity_ViewBinding(AgreementWebActivity target, View source) {
        this.target = target;

        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleView = null;
        // Once this runs the activity's web field is null, so code running after unbind must not
        // touch it.
        target.web = null;
    }
}
