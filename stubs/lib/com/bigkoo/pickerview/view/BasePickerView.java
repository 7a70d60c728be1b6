// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): a picker shown as a dialog with its wheels,
// a cancel and a submit button.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final Context context;
    private final String title;
    private final int submitColor;
    private final boolean outSideCancelable;
    protected final int textSizeSp;
    private AlertDialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, String title, int submitColor, boolean outSideCancelable, int textSizeSp) {
        this.context = context;
        this.title = title;
        this.submitColor = submitColor;
        this.outSideCancelable = outSideCancelable;
        this.textSizeSp = textSizeSp;
    }

    /** The row of wheels. */
    protected abstract View createWheels();

    /** Hands the chosen value to the select listener. */
    protected abstract void returnData(View submitView);

    public void show() {
        // The library by default slides the picker up from the bottom of the activity's window;
        // this stub shows an AlertDialog instead.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(createWheels())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
        dialog.show();
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (submitColor != 0) {
            submit.setTextColor(submitColor);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    protected NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists from API 29 only, so older devices ignore the size here,
        // unlike the library.
        if (textSizeSp > 0 && android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }
}
