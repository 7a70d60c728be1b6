// Stand-in for SmartSharedPreferences (me.yokeyword.api): one String preference in an editor's batch.
package me.yokeyword.api.spf.field;

import me.yokeyword.api.spf.EditorHelper;

public final class StringEditorField<E extends EditorHelper> {
    private final E editor;
    private final String key;

    public StringEditorField(E editor, String key) {
        this.editor = editor;
        this.key = key;
    }

    public E put(String value) {
        editor.getEditor().putString(key, value);
        return editor;
    }
}
