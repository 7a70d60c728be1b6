/*
 * TextWatcher that, after each edit, deletes every UTF-16 surrogate char from the text and shows a
 * toast if any were removed.
 */
package com.norroto.syvavel.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入框监听：去掉输入的表情符号
 */
public class EditTextWatcher implements TextWatcher {
    private Context context;
    private EditText editText;

    public EditTextWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean removed = false;
        // Walks backward so a deletion at i does not shift chars still to be checked. Characters
        // outside the Basic Multilingual Plane, such as most emoji, lose both halves, while other
        // characters stay. The i < s.length() check covers text that shrank during a delete, since
        // editing s inside this callback can run watchers again.
        for (int i = s.length() - 1; i >= 0; i--) {
            if (i < s.length() && Character.isSurrogate(s.charAt(i))) {
                s.delete(i, i + 1);
                removed = true;
            }
        }
        if (removed) {
            Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
        }
    }
}
