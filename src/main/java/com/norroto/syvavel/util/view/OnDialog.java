/*
 * Single callback run when a confirmation dialog is dismissed.
 */
package com.norroto.syvavel.util.view;

/**
 * 确认提示框关闭时的回调
 */
public interface OnDialog {
    void onDialogDismiss();
}
