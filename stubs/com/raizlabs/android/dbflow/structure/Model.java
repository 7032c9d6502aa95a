// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// A row that can store itself.
package com.raizlabs.android.dbflow.structure;

public interface Model {

    /** Updates the row if it exists, inserts it otherwise; true when stored. */
    boolean save();
}
