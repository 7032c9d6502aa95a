// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// A column of a table, giving the conditions on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String mColumnName;

    public Property(Class<?> table, String columnName) {
        mColumnName = columnName;
    }

    @Override
    public String getColumnName() {
        return mColumnName;
    }

    /** The column equals the value. */
    public Operator<T> eq(T value) {
        return Operator.op(mColumnName, "=", value);
    }

    /** The column is the value; the same as eq. */
    public Operator<T> is(T value) {
        return Operator.op(mColumnName, "=", value);
    }

    /** The column is less than the value. */
    public Operator<T> lessThan(T value) {
        return Operator.op(mColumnName, "<", value);
    }
}
