/*
 * Binds eight views of UserDetailActivity into the activity's fields: the title bar, three buttons
 * (btnNext, btnOutFlock, btnJinyan), the head image, and the name, phone and id labels. The
 * constructor performs all lookups under one root view. unbind clears the same eight fields and
 * can be called only once.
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

public class UserDetailActivity_ViewBinding implements Unbinder {
    private UserDetailActivity target;

    @UiThread
    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        // Chooses the decor view as the root, which contains these views only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // class; the quoted text names the field in that message.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.btnOutFlock = Utils.findRequiredViewAsType(source, R.id.btn_out_flock, "field 'btnOutFlock'", Button.class);
        target.btnJinyan = Utils.findRequiredViewAsType(source, R.id.btn_jinyan, "field 'btnJinyan'", Button.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw.
        this.target = null;

        target.titleBarLayout = null;
        target.btnNext = null;
        target.btnOutFlock = null;
        target.btnJinyan = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvId = null;
    }
}
