/*
 * Wires eight views of the MyInfoActivity screen into the activity's fields and releases them
 * again: the title bar, the head and name rows, the layoutAmendPwd and phone rows, and their
 * labels. Lookups happen in the constructor against one root view. unbind clears the same fields
 * so the activity holds no views after release.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Uses the decor view as the lookup root, so this must run after the activity's content
        // view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted field text appears in that error message.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.layoutAmendPwd = Utils.findRequiredViewAsType(source, R.id.layout_amend_pwd, "field 'layoutAmendPwd'", LinearLayout.class);
        target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
        target.tvIsbangding = Utils.findRequiredViewAsType(source, R.id.tv_isbangding, "field 'tvIsbangding'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.layoutHead = null;
        target.imgHead = null;
        target.layoutName = null;
        target.tvName = null;
        target.layoutAmendPwd = null;
        target.layoutPhone = null;
        target.tvIsbangding = null;
    }
}
