// Stand-in for SmartSharedPreferences (me.yokeyword.api): a batch of writes, stored by apply.
package me.yokeyword.api.spf;

import android.content.SharedPreferences;

public abstract class EditorHelper {
    private final SharedPreferences.Editor editor;

    public EditorHelper(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public void apply() {
        editor.apply();
    }
}
