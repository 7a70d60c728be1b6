/*
 * A title-less dialog built in code, showing a centered spinner above one line of text that
 * loadDialogText sets.
 */
package com.norroto.syvavel.ui_view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中提示框：转圈加文字
 */
public class LoadDialog extends Dialog {
    private TextView textView;

    public LoadDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView; the platform throws if content was
        // already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        // The text starts empty, so only the spinner shows until loadDialogText is called.
        textView = new TextView(context);
        content.addView(textView);
        setContentView(content);
    }

    public void loadDialogText(String text) {
        textView.setText(text);
    }
}
