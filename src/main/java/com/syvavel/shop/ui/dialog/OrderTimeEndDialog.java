/*
 * Shows a modal dialog from dialog_order_time_end that back presses and outside taps cannot close.
 * Pressing btn_sub calls the caller's MyClick and then dismisses the dialog.
 */
package com.syvavel.shop.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syvavel.shop.R;

public class OrderTimeEndDialog {

    Activity context;

    public OrderTimeEndDialog(Activity c){
        context = c;
    }

    public void show(final MyClick click) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeActivity);
        View v = View.inflate(context, R.layout.dialog_order_time_end, null);
        TextView btn_sub = v.findViewById(R.id.btn_sub);
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // click must be non-null, because it is called without a check. If it throws,
                // dismiss is not reached.
                click.onClick();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        dialog.show();

    }
    public interface MyClick{
        void onClick();
    }
}
