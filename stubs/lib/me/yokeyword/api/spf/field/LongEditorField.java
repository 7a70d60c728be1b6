// Stand-in for SmartSharedPreferences (me.yokeyword.api): one long preference in an editor's batch.
package me.yokeyword.api.spf.field;

import me.yokeyword.api.spf.EditorHelper;

public final class LongEditorField<E extends EditorHelper> {
    private final E editor;
    private final String key;

    public LongEditorField(E editor, String key) {
        this.editor = editor;
        this.key = key;
    }

    public E put(long value) {
        editor.getEditor().putLong(key, value);
        return editor;
    }
}
