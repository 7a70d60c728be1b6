/*
 * Maps User objects to the 19-column USER SQLite table through greenDAO's AbstractDao. createTable
 * and dropTable run the DDL, the two bindValues overloads copy an entity into statement parameters
 * on writes, and readKey and the two readEntity methods rebuild keys and entities from cursor
 * rows. Properties ordinals, CREATE TABLE order, bind indexes and cursor offsets share one order,
 * so adding or moving a field means changing all of them together. Nullable Java types map to
 * nullable columns and primitives to NOT NULL ones, and Dates are stored as epoch milliseconds.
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
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is statement parameter n + 1 and cursor column offset + n. For example, Height
         * has ordinal 6, so it is bound at 7 and read at offset + 6. Property names match the
         * entity's field names, so SignDays refers to field signDays while its column is
         * SIGN_DAYS.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property User_info_id = new Property(1, String.class, "user_info_id", false, "USER_INFO_ID");
        public final static Property User_name = new Property(2, String.class, "user_name", false, "USER_NAME");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(4, int.class, "age", false, "AGE");
        public final static Property Birthday = new Property(5, java.util.Date.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(6, Double.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(7, Double.class, "weight", false, "WEIGHT");
        public final static Property Bmi = new Property(8, double.class, "bmi", false, "BMI");
        public final static Property Bmi_dj = new Property(9, String.class, "bmi_dj", false, "BMI_DJ");
        public final static Property Bmr = new Property(10, double.class, "bmr", false, "BMR");
        public final static Property Fpdj = new Property(11, String.class, "fpdj", false, "FPDJ");
        public final static Property Standard_weight = new Property(12, double.class, "standard_weight", false, "STANDARD_WEIGHT");
        public final static Property Menu_days = new Property(13, int.class, "menu_days", false, "MENU_DAYS");
        public final static Property SignDays = new Property(14, int.class, "signDays", false, "SIGN_DAYS");
        public final static Property User_dj = new Property(15, int.class, "user_dj", false, "USER_DJ");
        public final static Property Quota_json = new Property(16, String.class, "quota_json", false, "QUOTA_JSON");
        public final static Property Crtate_time = new Property(17, java.util.Date.class, "crtate_time", false, "CRTATE_TIME");
        public final static Property Update_time = new Property(18, java.util.Date.class, "update_time", false, "UPDATE_TIME");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag adds IF NOT EXISTS, which turns repeated creation into a no-op. Without it, a
        // second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REAL NOT NULL is used only for the primitive double fields bmi, bmr and standard_weight.
        // The Double fields height and weight get nullable REAL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_INFO_ID\" TEXT ," + // 1: user_info_id
                "\"USER_NAME\" TEXT ," + // 2: user_name
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"AGE\" INTEGER NOT NULL ," + // 4: age
                "\"BIRTHDAY\" INTEGER ," + // 5: birthday
                "\"HEIGHT\" REAL ," + // 6: height
                "\"WEIGHT\" REAL ," + // 7: weight
                "\"BMI\" REAL NOT NULL ," + // 8: bmi
                "\"BMI_DJ\" TEXT ," + // 9: bmi_dj
                "\"BMR\" REAL NOT NULL ," + // 10: bmr
                "\"FPDJ\" TEXT ," + // 11: fpdj
                "\"STANDARD_WEIGHT\" REAL NOT NULL ," + // 12: standard_weight
                "\"MENU_DAYS\" INTEGER NOT NULL ," + // 13: menu_days
                "\"SIGN_DAYS\" INTEGER NOT NULL ," + // 14: signDays
                "\"USER_DJ\" INTEGER NOT NULL ," + // 15: user_dj
                "\"QUOTA_JSON\" TEXT ," + // 16: quota_json
                "\"CRTATE_TIME\" INTEGER ," + // 17: crtate_time
                "\"UPDATE_TIME\" INTEGER);"); // 18: update_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes SQLite raise an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing resets every parameter to NULL, so each null field skipped below is stored as
        // NULL and not as a value left from an earlier use of the statement.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String user_info_id = entity.getUser_info_id();
        if (user_info_id != null) {
            stmt.bindString(2, user_info_id);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(3, user_name);
        }
        // The int values are widened to long for bindLong, so a sex of 1 is stored as INTEGER 1.
        stmt.bindLong(4, entity.getSex());
        stmt.bindLong(5, entity.getAge());

        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            // A birthday 2000 ms after the epoch is written as 2000, and readEntity turns it back
            // into new Date(2000).
            stmt.bindLong(6, birthday.getTime());
        }

        Double height = entity.getHeight();
        if (height != null) {
            // The null check must come before this call, because bindDouble takes a primitive and
            // unboxing a null Double would throw NullPointerException.
            stmt.bindDouble(7, height);
        }

        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(8, weight);
        }
        // bmi is primitive, so it is always bound, and an entity whose bmi was never set stores
        // 0.0.
        stmt.bindDouble(9, entity.getBmi());

        String bmi_dj = entity.getBmi_dj();
        if (bmi_dj != null) {
            stmt.bindString(10, bmi_dj);
        }
        stmt.bindDouble(11, entity.getBmr());

        String fpdj = entity.getFpdj();
        if (fpdj != null) {
            stmt.bindString(12, fpdj);
        }
        stmt.bindDouble(13, entity.getStandard_weight());
        stmt.bindLong(14, entity.getMenu_days());
        stmt.bindLong(15, entity.getSignDays());
        stmt.bindLong(16, entity.getUser_dj());

        String quota_json = entity.getQuota_json();
        if (quota_json != null) {
            stmt.bindString(17, quota_json);
        }

        java.util.Date crtate_time = entity.getCrtate_time();
        if (crtate_time != null) {
            // crtate_time and update_time follow the same millisecond encoding as birthday and are
            // left NULL when unset.
            stmt.bindLong(18, crtate_time.getTime());
        }

        java.util.Date update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(19, update_time.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String user_info_id = entity.getUser_info_id();
        if (user_info_id != null) {
            stmt.bindString(2, user_info_id);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(3, user_name);
        }
        stmt.bindLong(4, entity.getSex());
        stmt.bindLong(5, entity.getAge());

        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(6, birthday.getTime());
        }

        Double height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(7, height);
        }

        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(8, weight);
        }
        stmt.bindDouble(9, entity.getBmi());

        String bmi_dj = entity.getBmi_dj();
        if (bmi_dj != null) {
            stmt.bindString(10, bmi_dj);
        }
        stmt.bindDouble(11, entity.getBmr());

        String fpdj = entity.getFpdj();
        if (fpdj != null) {
            stmt.bindString(12, fpdj);
        }
        stmt.bindDouble(13, entity.getStandard_weight());
        stmt.bindLong(14, entity.getMenu_days());
        stmt.bindLong(15, entity.getSignDays());
        stmt.bindLong(16, entity.getUser_dj());

        String quota_json = entity.getQuota_json();
        if (quota_json != null) {
            stmt.bindString(17, quota_json);
        }

        java.util.Date crtate_time = entity.getCrtate_time();
        if (crtate_time != null) {
            stmt.bindLong(18, crtate_time.getTime());
        }

        java.util.Date update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(19, update_time.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in column offset + 0. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity's columns can start anywhere in the
        // row. For nullable numeric columns the conditional has type Double, so a NULL height
        // becomes null without unboxing, while the NOT NULL primitive columns are read directly.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_info_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_name
            cursor.getInt(offset + 3), // sex
            cursor.getInt(offset + 4), // age
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // birthday
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // height
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // weight
            cursor.getDouble(offset + 8), // bmi
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bmi_dj
            cursor.getDouble(offset + 10), // bmr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fpdj
            cursor.getDouble(offset + 12), // standard_weight
            cursor.getInt(offset + 13), // menu_days
            cursor.getInt(offset + 14), // signDays
            cursor.getInt(offset + 15), // user_dj
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // quota_json
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // crtate_time
            cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)) // update_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites all 19 fields of an existing entity in place from the row, with the same
        // offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_info_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setAge(cursor.getInt(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        // A NULL HEIGHT sets the field to null, not to 0.0, because the conditional is typed
        // Double.
        entity.setHeight(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setWeight(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setBmi(cursor.getDouble(offset + 8));
        entity.setBmi_dj(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBmr(cursor.getDouble(offset + 10));
        entity.setFpdj(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStandard_weight(cursor.getDouble(offset + 12));
        entity.setMenu_days(cursor.getInt(offset + 13));
        entity.setSignDays(cursor.getInt(offset + 14));
        entity.setUser_dj(cursor.getInt(offset + 15));
        entity.setQuota_json(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCrtate_time(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setUpdate_time(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
     }

    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // The key is the caller-assigned text id, so the SQLite rowId is ignored and the entity's
        // own id is returned.
        return entity.getId();
    }

    @Override
    public String getKey(User entity) {
        if(entity != null) {
            // Tolerates a null entity by returning a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // This dereferences entity, so the argument must not be null. A non-null id counts as a
        // key even if no row with that id exists yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
