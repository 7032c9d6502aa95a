// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// An open database, over a JDBC connection to the SQLite file (Android's own SQLite has no native library
// for this machine's JVM under Robolectric; the SQLite JDBC driver, org.xerial:sqlite-jdbc, has one).
// Statements from other threads wait while a thread holds a transaction, as with Android's SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.locks.ReentrantLock;

public class DatabaseWrapper {
    private final Connection mConnection;
    private final ReentrantLock mLock = new ReentrantLock();
    private final Deque<Boolean> mTransactions = new ArrayDeque<>();
    private boolean mAllSuccessful;

    public DatabaseWrapper(Connection connection) {
        mConnection = connection;
    }

    /** The exception a failed statement throws; a subclass may give its own kind. */
    protected RuntimeException translate(SQLException e) {
        SQLiteException exception = new SQLiteException(e.getMessage());
        exception.initCause(e);
        return exception;
    }

    void lock() {
        mLock.lock();
    }

    void unlock() {
        mLock.unlock();
    }

    public void execSQL(String query) {
        lock();
        try (Statement statement = mConnection.createStatement()) {
            statement.execute(query);
        } catch (SQLException e) {
            throw translate(e);
        } finally {
            unlock();
        }
    }

    public DatabaseStatement compileStatement(String query) {
        lock();
        try {
            return new DatabaseStatement(mConnection.prepareStatement(query), this);
        } catch (SQLException e) {
            throw translate(e);
        } finally {
            unlock();
        }
    }

    /** Runs a query and reads all its rows into a cursor. */
    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        lock();
        try (PreparedStatement statement = mConnection.prepareStatement(query)) {
            if (selectionArgs != null) {
                for (int i = 0; i < selectionArgs.length; i++) {
                    statement.setString(i + 1, selectionArgs[i]);
                }
            }
            try (ResultSet rows = statement.executeQuery()) {
                ResultSetMetaData meta = rows.getMetaData();
                String[] columns = new String[meta.getColumnCount()];
                for (int i = 0; i < columns.length; i++) {
                    columns[i] = meta.getColumnLabel(i + 1);
                }
                MatrixCursor cursor = new MatrixCursor(columns);
                while (rows.next()) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        row[i] = rows.getObject(i + 1);
                    }
                    cursor.addRow(row);
                }
                return FlowCursor.from(cursor);
            }
        } catch (SQLException e) {
            throw translate(e);
        } finally {
            unlock();
        }
    }

    long simpleQueryForLong(String query) {
        lock();
        try (Statement statement = mConnection.createStatement();
                ResultSet rows = statement.executeQuery(query)) {
            return rows.next() ? rows.getLong(1) : 0L;
        } catch (SQLException e) {
            throw translate(e);
        } finally {
            unlock();
        }
    }

    /** Starts a transaction, nested in one this thread already holds. */
    public void beginTransaction() {
        lock();
        try {
            if (mTransactions.isEmpty()) {
                mConnection.setAutoCommit(false);
                mAllSuccessful = true;
            }
            mTransactions.push(Boolean.FALSE);
        } catch (SQLException e) {
            unlock();
            throw translate(e);
        }
    }

    public void setTransactionSuccessful() {
        mTransactions.pop();
        mTransactions.push(Boolean.TRUE);
    }

    /** Ends a transaction; the outermost commits only when every nested one was marked successful. */
    public void endTransaction() {
        try {
            mAllSuccessful &= mTransactions.pop();
            if (mTransactions.isEmpty()) {
                if (mAllSuccessful) {
                    mConnection.commit();
                } else {
                    mConnection.rollback();
                }
                mConnection.setAutoCommit(true);
            }
        } catch (SQLException e) {
            throw translate(e);
        } finally {
            unlock();
        }
    }

    public int getVersion() {
        return (int) simpleQueryForLong("PRAGMA user_version");
    }

    void setVersion(int version) {
        execSQL("PRAGMA user_version = " + version);
    }

    void close() {
        try {
            mConnection.close();
        } catch (SQLException e) {
            throw translate(e);
        }
    }
}
