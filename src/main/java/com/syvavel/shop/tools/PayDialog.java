/*
 * Shows a modal payment-result dialog built from the dialog_pay_state layout. getInstance builds a
 * fresh dialog for the given activity each time and stores it in a static field. The caller then
 * invokes showError, showWarn or showSuccess, which each set the icon, title and price, show the
 * dialog and bind the single button. Tapping the button dismisses the dialog before running the
 * caller's listener.
 */
package com.syvavel.shop.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavel.shop.R;

public class PayDialog {
    static PayDialog payDialog;
    Dialog dialog;
    Activity activity;
    ImageView iv_state;
    TextView tv_titel,tv_price;
    TextView btn_state;
    /**
     * Builds a new dialog on every call and replaces the one stored before; the activity must
     * still be alive when a show method runs.
     */
    public static PayDialog getInstance(Activity activity) {
        payDialog = new PayDialog(activity);
        return payDialog;
    }



    PayDialog(Activity activity) {
        this.activity = activity;
        View inflate = View.inflate(activity, R.layout.dialog_pay_state, null);
        iv_state = (ImageView) inflate.findViewById(R.id.iv_state);
        tv_titel = (TextView) inflate.findViewById(R.id.tv_titel);
        tv_price = (TextView) inflate.findViewById(R.id.tv_price);
        btn_state = (TextView) inflate.findViewById(R.id.btn_state);
        dialog = new Dialog(activity, R.style.DialogThemeActivity);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key event, including Back. Together with disabling outside
        // touches, this leaves the button as the only way to close the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    /**
     * The price is prefixed with a yen sign, so "12.50" displays as ¥12.50. The click listener is
     * bound right after show on the same thread, before any tap can be handled. A null listener
     * just dismisses the dialog.
     */
    public void showError(String price, final DalogCickListene listener) {
        iv_state.setImageResource(R.mipmap.icon_dialog_2);
        tv_price.setText("¥"+price);
        tv_titel.setText("订单支付失败");
        dialog.show();
        btn_state.setBackgroundResource(R.mipmap.btn_pay_cx_dialog);
        btn_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener!=null){
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * Same flow as showError with the warning icon and title; each show call replaces the previous
     * button listener.
     */
    public void showWarn(String price, final DalogCickListene listener) {
        btn_state.setBackgroundResource(R.mipmap.btn_pay_cx_dialog);
        iv_state.setImageResource(R.mipmap.icon_dialog_3);
        tv_price.setText("¥"+price);
        tv_titel.setText("订单支付异常");
        btn_state.setBackgroundResource(R.mipmap.btn_pay_cx_dialog);
        dialog.show();
        btn_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener!=null){
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * Takes a plain View.OnClickListener instead of DalogCickListene. The button background is set
     * twice, and the later btn_pay_zdl image is the one shown.
     */
    public void showSuccess(String price,final View.OnClickListener listener) {
        btn_state.setBackgroundResource(R.mipmap.btn_pay_cx_dialog);
        iv_state.setImageResource(R.mipmap.icon_dialog_1);
        tv_price.setText("¥"+price);
        tv_titel.setText("订单支付成功");
        btn_state.setBackgroundResource(R.mipmap.btn_pay_zdl);
        dialog.show();
        btn_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener!=null){
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * Callback for the error and warning buttons; it runs after the dialog has been dismissed.
     */
    public interface DalogCickListene{

        void onClick(View view);
    }
}
