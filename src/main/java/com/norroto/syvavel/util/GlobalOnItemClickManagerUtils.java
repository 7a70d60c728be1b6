/*
 * Process-wide singleton that ties the emoji grid to one EditText. Callers attach the input field.
 * The listener from getOnItemClickListener inserts the clicked item's string at the cursor, or
 * sends a delete key for the delete cell. An attach-state listener drops the field when it leaves
 * its window and takes it back when it returns, if no other field was attached in the meantime.
 */
package com.norroto.syvavel.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情面板与输入框的桥：聊天页把输入框挂上来，表情面板的点击把表情插入光标处，删除键删一个字符
 */
public class GlobalOnItemClickManagerUtils {
    //表情面板最后一格的删除键
    public static final String DELETE = "\u232B";
    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    /**
     * Synchronized lazy creation; all callers share one instance and therefore one attached
     * EditText.
     */
    public static synchronized GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        // A null argument clears the current field.
        mEditText = editText;
        if (editText == null) {
            return;
        }
        // Each call adds another listener to the given view, and all of them write to the shared
        // mEditText.
        editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mEditText == null) {
                    mEditText = (EditText) v;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mEditText == v) {
                    mEditText = null;
                }
            }
        });
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    return;
                }
                // Adapter items must be Strings, or this cast throws.
                String item = (String) parent.getAdapter().getItem(position);
                if (DELETE.equals(item)) {
                    // A DEL key-down removes a character before the cursor, the same way the
                    // keyboard's backspace does.
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // getSelectionStart returns -1 when there is no selection; clamping to 0
                    // inserts at the start in that case.
                    int start = Math.max(mEditText.getSelectionStart(), 0);
                    mEditText.getText().insert(start, item);
                }
            }
        };
    }
}
