// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// A query with its conditions: runs it on the table's database and reads rows through the table's adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only and, plus the runners below; DBFlow's Where also has or, groupBy, orderBy, limit and
 * offset.
 */
public class Where<TModel> {
    private final String mStatement;
    private final Class<TModel> mTable;
    private final OperatorGroup mConditions = OperatorGroup.clause();

    Where(String statement, Class<TModel> table) {
        mStatement = statement;
        mTable = table;
    }

    public Where<TModel> and(SQLOperator condition) {
        mConditions.and(condition);
        return this;
    }

    private String buildQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(mStatement).append(" FROM ").append(FlowManager.getTableName(mTable));
        if (!mConditions.isEmpty()) {
            query.append(" WHERE ");
            mConditions.appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    private static DatabaseWrapper databaseFor(Class<?> table) {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private FlowCursor query(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return database.rawQuery(query, selectionArgs);
    }

    /** Every matching row; an empty list when none matches. */
    public List<TModel> queryList() {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(mTable);
        List<TModel> result = new ArrayList<>();
        FlowCursor cursor = query(databaseFor(mTable));
        try {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The first matching row, or null. */
    public TModel querySingle() {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(mTable);
        FlowCursor cursor = query(databaseFor(mTable));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TModel model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /** Whether the query gives a row; for a count, whether the count is above 0. */
    public boolean hasData(DatabaseWrapper databaseWrapper) {
        FlowCursor cursor = query(databaseWrapper);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !mStatement.contains("COUNT(") || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Runs a statement that returns no rows, such as a delete. */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args);
        DatabaseStatement statement = databaseFor(mTable).compileStatement(query);
        try {
            for (int i = 0; i < args.size(); i++) {
                Object value = args.get(i);
                if (value instanceof Double || value instanceof Float) {
                    statement.bindDouble(i + 1, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                } else {
                    statement.bindString(i + 1, String.valueOf(value));
                }
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
