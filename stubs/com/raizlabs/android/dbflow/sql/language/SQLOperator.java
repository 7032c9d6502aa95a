// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// A condition of a WHERE clause; its values go into the query as parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** Appends the condition, with a ? for each value added to args. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
