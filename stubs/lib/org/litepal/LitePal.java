// Stand-in for LitePal 1.x (org.litepal): holds the app's SQLite database, whose tables are made
// from the entity classes' fields when first used (see crud.DataSupport).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.exceptions.InvalidAttributesException;

public class LitePal {
    private static final String DB_NAME = "litepal.db";
    private static SQLiteOpenHelper helper;

    /** Called from the Application's onCreate: the database of that Application. */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new InvalidAttributesException("LitePal is not initialized: call LitePal.initialize(context) first");
        }
        return helper.getWritableDatabase();
    }
}
