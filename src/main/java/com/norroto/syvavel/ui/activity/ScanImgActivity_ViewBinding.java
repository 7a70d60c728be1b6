/*
 * Binds the single PhotoViewPager of ScanImgActivity into its viewPager field and clears it on
 * unbind. The lookup throws if the id is missing or holds another view type, and a second unbind
 * throws as well.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.PhotoViewPager;

public class ScanImgActivity_ViewBinding implements Unbinder {
    private ScanImgActivity target;

    @UiThread
    public ScanImgActivity_ViewBinding(ScanImgActivity target) {
        // The content view must be set first, because the decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanImgActivity_ViewBinding(ScanImgActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PhotoViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
