/*
 * Builds a two-button confirmation popup on the FlycoDialog BaseDialog, with an optional title row
 * and settable message and button labels. onCreateView inflates dialog_confirm and keeps the view
 * references. setUiBeforShow routes both buttons to this class's onClick, which reports the choice
 * through ConfirmListener and then dismisses. The text setters only change views that onCreateView
 * has already looked up.
 */
package com.norroto.syvavel.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.norroto.syvavel.R;

public class ConfirmDialog extends BaseDialog<ConfirmDialog> implements View.OnClickListener{

    private Context context;
    private TextView cancel,content,ok;
    private TextView title;
    private LinearLayout titleLayout;
    private ConfirmListener confirmListener;

    public ConfirmDialog(Context context, ConfirmListener confirmListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void confirm(View view, boolean isCancel);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * An empty or null title hides the whole title row, and any other text shows it. titleLayout
     * is used without a null check, so this needs onCreateView to have run first.
     */
    public void setTitle(String titleInfo) {
        if(TextUtils.isEmpty(titleInfo)){
            this.titleLayout.setVisibility(View.GONE);
        }else{
            this.titleLayout.setVisibility(View.VISIBLE);
        }

        if(this.title != null){
            title.setText(titleInfo);
        }
    }

    public void setContentInfo(String contentInfo) {
        if(content != null){
            content.setText(contentInfo);
        }
    }

    //设置取消按钮文字
    public void setCancelText(String cancelText) {
        if (cancel != null) {
            cancel.setText(cancelText);
        }
    }

    //设置确定按钮文字
    public void setOkText(String okText) {
        if (ok != null) {
            ok.setText(okText);
        }
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(context, R.layout.dialog_confirm, null);
        titleLayout = (LinearLayout) inflate.findViewById(R.id.titleLayout);
        title = (TextView) inflate.findViewById(R.id.title);
        content = (TextView) inflate.findViewById(R.id.content);
        ok = (TextView) inflate.findViewById(R.id.ok);
        cancel = (TextView) inflate.findViewById(R.id.cancel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The exit animation is cleared only when a listener exists, so a dismiss with no listener
        // still plays SlideBottomExit.
        if (confirmListener != null) {
            dismissAnim(null);
            // The ok view is passed whichever button was tapped. Only the boolean tells the
            // buttons apart: it is true for the cancel button.
            confirmListener.confirm(ok, R.id.cancel == v.getId());
        }
        // Runs on every tap, with or without a listener.
        dismiss();
    }

}
