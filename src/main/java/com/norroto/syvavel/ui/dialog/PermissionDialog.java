/*
 * Explains a missing permission and offers two outcomes: open this app's system settings page, or
 * give up and close the hosting Activity. It is built on FlycoDialog's BaseDialog. onCreateView
 * inflates dialog_permission and stores the three text views, setUiBeforShow makes this class
 * their click handler, and onClick branches on the tapped view's id. The listener is optional in
 * both constructors and is told which button was chosen before the branch acts. The message text
 * is also the toast shown on refusal and when the settings screen cannot be opened.
 */
package com.norroto.syvavel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.norroto.syvavel.R;

public class PermissionDialog extends BaseDialog<PermissionDialog> implements View.OnClickListener {

    /**
     * 引用的包
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    private Context context;
    private TextView cancel, content, ok;
    private ConfirmListener confirmListener;

    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PermissionDialog(Context context, ConfirmListener confirmListener) {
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

    public void setContentInfo(String contentInfo) {
        if (content != null) {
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
        View inflate = View.inflate(context, R.layout.dialog_permission, null);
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
        // Both branches break to the dismiss call below, and an id matching neither case only
        // dismisses.
        switch (v.getId()) {
            case R.id.cancel:
                if (confirmListener != null) {
                    // As in the ok branch, the ok view is passed for both choices, and the boolean
                    // carries the choice.
                    confirmListener.confirm(ok, true);
                }
                Toast.makeText(this.context, this.content.getText().toString(), Toast.LENGTH_LONG).show();
                // Drops the SlideBottomExit animation, so the dismiss below closes without it.
                dismissAnim(null);
                // Only an Activity context is finished. With any other context the popup just
                // closes after the toast.
                if (context instanceof Activity) {
                    ((Activity) context).finish(); //不允许就直接退出app
                }
                break;
            case R.id.ok:
                if (confirmListener != null) {
                    confirmListener.confirm(ok, false);
                }
                // The popup is dismissed after the settings screen is started, and the hosting
                // Activity is left running.
                startAppSettings();
                break;
        }
        dismiss();
    }

    /**
     * 跳转到权限设置界面
     */
    private void startAppSettings() {
        // With a null context nothing happens, not even the toast.
        if (context != null) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Produces a URI such as package:com.example.app, which identifies the app whose
                // details screen should open.
                intent.setData(Uri.parse(PACKAGE_URL_SCHEME + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this.context, this.content.getText().toString(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
