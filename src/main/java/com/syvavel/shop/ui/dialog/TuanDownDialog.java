/*
 * Shows a modal dialog from dialog_tuan_down that back presses and outside taps cannot close.
 * Pressing btn_sub calls the caller's callback and then dismisses the dialog.
 */
package com.syvavel.shop.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syvavel.shop.R;

public class TuanDownDialog {

    Activity context;

    public TuanDownDialog(Activity c){
        context = c;
    }

    /**
     * The parameter type is CommionOutDialog.MyClick, not this class's own MyClick, so callers
     * must pass that interface. It must be non-null, because the handler calls it without a check.
     */
    public void show(final CommionOutDialog.MyClick click) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeActivity);
        View v = View.inflate(context, R.layout.dialog_tuan_down, null);
        TextView btn_sub = v.findViewById(R.id.btn_sub);
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
