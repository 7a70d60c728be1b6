// Stand-in for SmartSharedPreferences (me.yokeyword.api): one boolean preference in an editor's batch.
package me.yokeyword.api.spf.field;

import me.yokeyword.api.spf.EditorHelper;

public final class BooleanEditorField<E extends EditorHelper> {
    private final E editor;
    private final String key;

    public BooleanEditorField(E editor, String key) {
        this.editor = editor;
        this.key = key;
    }

    public E put(boolean value) {
        editor.getEditor().putBoolean(key, value);
        return editor;
    }
}
