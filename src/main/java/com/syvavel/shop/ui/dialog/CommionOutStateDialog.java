/*
 * Shows a non-cancelable modal dialog from dialog_commission_out2, filled with a title and message
 * from the caller. Pressing btn_sub runs the optional MyClick callback and then dismisses the
 * dialog. Each show call builds a fresh Dialog, so repeated calls put up separate dialogs.
 */
package com.syvavel.shop.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syvavel.shop.R;

public class CommionOutStateDialog {

    Activity context;

    public CommionOutStateDialog(Activity c){
        context = c;
    }

    public void show(final MyClick click, String titel, String msg) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeActivity);
        View v = View.inflate(context, R.layout.dialog_commission_out2, null);
        TextView btn_sub = v.findViewById(R.id.btn_sub);
        TextView tvTitel = v.findViewById(R.id.tv_titel);
        TextView tvMsg = v.findViewById(R.id.tv_msg);
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the sibling dialogs, a null callback is allowed here, and the dialog
                // still closes.
                if (click != null){
                    click.onClick();
                }
                dialog.dismiss();
            }
        });
        tvTitel.setText(titel);
        tvMsg.setText(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        dialog.show();

    }
    public interface MyClick{
        void onClick();
    }
}
