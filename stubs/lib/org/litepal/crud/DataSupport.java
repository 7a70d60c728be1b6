// Stand-in for LitePal 1.x (org.litepal): the base of the entity classes. Each entity has a table
// named after its class with an "id" key and one column per field; values always go in as
// parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.exceptions.DataSupportException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes each class's table on demand: database() creates it, and adds missing columns, the first
 * time that class is used against the current database, rather than from the mapping list in
 * litepal.xml as LitePal does. save inserts, or updates by baseObjId, and read rebuilds objects by
 * reflection. Unlike LitePal's DataSupport, this stub has no static find, findAll or count calls;
 * reads go through ClusterQuery only.
 */
public class DataSupport {
    private static final Set<Class<?>> tablesReady = new HashSet<>();
    /** The database whose tables tablesReady names. */
    private static SQLiteDatabase tablesDatabase;

    /** The row id once saved, else 0. */
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object, or updates its row when it was saved or read before. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = database(getClass());
            ContentValues values = new ContentValues();
            for (Field f : columns(getClass())) {
                putValue(values, f.getName(), f.get(this));
            }
            String table = tableName(getClass());
            if (isSaved()) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = db.insert(table, null, values);
            if (id == -1) return false;
            baseObjId = id;
            setIdField(this, id);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.where(conditions);
        return query;
    }

    public static ClusterQuery select(String... columns) {
        ClusterQuery query = new ClusterQuery();
        query.columns = columns;
        return query;
    }

    /** conditions: a where clause with ? marks, then its values. No conditions: every row. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database(modelClass).update(tableName(modelClass), values, clause(conditions), args(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(tableName(modelClass), clause(conditions), args(conditions));
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The database, with modelClass's table made (and missing columns added) on first use. */
    static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (tablesReady) {
            if (db != tablesDatabase) {
                tablesReady.clear();
                tablesDatabase = db;
            }
            if (!tablesReady.contains(modelClass)) {
                String table = tableName(modelClass);
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : columns(modelClass)) {
                    sql.append(", ").append(f.getName()).append(' ').append(columnType(f.getType()));
                }
                db.execSQL(sql.append(')').toString());
                Set<String> present = new HashSet<>();
                Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
                try {
                    while (c.moveToNext()) present.add(c.getString(c.getColumnIndex("name")).toLowerCase());
                } finally {
                    c.close();
                }
                for (Field f : columns(modelClass)) {
                    if (!present.contains(f.getName().toLowerCase())) {
                        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + ' ' + columnType(f.getType()));
                    }
                }
                tablesReady.add(modelClass);
            }
        }
        return db;
    }

    /** The stored fields: instance fields of a column type, up to DataSupport, except the id. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                // A field of any other type, such as an associated model or a list of them, is not
                // stored in this stub. LitePal instead keeps associations through foreign keys or
                // join tables.
                if (columnType(f.getType()) == null || isIdField(f)) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static boolean isIdField(Field f) {
        return (f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id"))
                && (f.getType() == int.class || f.getType() == long.class || f.getType() == Integer.class || f.getType() == Long.class);
    }

    private static void setIdField(Object model, long id) throws IllegalAccessException {
        for (Class<?> c = model.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isIdField(f)) {
                    f.setAccessible(true);
                    if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
                    else f.set(model, id);
                    return;
                }
            }
        }
    }

    private static String columnType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == java.util.Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    private static void putValue(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof String) values.put(key, (String) v);
        else if (v instanceof Character) values.put(key, v.toString());
        else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof java.util.Date) values.put(key, ((java.util.Date) v).getTime());
        else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
        else if (v instanceof Number) values.put(key, ((Number) v).longValue());
        else if (v instanceof byte[]) values.put(key, (byte[]) v);
    }

    /** Builds one object of modelClass from the cursor's current row; columns not selected keep their defaults. */
    static <T> T read(Class<T> modelClass, Cursor c) {
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T model = ctor.newInstance();
            int idIndex = c.getColumnIndex("id");
            if (idIndex >= 0 && model instanceof DataSupport) {
                ((DataSupport) model).baseObjId = c.getLong(idIndex);
                setIdField(model, c.getLong(idIndex));
            }
            for (Field f : columns(modelClass)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) continue;
                Class<?> t = f.getType();
                if (t == String.class) f.set(model, c.getString(i));
                else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
                else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
                else if (t == short.class || t == Short.class) f.set(model, c.getShort(i));
                else if (t == byte.class || t == Byte.class) f.set(model, (byte) c.getInt(i));
                else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    if (!s.isEmpty()) f.set(model, s.charAt(0));
                } else if (t == java.util.Date.class) f.set(model, new java.util.Date(c.getLong(i)));
                else if (t == byte[].class) f.set(model, c.getBlob(i));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new DataSupportException("cannot build " + modelClass.getName() + " from its row", e);
        }
    }
}
