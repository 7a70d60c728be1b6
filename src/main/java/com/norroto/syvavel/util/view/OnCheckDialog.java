/*
 * Callback with one method for each button of a confirm/cancel dialog.
 */
package com.norroto.syvavel.util.view;

/**
 * 确定/取消提示框的回调
 */
public interface OnCheckDialog {
    void onConfirmClick();

    void onCancelClick();
}
