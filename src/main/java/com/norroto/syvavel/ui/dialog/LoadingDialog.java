/*
 * Loading dialog that stays up when the user taps outside it, showing the text 加载中... passed to
 * loadDialogText.
 */
package com.norroto.syvavel.ui.dialog;

import android.content.Context;

import com.norroto.syvavel.ui_view.LoadDialog;

/**
 * 上传等请求进行中的加载框
 */
public class LoadingDialog extends LoadDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        loadDialogText("加载中...");
    }
}
