/*
 * Fills the nine view fields of a CreateChatGroupVu from an inflated layout by ID and clears them
 * in unbind. The constructor is meant for the UI thread, and unbind may run only once. Per
 * @CallSuper, subclasses that override unbind must call it.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

/**
 * 创建群聊
 */
public class CreateChatGroupVu_ViewBinding implements Unbinder {
    private CreateChatGroupVu target;

    @UiThread
    public CreateChatGroupVu_ViewBinding(CreateChatGroupVu target, View source) {
        this.target = target;
        // A missing view, or one of another type, makes the lookup throw with the field name in
        // its message, so the layout must define all nine IDs.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.topImg = Utils.findRequiredViewAsType(source, R.id.topImg, "field 'topImg'", ImageView.class);
        target.topImgRing = Utils.findRequiredViewAsType(source, R.id.topImgRing, "field 'topImgRing'", ImageView.class);
        target.chatGroupTypeView = Utils.findRequiredViewAsType(source, R.id.chatGroupTypeView, "field 'chatGroupTypeView'", RecyclerView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
        target.charNum = Utils.findRequiredViewAsType(source, R.id.charNum, "field 'charNum'", TextView.class);
        target.addImg = Utils.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", ImageView.class);
        target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateChatGroupVu target = this.target;
        // Nulling this.target before the fields turns a repeated unbind call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Dropping each reference lets the Vu outlive its views without keeping them reachable.
        target.titleBarLayout = null;
        target.topImg = null;
        target.topImgRing = null;
        target.chatGroupTypeView = null;
        target.desc = null;
        target.nameEdit = null;
        target.charNum = null;
        target.addImg = null;
        target.create = null;
    }
}
