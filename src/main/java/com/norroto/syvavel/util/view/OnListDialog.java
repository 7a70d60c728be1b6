/*
 * Callback giving the chosen row's text together with its position in the list.
 */
package com.norroto.syvavel.util.view;

/**
 * 列表提示框选中一行的回调
 */
public interface OnListDialog {
    void onItemData(String data, int position);
}
