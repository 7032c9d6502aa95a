// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// The SELECT part of a query.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String mQuery;

    Select(String query) {
        mQuery = query;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(mQuery, table);
    }
}
