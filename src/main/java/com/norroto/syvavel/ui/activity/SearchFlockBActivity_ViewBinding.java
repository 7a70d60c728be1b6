/*
 * Connects seven views of SearchFlockBActivity to the activity's fields and clears them on unbind:
 * title bar, image, two name labels, number, btnNext and intro. The binding is single-use: once
 * unbind has run, target is null and a further call throws.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class SearchFlockBActivity_ViewBinding implements Unbinder {
    private SearchFlockBActivity target;

    @UiThread
    public SearchFlockBActivity_ViewBinding(SearchFlockBActivity target) {
        // Searches from the window's decor view, which holds the layout only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFlockBActivity_ViewBinding(SearchFlockBActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        // The type check matters here: if img resolves to a view that is not an ImageView, the
        // lookup throws rather than returning a wrong cast.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNameB = Utils.findRequiredViewAsType(source, R.id.tv_name_b, "field 'tvNameB'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFlockBActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the same order they were bound, so the activity holds no view
        // reference afterwards.
        target.titleBarLayout = null;
        target.img = null;
        target.tvName = null;
        target.tvNameB = null;
        target.tvNumber = null;
        target.btnNext = null;
        target.tvIntro = null;
    }
}
