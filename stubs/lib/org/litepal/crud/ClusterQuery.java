// Stand-in for LitePal 1.x (org.litepal): a query built by chained calls (where, order, limit,
// offset) and run by find/findFirst.
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the chained settings and runs them as one SQLite query in find; unlike LitePal's
 * ClusterQuery, it offers no aggregate calls such as count or max and no eager loading of
 * associations.
 */
public class ClusterQuery {
    String[] columns;
    private String[] conditions;
    private String orderBy;
    private int limit = -1;
    private int offset = -1;

    ClusterQuery() {
    }

    public ClusterQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String limitClause = null;
        if (limit >= 0 || offset >= 0) {
            // "offset,count"; an offset without a limit takes every row after it
            limitClause = Math.max(offset, 0) + "," + (limit >= 0 ? limit : Integer.MAX_VALUE);
        }
        String[] cols = null;
        if (columns != null && columns.length > 0) {
            cols = new String[columns.length + 1];
            cols[0] = "id";
            System.arraycopy(columns, 0, cols, 1, columns.length);
        }
        Cursor c = DataSupport.database(modelClass).query(DataSupport.tableName(modelClass), cols,
                DataSupport.clause(conditions), DataSupport.args(conditions), null, null, orderBy, limitClause);
        List<T> list = new ArrayList<>();
        try {
            while (c.moveToNext()) list.add(DataSupport.read(modelClass, c));
        } finally {
            c.close();
        }
        return list;
    }

    /** The first row the query finds, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        int oldLimit = limit;
        limit = 1;
        List<T> list = find(modelClass);
        limit = oldLimit;
        return list.isEmpty() ? null : list.get(0);
    }
}
