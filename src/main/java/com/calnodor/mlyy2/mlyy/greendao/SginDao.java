/*
 * Maps Sgin objects to the SGIN table. DaoMaster calls createTable and dropTable. The bindValues
 * methods write the six fields to bind positions 1 to 6, readEntity reads them back from cursor
 * offsets 0 to 5, and the Properties ordinals fix that order. The Date is stored as a long of
 * milliseconds and turned back into a Date on read. The key is the caller's string id, so an
 * insert does not change the entity.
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
 * DAO for table "SGIN".
 */
public class SginDao extends AbstractDao<Sgin, String> {

    public static final String TABLENAME = "SGIN";

    /**
     * Properties of entity Sgin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals give column positions: the cursor offset is offset plus the ordinal, and
         * the bind index is the ordinal plus 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Mlyy_user_id = new Property(1, String.class, "mlyy_user_id", false, "MLYY_USER_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Create_time = new Property(5, java.util.Date.class, "create_time", false, "CREATE_TIME");
    }


    public SginDao(DaoConfig config) {
        super(config);
    }

    public SginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the guarded form tolerates an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // YEAR, MONTH and DAY are NOT NULL, while CREATE_TIME is a nullable INTEGER that holds
        // milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"SGIN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MLYY_USER_ID\" TEXT ," + // 1: mlyy_user_id
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"CREATE_TIME\" INTEGER);"); // 5: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SGIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sgin entity) {
        // Bindings from the previously bound entity are cleared first, so a null id or date is not
        // filled with an old value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id stays unbound and so violates the NOT NULL key.
            stmt.bindString(1, id);
        }

        String mlyy_user_id = entity.getMlyy_user_id();
        if (mlyy_user_id != null) {
            stmt.bindString(2, mlyy_user_id);
        }
        // The three ints are always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            // getTime gives milliseconds since the epoch; readEntity turns that long back into an
            // equal Date.
            stmt.bindLong(6, create_time.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Sgin entity) {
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

        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(6, create_time.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in the first column of this entity's slice of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Sgin readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's column order. A NULL CREATE_TIME gives a null Date
        // instead of a Date at millisecond 0.
        Sgin entity = new Sgin( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mlyy_user_id
            cursor.getInt(offset + 2), // year
            cursor.getInt(offset + 3), // month
            cursor.getInt(offset + 4), // day
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Sgin entity, int offset) {
        // This refreshes an existing instance in place, reading the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMlyy_user_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }

    @Override
    protected final String updateKeyAfterInsert(Sgin entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text id the caller supplied, which
        // the insert does not change.
        return entity.getId();
    }

    @Override
    public String getKey(Sgin entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Sgin entity) {
        // This is false when no id has been set, so such an entity cannot be inserted as is.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // This allows existing instances to be refreshed through the in-place readEntity.
        return true;
    }

}
