/*
 * Builds each prompt's view in code, a white padded LinearLayout of text, a spinner or buttons.
 * That view goes into one Dialog, created on first use and then reused, so a new prompt replaces
 * whatever is showing. Success and error tips close themselves after TIP_TIME through one shared
 * Runnable on the main looper, and both show and dismissImmediately cancel that pending Runnable
 * first.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 页面上的提示框：加载中、成功/失败提示、带按钮的警告框和底部选项。
 * 一个 PromptDialog 只有一个窗口，后一次 show 替换前一次的内容。
 */
public class PromptDialog {
    //成功、失败提示自动关闭的时间
    private static final long TIP_TIME = 1200;

    private Activity activity;
    private Dialog dialog;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks can cancel exactly the pending auto-close.
     */
    private Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    public void showLoading(String msg, boolean withAnim) {
        LinearLayout content = newContent(LinearLayout.HORIZONTAL);
        content.addView(new ProgressBar(activity));
        content.addView(newText(msg));
        // Not cancelable: the loading prompt stays until dismiss is called or another prompt
        // replaces it.
        show(content, false);
    }

    public void showSuccess(String msg) {
        showSuccess(msg, true);
    }

    public void showSuccess(String msg, boolean withAnim) {
        showTip(msg);
    }

    public void showError(String msg) {
        showTip(msg);
    }

    public void showWarnAlert(String msg, PromptButton button) {
        showWarnAlert(msg, true, button);
    }

    public void showWarnAlert(String msg, PromptButton button1, PromptButton button2) {
        showWarnAlert(msg, true, button1, button2);
    }

    public void showWarnAlert(String msg, PromptButton button1, PromptButton button2, boolean withAnim) {
        showWarnAlert(msg, withAnim, button1, button2);
    }

    private void showWarnAlert(String msg, boolean withAnim, PromptButton... buttons) {
        LinearLayout content = newContent(LinearLayout.VERTICAL);
        content.addView(newText(msg));
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (PromptButton button : buttons) {
            // Zero width with weight 1 gives each button an equal share of the row: two buttons
            // take half each.
            row.addView(newButton(button), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row);
        show(content, false);
    }

    /**
     * 底部选项：cancelButton 在最下面，其余按顺序排在上面
     */
    public void showAlertSheet(String title, boolean cancelable, PromptButton cancelButton, PromptButton... buttons) {
        LinearLayout content = newContent(LinearLayout.VERTICAL);
        // A null or empty title adds no text row, leaving only the buttons.
        if (title != null && title.length() > 0) {
            content.addView(newText(title));
        }
        for (PromptButton button : buttons) {
            content.addView(newButton(button));
        }
        // Added last, so the cancel button always sits under the others.
        content.addView(newButton(cancelButton));
        show(content, cancelable);
        // show resets the gravity to centre, so the sheet is moved to the bottom only after it;
        // dialog is still null if the activity was finishing on the first show.
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void dismiss() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        handler.removeCallbacks(autoDismiss);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showTip(String msg) {
        LinearLayout content = newContent(LinearLayout.VERTICAL);
        content.addView(newText(msg));
        // A tip can be closed by back or by a tap outside it.
        show(content, true);
        // Posted after show, because show removes any pending auto-close; the tip then closes 1200
        // ms later unless another prompt comes first.
        handler.postDelayed(autoDismiss, TIP_TIME);
    }

    private void show(View content, boolean cancelable) {
        handler.removeCallbacks(autoDismiss);
        // A finishing activity gets no prompt; any pending auto-close has already been cancelled.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(activity);
        }
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // A dialog that is already showing only has its content swapped in place.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private LinearLayout newContent(int orientation) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(orientation);
        content.setGravity(Gravity.CENTER);
        // 16 dp in pixels: at density 2.0 this is 32 px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        return content;
    }

    private TextView newText(String msg) {
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    private Button newButton(final PromptButton button) {
        Button view = new Button(activity);
        view.setText(button.getText());
        view.setTextColor(button.getTextColor());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the listener runs, so a listener that opens another prompt on this
                // PromptDialog is not closed straight after.
                dismissImmediately();
                if (button.getListener() != null) {
                    button.getListener().onClick(button);
                }
            }
        });
        return view;
    }
}
