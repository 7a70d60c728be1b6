// Stand-in for SmartSharedPreferences (me.yokeyword.api): one int preference in an editor's batch.
package me.yokeyword.api.spf.field;

import me.yokeyword.api.spf.EditorHelper;

public final class IntEditorField<E extends EditorHelper> {
    private final E editor;
    private final String key;

    public IntEditorField(E editor, String key) {
        this.editor = editor;
        this.key = key;
    }

    public E put(int value) {
        editor.getEditor().putInt(key, value);
        return editor;
    }
}
