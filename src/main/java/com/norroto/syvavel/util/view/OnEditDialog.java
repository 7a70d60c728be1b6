/*
 * Callbacks for a text-input dialog; only the text callback carries data.
 */
package com.norroto.syvavel.util.view;

/**
 * 输入框提示框的回调：onDataText 先给出输入的文字，再调 onConfirmClick
 */
public interface OnEditDialog {
    void onDataText(String text);

    void onConfirmClick();

    void onCancelClick();
}
