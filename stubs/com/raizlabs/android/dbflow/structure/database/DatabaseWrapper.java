// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// An open database: Android's SQLiteDatabase, whose failures a subclass may give as its own kind.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class DatabaseWrapper {
    private final SQLiteDatabase mDatabase;

    public DatabaseWrapper(SQLiteDatabase database) {
        mDatabase = database;
    }

    /** The exception a failed statement throws; a subclass may give its own kind. */
    protected RuntimeException translate(SQLiteException e) {
        return e;
    }

    public void execSQL(String query) {
        try {
            mDatabase.execSQL(query);
        } catch (SQLiteException e) {
            throw translate(e);
        }
    }

    public DatabaseStatement compileStatement(String query) {
        try {
            return new DatabaseStatement(mDatabase.compileStatement(query), this);
        } catch (SQLiteException e) {
            throw translate(e);
        }
    }

    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        try {
            return FlowCursor.from(mDatabase.rawQuery(query, selectionArgs));
        } catch (SQLiteException e) {
            throw translate(e);
        }
    }

    /** Starts a transaction, nested in one this thread already holds. */
    public void beginTransaction() {
        mDatabase.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    /** Ends a transaction; the outermost commits only when every nested one was marked successful. */
    public void endTransaction() {
        try {
            mDatabase.endTransaction();
        } catch (SQLiteException e) {
            throw translate(e);
        }
    }
}
