// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /** o: the picker that was closed. */
    void onDismiss(Object o);
}
