/*
 * Maps Weight objects to the WEIGHT SQLite table through greenDAO's AbstractDao. createTable and
 * dropTable run the DDL, the two bindValues overloads copy each field into statement parameters on
 * writes, and readKey and the readEntity methods rebuild keys and entities from cursor rows.
 * Properties ordinals, CREATE TABLE column order, bind indexes and cursor offsets all follow one
 * order, so any column change must touch all of them together. Nullable Java types go to nullable
 * columns and int fields to NOT NULL ones, and Dates are stored as epoch milliseconds.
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
 * DAO for table "WEIGHT".
 */
public class WeightDao extends AbstractDao<Weight, String> {

    public static final String TABLENAME = "WEIGHT";

    /**
     * Properties of entity Weight.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is statement parameter n + 1 and cursor column offset + n. For example,
         * QuotaJson has ordinal 9, so it is bound at 10 and read at offset + 9, and its field name
         * quotaJson differs from the column name QUOTA_JSON.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Mlyy_user_id = new Property(1, String.class, "mlyy_user_id", false, "MLYY_USER_ID");
        public final static Property Weight = new Property(2, Double.class, "weight", false, "WEIGHT");
        public final static Property Menu = new Property(3, String.class, "menu", false, "MENU");
        public final static Property Year = new Property(4, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(5, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(6, int.class, "day", false, "DAY");
        public final static Property Ymd = new Property(7, String.class, "ymd", false, "YMD");
        public final static Property Hms = new Property(8, String.class, "hms", false, "HMS");
        public final static Property QuotaJson = new Property(9, String.class, "quotaJson", false, "QUOTA_JSON");
        public final static Property Create_time = new Property(10, java.util.Date.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(11, java.util.Date.class, "update_time", false, "UPDATE_TIME");
    }


    public WeightDao(DaoConfig config) {
        super(config);
    }

    public WeightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The ifNotExists flag adds IF NOT EXISTS, so creating an existing table does nothing
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key and the three int date fields are declared NOT NULL. Every other column
        // accepts NULL, matching the nullable Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MLYY_USER_ID\" TEXT ," + // 1: mlyy_user_id
                "\"WEIGHT\" REAL ," + // 2: weight
                "\"MENU\" TEXT ," + // 3: menu
                "\"YEAR\" INTEGER NOT NULL ," + // 4: year
                "\"MONTH\" INTEGER NOT NULL ," + // 5: month
                "\"DAY\" INTEGER NOT NULL ," + // 6: day
                "\"YMD\" TEXT ," + // 7: ymd
                "\"HMS\" TEXT ," + // 8: hms
                "\"QUOTA_JSON\" TEXT ," + // 9: quotaJson
                "\"CREATE_TIME\" INTEGER ," + // 10: create_time
                "\"UPDATE_TIME\" INTEGER);"); // 11: update_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes SQLite raise an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Weight entity) {
        // Clearing resets every parameter to NULL, so a null field skipped below stores NULL and
        // not a value left from an earlier use of the statement.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mlyy_user_id = entity.getMlyy_user_id();
        if (mlyy_user_id != null) {
            stmt.bindString(2, mlyy_user_id);
        }

        Double weight = entity.getWeight();
        if (weight != null) {
            // weight is unboxed only after the null check, because bindDouble takes a primitive
            // and unboxing a null Double would throw NullPointerException.
            stmt.bindDouble(3, weight);
        }

        String menu = entity.getMenu();
        if (menu != null) {
            stmt.bindString(4, menu);
        }
        // The int fields are widened to long and always bound, so an entity whose day was never
        // set stores 0.
        stmt.bindLong(5, entity.getYear());
        stmt.bindLong(6, entity.getMonth());
        stmt.bindLong(7, entity.getDay());

        String ymd = entity.getYmd();
        if (ymd != null) {
            stmt.bindString(8, ymd);
        }

        String hms = entity.getHms();
        if (hms != null) {
            stmt.bindString(9, hms);
        }

        String quotaJson = entity.getQuotaJson();
        if (quotaJson != null) {
            stmt.bindString(10, quotaJson);
        }

        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            // A create_time 3000 ms after the epoch is stored as 3000 and rebuilt as new
            // Date(3000). update_time uses the same encoding below.
            stmt.bindLong(11, create_time.getTime());
        }

        java.util.Date update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(12, update_time.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Weight entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mlyy_user_id = entity.getMlyy_user_id();
        if (mlyy_user_id != null) {
            stmt.bindString(2, mlyy_user_id);
        }

        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(3, weight);
        }

        String menu = entity.getMenu();
        if (menu != null) {
            stmt.bindString(4, menu);
        }
        stmt.bindLong(5, entity.getYear());
        stmt.bindLong(6, entity.getMonth());
        stmt.bindLong(7, entity.getDay());

        String ymd = entity.getYmd();
        if (ymd != null) {
            stmt.bindString(8, ymd);
        }

        String hms = entity.getHms();
        if (hms != null) {
            stmt.bindString(9, hms);
        }

        String quotaJson = entity.getQuotaJson();
        if (quotaJson != null) {
            stmt.bindString(10, quotaJson);
        }

        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(11, create_time.getTime());
        }

        java.util.Date update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(12, update_time.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in column offset + 0. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Weight readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity's columns can start later in a row:
        // with offset 2, year is column 6. For weight the conditional has type Double, so a NULL
        // column becomes null without unboxing.
        Weight entity = new Weight( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mlyy_user_id
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // weight
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // menu
            cursor.getInt(offset + 4), // year
            cursor.getInt(offset + 5), // month
            cursor.getInt(offset + 6), // day
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ymd
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hms
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // quotaJson
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // create_time
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)) // update_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Weight entity, int offset) {
        // Overwrites all 12 fields of an existing entity in place, using the same offsets as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMlyy_user_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A NULL WEIGHT gives a null field, not 0.0, because the conditional is typed Double.
        entity.setWeight(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setMenu(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYear(cursor.getInt(offset + 4));
        entity.setMonth(cursor.getInt(offset + 5));
        entity.setDay(cursor.getInt(offset + 6));
        entity.setYmd(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHms(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQuotaJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreate_time(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setUpdate_time(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
     }

    @Override
    protected final String updateKeyAfterInsert(Weight entity, long rowId) {
        // The key is the caller-assigned text id, so rowId is ignored and the entity's id is
        // returned unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(Weight entity) {
        if(entity != null) {
            // Accepts a null entity and returns a null key for it.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Weight entity) {
        // This dereferences entity, so the argument must not be null. Any non-null id counts as a
        // key, whether or not a matching row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
