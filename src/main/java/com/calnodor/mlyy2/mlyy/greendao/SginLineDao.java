/*
 * Maps SginLine objects to the SGIN_LINE SQLite table through greenDAO's AbstractDao. createTable
 * and dropTable run the DDL, the bindValues overloads copy an entity's fields into statement
 * parameters on writes, and readKey and readEntity turn cursor columns back into keys and entities
 * on reads. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets all share one order, so adding or moving a column means changing all four
 * together. Dates are stored as epoch milliseconds in INTEGER columns.
 */
package com.calnodor.mlyy2.mlyy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SGIN_LINE".
 */
public class SginLineDao extends AbstractDao<SginLine, String> {

    public static final String TABLENAME = "SGIN_LINE";

    /**
     * Properties of entity SginLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound as statement parameter n + 1 and read at cursor column offset + n.
         * For example, Sgin_line has ordinal 5, so it is parameter 6 and column offset + 5.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Mlyy_user_id = new Property(1, String.class, "mlyy_user_id", false, "MLYY_USER_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Sgin_line = new Property(5, int.class, "sgin_line", false, "SGIN_LINE");
        public final static Property Create_time = new Property(6, java.util.Date.class, "create_time", false, "CREATE_TIME");
    }


    public SginLineDao(DaoConfig config) {
        super(config);
    }

    public SginLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SGIN_LINE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MLYY_USER_ID\" TEXT ," + // 1: mlyy_user_id
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"SGIN_LINE\" INTEGER NOT NULL ," + // 5: sgin_line
                "\"CREATE_TIME\" INTEGER);"); // 6: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SGIN_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SginLine entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL and not as a value left over from an earlier use of the statement.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves parameter 1 NULL, and the NOT NULL primary key then rejects the insert.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mlyy_user_id = entity.getMlyy_user_id();
        if (mlyy_user_id != null) {
            stmt.bindString(2, mlyy_user_id);
        }
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getSgin_line());

        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            // A Date 1500 ms after the epoch is written as 1500, and readEntity rebuilds it with
            // new Date(1500).
            stmt.bindLong(7, create_time.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SginLine entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mlyy_user_id = entity.getMlyy_user_id();
        if (mlyy_user_id != null) {
            stmt.bindString(2, mlyy_user_id);
        }
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getSgin_line());

        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(7, create_time.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SginLine readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity's columns can start anywhere in the
        // row: with offset 3, year is column 5. The int columns are read without a null check
        // because the schema declares them NOT NULL.
        SginLine entity = new SginLine( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mlyy_user_id
            cursor.getInt(offset + 2), // year
            cursor.getInt(offset + 3), // month
            cursor.getInt(offset + 4), // day
            cursor.getInt(offset + 5), // sgin_line
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SginLine entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMlyy_user_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setSgin_line(cursor.getInt(offset + 5));
        entity.setCreate_time(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }

    @Override
    protected final String updateKeyAfterInsert(SginLine entity, long rowId) {
        // The key is the text id the caller set, so rowId is ignored and the entity's own id is
        // returned.
        return entity.getId();
    }

    @Override
    public String getKey(SginLine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SginLine entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null. It returns
        // false only while no id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
