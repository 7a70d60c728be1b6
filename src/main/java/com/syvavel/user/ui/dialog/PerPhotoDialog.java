/*
 * Shows a modal two-button dialog that runs the caller's callback only when the confirm button is
 * pressed. Each call to show builds a new Dialog and inflates a new view, so calling it twice
 * stacks two dialogs.
 */
package com.syvavel.user.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syvavel.user.R;

public class PerPhotoDialog {
    Activity context;
    public PerPhotoDialog(Activity context){
        this.context=context;
    }

    public void show(MyClick click){
        Dialog dialog=new Dialog(context,R.style.DialogThemeActivity);
        View v=View.inflate(context, R.layout.dialog_per_photo,null);
        TextView btn_sub=v.findViewById(R.id.btn_sub);
        TextView btn_err=v.findViewById(R.id.btn_err);

        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so anything it opens appears while this dialog
                // is still closing.
                click.onClick();
                dialog.dismiss();
            }
        });

        btn_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both the back key and taps outside the dialog are disabled, which leaves the two buttons
        // as the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        dialog.show();
    }

    public interface MyClick{
        void onClick();
    }
}
