/*
 * Binds six views of the QAddFlockBActivity layout: title bar, two name labels, number, intro text
 * and btnNext. The constructor resolves each view by id and assigns it to the activity. unbind
 * reverses that in the same order and can run only once per binding.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class QAddFlockBActivity_ViewBinding implements Unbinder {
    private QAddFlockBActivity target;

    @UiThread
    public QAddFlockBActivity_ViewBinding(QAddFlockBActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QAddFlockBActivity_ViewBinding(QAddFlockBActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if my_title_view is missing or is not a MyTopBar, naming
        // myTitleView in the message; the remaining lookups follow the same rule.
        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNameB = Utils.findRequiredViewAsType(source, R.id.tv_name_b, "field 'tvNameB'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so it can be checked and then cleared before the activity's
        // fields are nulled.
        QAddFlockBActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleView = null;
        target.tvName = null;
        target.tvNameB = null;
        target.tvNumber = null;
        target.tvIntro = null;
        target.btnNext = null;
    }
}
