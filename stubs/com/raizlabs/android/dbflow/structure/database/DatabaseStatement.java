// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// A compiled statement (Android's SQLiteStatement) with its values bound by index (from 1).
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement {
    private final SQLiteStatement mStatement;
    private final DatabaseWrapper mDatabase;

    DatabaseStatement(SQLiteStatement statement, DatabaseWrapper database) {
        mStatement = statement;
        mDatabase = database;
    }

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            bindString(index, value);
        } else {
            bindNull(index);
        }
    }

    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        mStatement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        mStatement.bindDouble(index, value);
    }

    public void bindNull(int index) {
        mStatement.bindNull(index);
    }

    /** The new row's id, or -1 when nothing was inserted. */
    public long executeInsert() {
        try {
            return mStatement.executeInsert();
        } catch (SQLiteException e) {
            throw mDatabase.translate(e);
        }
    }

    /** The number of rows changed. */
    public long executeUpdateDelete() {
        try {
            return mStatement.executeUpdateDelete();
        } catch (SQLiteException e) {
            throw mDatabase.translate(e);
        }
    }

    public void close() {
        mStatement.close();
    }
}
