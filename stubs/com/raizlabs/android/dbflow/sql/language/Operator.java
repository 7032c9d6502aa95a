// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// A column compared with a value. A null value reads as NULL, so "= NULL" matches no row, as in DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String mColumnName;
    private final String mOperation;
    private final Object mValue;

    public static <T> Operator<T> op(String columnName, String operation, T value) {
        return new Operator<>(columnName, operation, value);
    }

    Operator(String columnName, String operation, Object value) {
        mColumnName = columnName;
        mOperation = operation;
        mValue = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append('`').append(mColumnName).append('`').append(mOperation);
        if (mValue == null) {
            query.append("NULL");
        } else {
            query.append('?');
            // Booleans are stored as 1 and 0.
            args.add(mValue instanceof Boolean ? ((Boolean) mValue ? 1L : 0L) : mValue);
        }
    }
}
