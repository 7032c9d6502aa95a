// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// The table of a query.
package com.raizlabs.android.dbflow.sql.language;

public class From<TModel> {
    private final String mStatement;
    private final Class<TModel> mTable;

    From(String statement, Class<TModel> table) {
        mStatement = statement;
        mTable = table;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        Where<TModel> where = new Where<>(mStatement, mTable);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }
}
