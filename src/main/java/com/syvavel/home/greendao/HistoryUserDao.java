/*
 * Maps HistoryUser to the HISTORY_USER SQLite table for greenDAO. Writes bind the four fields to
 * statement slots 1 to 4, reads take columns offset to offset+3 in the same order, and the string
 * id serves as the key throughout, so Properties, createTable, bindValues and readEntity must all
 * keep one column order.
 */
package com.syvavel.home.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "HISTORY_USER".
 */
public class HistoryUserDao extends AbstractDao<HistoryUser, String> {

    public static final String TABLENAME = "HISTORY_USER";

    /**
     * Properties of entity HistoryUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column index; it matches the cursor offsets used in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
    }


    public HistoryUserDao(DaoConfig config) {
        super(config);
    }

    public HistoryUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, calling createTable on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_USER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"USER_ID\" TEXT);"); // 3: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryUser entity) {
        // Statements are reused between entities; clearing first keeps an earlier entity's userId
        // from staying bound when this one's is null.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id is left unbound, so the insert then fails the NOT NULL primary key.
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        // The int type widens to long for binding; the column is INTEGER either way.
        stmt.bindLong(3, entity.getType());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryUser entity) {
        // Same bindings as above, for a raw Android SQLite statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getType());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset lets the key be read from a wider row, such as a join, where this entity's
        // columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HistoryUser readEntity(Cursor cursor, int offset) {
        HistoryUser entity = new HistoryUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // createTime
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryUser entity, int offset) {
        // Refills an existing object in place, with the same column order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final String updateKeyAfterInsert(HistoryUser entity, long rowId) {
        // The key is the string id, not SQLite's row id, so rowId is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(HistoryUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryUser entity) {
        // The entity must be non-null; a null id means it has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls on these entities.
        return true;
    }

}
