// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// Stands in for DBFlow's SQLCipher module (dbflow-sqlcipher) too: SQLCipher's native library can't load on
// this JVM, so the database is Android's plain SQLite and opens without the cipher secret. Its failures are
// SQLCipher's SQLiteException, as callers of the SQLCipher module expect.
package com.raizlabs.android.dbflow.sqlcipher;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;

public abstract class SQLCipherOpenHelper extends FlowSQLiteOpenHelper {

    public SQLCipherOpenHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener listener) {
        super(databaseDefinition, listener);
    }

    @Override
    protected DatabaseWrapper wrap(SQLiteDatabase database) {
        return new DatabaseWrapper(database) {
            @Override
            protected RuntimeException translate(SQLiteException e) {
                net.sqlcipher.database.SQLiteException cipherException =
                        new net.sqlcipher.database.SQLiteException(e.getMessage());
                cipherException.initCause(e);
                return cipherException;
            }
        };
    }

    /** The secret SQLCipher would open the database with; unused by a plain SQLite database. */
    protected abstract String getCipherSecret();
}
