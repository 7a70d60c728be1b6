/*
 * Maps Menu objects to the MENU table. The static createTable and dropTable are called by
 * DaoMaster. The bindValues methods copy entity fields into an insert or update statement at bind
 * positions 1 to 5. readKey and readEntity read a row back from cursor offsets 0 to 4.
 * updateKeyAfterInsert stores the generated row id in the entity. The column order in Properties,
 * the DDL, the bind indexes and the read offsets must all match; changing one alone puts values in
 * the wrong fields.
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
 * DAO for table "MENU".
 */
public class MenuDao extends AbstractDao<Menu, Long> {

    public static final String TABLENAME = "MENU";

    /**
     * Properties of entity Menu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column's position in the table, so the cursor offset is
         * offset plus the ordinal and the bind index is the ordinal plus 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Code = new Property(2, int.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Menu = new Property(4, String.class, "menu", false, "MENU");
    }


    public MenuDao(DaoConfig config) {
        super(config);
    }

    public MenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix is added only when asked for, so a plain create fails on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so it equals SQLite's rowid, and a NULL id gets
        // the next value on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT ," + // 1: type
                "\"CODE\" INTEGER NOT NULL ," + // 2: code
                "\"NAME\" TEXT ," + // 3: name
                "\"MENU\" TEXT);"); // 4: menu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Menu entity) {
        // Statements are reused across entities, so bindings are cleared first. Without this, a
        // null field would keep the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so it is written as NULL and SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        // code is always bound because the column is NOT NULL.
        stmt.bindLong(3, entity.getCode());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String menu = entity.getMenu();
        if (menu != null) {
            stmt.bindString(5, menu);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Menu entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getCode());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String menu = entity.getMenu();
        if (menu != null) {
            stmt.bindString(5, menu);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is non-zero when the
        // row is part of a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Menu readEntity(Cursor cursor, int offset) {
        // code is read with getInt without a null check, since its column is NOT NULL.
        Menu entity = new Menu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.getInt(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // menu
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Menu entity, int offset) {
        // This fills an existing instance in place instead of creating a new one, used when a
        // cached entity is refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMenu(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(Menu entity, long rowId) {
        // For example, an insert that returns rowId 7 sets the entity's id to 7 and reports 7 as
        // its key, since ID is the rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Menu entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Menu entity) {
        // This is false for a Menu that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // This permits readEntity(cursor, entity, offset) to refresh existing instances.
        return true;
    }

}
