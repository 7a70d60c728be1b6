/*
 * Binds the QCodeActivity title bar, head image, name label and imgQcode image into the activity's
 * fields, and releases them on unbind.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class QCodeActivity_ViewBinding implements Unbinder {
    private QCodeActivity target;

    @UiThread
    public QCodeActivity_ViewBinding(QCodeActivity target) {
        // Uses the decor view as the root, so the activity's content must already be set, or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QCodeActivity_ViewBinding(QCodeActivity target, View source) {
        this.target = target;

        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgQcode = Utils.findRequiredViewAsType(source, R.id.img_qcode, "field 'imgQcode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QCodeActivity target = this.target;
        // Guards against a repeated unbind: target is null after the first call, so a second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleView = null;
        target.imgHead = null;
        target.tvName = null;
        target.imgQcode = null;
    }
}
