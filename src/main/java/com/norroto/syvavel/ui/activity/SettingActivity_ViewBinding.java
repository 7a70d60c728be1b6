/*
 * Binds eight views of SettingActivity into its fields: the title bar, the row layouts
 * layoutCleanM, layoutUpdata, layoutIdea and layoutAbout, btnNext, and the labels tvCodeName and
 * tvSize. Construction looks each view up by id and assigns it. unbind nulls every field and may
 * run only once.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws IllegalStateException; assignments made before
        // the failing lookup stay in place.
        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        target.layoutCleanM = Utils.findRequiredViewAsType(source, R.id.layout_clean_m, "field 'layoutCleanM'", LinearLayout.class);
        target.layoutUpdata = Utils.findRequiredViewAsType(source, R.id.layout_updata, "field 'layoutUpdata'", LinearLayout.class);
        target.layoutIdea = Utils.findRequiredViewAsType(source, R.id.layout_idea, "field 'layoutIdea'", LinearLayout.class);
        target.layoutAbout = Utils.findRequiredViewAsType(source, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.tvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tvCodeName'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // target is null after the first unbind, so calling unbind twice throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleView = null;
        target.layoutCleanM = null;
        target.layoutUpdata = null;
        target.layoutIdea = null;
        target.layoutAbout = null;
        target.btnNext = null;
        target.tvCodeName = null;
        target.tvSize = null;
    }
}
