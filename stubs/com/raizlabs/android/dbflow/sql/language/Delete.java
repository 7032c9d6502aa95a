// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// The DELETE part of a query.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    Delete() {
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>("DELETE", table);
    }
}
