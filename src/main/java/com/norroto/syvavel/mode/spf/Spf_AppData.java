/*
 * Wraps an Android SharedPreferences store with one typed accessor per setting, each tied to a
 * fixed key string. create builds the helper from a Context. The reader methods return field
 * objects bound to the inherited sharedPreferences. edit wraps the base editor in Editor_AppData,
 * whose methods return writable fields for the same keys. Both halves list the same twelve keys,
 * matching the fields declared in AppData.
 */
package com.norroto.syvavel.mode.spf;

import android.content.Context;
import android.content.SharedPreferences;

import me.yokeyword.api.spf.EditorHelper;
import me.yokeyword.api.spf.SpfHelper;
import me.yokeyword.api.spf.field.BooleanEditorField;
import me.yokeyword.api.spf.field.BooleanSpfField;
import me.yokeyword.api.spf.field.IntEditorField;
import me.yokeyword.api.spf.field.IntSpfField;
import me.yokeyword.api.spf.field.LongEditorField;
import me.yokeyword.api.spf.field.LongSpfField;
import me.yokeyword.api.spf.field.StringEditorField;
import me.yokeyword.api.spf.field.StringSpfField;

public final class Spf_AppData extends SpfHelper {
    /**
     * The constructor is private, so callers must go through create.
     */
    private Spf_AppData(Context context) {
        // "_AppData" is the name handed to SpfHelper along with the context; the inherited
        // sharedPreferences used below comes from that base setup.
        super(context, "_AppData");
    }

    public static Spf_AppData create(Context context) {
        return new Spf_AppData(context);
    }

    // fields
    public BooleanSpfField hasExportBaseInfo() {
        // Each call builds a new wrapper, with no caching. The key literal must match the one in
        // Editor_AppData, or a value written through edit() would not be read back here.
        return new BooleanSpfField(sharedPreferences, "hasExportBaseInfo");
    }
    public StringSpfField id() {
        return new StringSpfField(sharedPreferences, "id");
    }
    public StringSpfField token() {
        return new StringSpfField(sharedPreferences, "token");
    }
    public StringSpfField myInfo() {
        return new StringSpfField(sharedPreferences, "myInfo");
    }
    /**
     * fontSize is read as an int and written as an int by the editor. Writing another type under
     * this key would make SharedPreferences throw ClassCastException on read.
     */
    public IntSpfField fontSize() {
        return new IntSpfField(sharedPreferences, "fontSize");
    }
    public StringSpfField searchRecord() {
        return new StringSpfField(sharedPreferences, "searchRecord");
    }
    public BooleanSpfField hasShowSearchGroupDesc() {
        return new BooleanSpfField(sharedPreferences, "hasShowSearchGroupDesc");
    }
    public StringSpfField classRecordInfo() {
        return new StringSpfField(sharedPreferences, "classRecordInfo");
    }

    public BooleanSpfField acceptNotification() {
        return new BooleanSpfField(sharedPreferences, "acceptNotification");
    }

    /**
     * checkTime is a long on both sides, so reading and writing must keep the long type for this
     * key.
     */
    public LongSpfField checkTime() {
        return new LongSpfField(sharedPreferences, "checkTime");
    }

    public StringSpfField showGroupInstruction() {
        return new StringSpfField(sharedPreferences, "showGroupInstruction");
    }

    public StringSpfField bannerCoverImgUrl() {
        return new StringSpfField(sharedPreferences, "bannerCoverImgUrl");
    }

    /**
     * Every call wraps a fresh result of getEditor() in a new Editor_AppData, so writes are
     * grouped per editor instance.
     */
    public Editor_AppData edit() {
        return new Editor_AppData(getEditor());
    }


    /**
     * This is a non-static inner class, so each editor keeps a reference to the Spf_AppData that
     * created it.
     */
    public final class Editor_AppData extends EditorHelper {
        public Editor_AppData(SharedPreferences.Editor editor) {
            super(editor);
        }

        /**
         * The field is typed with Editor_AppData and receives this editor, so it can hand the
         * editor back and let further field calls chain on it.
         */
        public BooleanEditorField<Editor_AppData> hasExportBaseInfo() {
            return new BooleanEditorField<>(this, "hasExportBaseInfo");
        }

        public StringEditorField<Editor_AppData> id() {
            return new StringEditorField<>(this, "id");
        }

        public StringEditorField<Editor_AppData> token() {
            return new StringEditorField<>(this, "token");
        }

        public StringEditorField<Editor_AppData> myInfo() {
            return new StringEditorField<>(this, "myInfo");
        }

        public IntEditorField<Editor_AppData> fontSize() {
            return new IntEditorField<>(this, "fontSize");
        }

        public StringEditorField<Editor_AppData> searchRecord() {
            return new StringEditorField<>(this, "searchRecord");
        }

        public BooleanEditorField<Editor_AppData> hasShowSearchGroupDesc() {
            return new BooleanEditorField<>(this, "hasShowSearchGroupDesc");
        }

        public StringEditorField<Editor_AppData> classRecordInfo() {
            return new StringEditorField<>(this, "classRecordInfo");
        }

        public BooleanEditorField<Editor_AppData> acceptNotification() {
            return new BooleanEditorField<>(this, "acceptNotification");
        }

        public LongEditorField<Editor_AppData> checkTime() {
            return new LongEditorField<>(this, "checkTime");
        }

        public StringEditorField<Editor_AppData> showGroupInstruction() {
            return new StringEditorField<>(this, "showGroupInstruction");
        }

        public StringEditorField<Editor_AppData> bannerCoverImgUrl() {
            return new StringEditorField<>(this, "bannerCoverImgUrl");
        }
    }
}
