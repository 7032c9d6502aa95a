// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// A compiled statement with its values bound by index (from 1).
package com.raizlabs.android.dbflow.structure.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class DatabaseStatement {
    private final PreparedStatement mStatement;
    private final DatabaseWrapper mDatabase;

    DatabaseStatement(PreparedStatement statement, DatabaseWrapper database) {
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
        try {
            mStatement.setString(index, value);
        } catch (SQLException e) {
            throw mDatabase.translate(e);
        }
    }

    public void bindLong(int index, long value) {
        try {
            mStatement.setLong(index, value);
        } catch (SQLException e) {
            throw mDatabase.translate(e);
        }
    }

    public void bindDouble(int index, double value) {
        try {
            mStatement.setDouble(index, value);
        } catch (SQLException e) {
            throw mDatabase.translate(e);
        }
    }

    public void bindNull(int index) {
        try {
            mStatement.setNull(index, Types.NULL);
        } catch (SQLException e) {
            throw mDatabase.translate(e);
        }
    }

    /** The new row's id, or -1 when nothing was inserted. */
    public long executeInsert() {
        mDatabase.lock();
        try {
            if (mStatement.executeUpdate() == 0) {
                return -1;
            }
            return mDatabase.simpleQueryForLong("SELECT last_insert_rowid()");
        } catch (SQLException e) {
            throw mDatabase.translate(e);
        } finally {
            mDatabase.unlock();
        }
    }

    /** The number of rows changed. */
    public long executeUpdateDelete() {
        mDatabase.lock();
        try {
            return mStatement.executeUpdate();
        } catch (SQLException e) {
            throw mDatabase.translate(e);
        } finally {
            mDatabase.unlock();
        }
    }

    public long simpleQueryForLong() {
        mDatabase.lock();
        try (ResultSet rows = mStatement.executeQuery()) {
            return rows.next() ? rows.getLong(1) : 0L;
        } catch (SQLException e) {
            throw mDatabase.translate(e);
        } finally {
            mDatabase.unlock();
        }
    }

    public void close() {
        try {
            mStatement.close();
        } catch (SQLException e) {
            throw mDatabase.translate(e);
        }
    }
}
