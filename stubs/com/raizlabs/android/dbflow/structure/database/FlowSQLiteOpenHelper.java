// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// The open helper: opens the database file (in the app's databases folder) through the SQLite JDBC driver,
// creates the tables of a new database and runs the migrations of an upgrade, keeping the version in
// SQLite's user_version.
package com.raizlabs.android.dbflow.structure.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class FlowSQLiteOpenHelper implements OpenHelper {
    private final DatabaseDefinition mDatabaseDefinition;
    private final DatabaseHelperListener mListener;
    private DatabaseWrapper mDatabase;

    public FlowSQLiteOpenHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener listener) {
        mDatabaseDefinition = databaseDefinition;
        mListener = listener;
    }

    /** The wrapper of the open database. */
    protected DatabaseWrapper wrap(Connection connection) {
        return new DatabaseWrapper(connection);
    }

    @Override
    public synchronized DatabaseWrapper getDatabase() {
        if (mDatabase == null) {
            File file = FlowManager.getContext().getDatabasePath(mDatabaseDefinition.getDatabaseFileName());
            file.getParentFile().mkdirs();
            Connection connection;
            try {
                connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
            } catch (SQLException e) {
                throw wrap(null).translate(e);
            }
            DatabaseWrapper database = wrap(connection);
            prepare(database);
            mDatabase = database;
        }
        return mDatabase;
    }

    private void prepare(DatabaseWrapper database) {
        int oldVersion = database.getVersion();
        int newVersion = mDatabaseDefinition.getDatabaseVersion();
        if (oldVersion != newVersion) {
            database.beginTransaction();
            try {
                if (oldVersion == 0) {
                    onCreate(database);
                } else if (oldVersion < newVersion) {
                    onUpgrade(database, oldVersion, newVersion);
                }
                database.setVersion(newVersion);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        if (mListener != null) {
            mListener.onOpen(database);
        }
    }

    private void onCreate(DatabaseWrapper database) {
        if (mListener != null) {
            mListener.onCreate(database);
        }
        createTables(database);
    }

    private void onUpgrade(DatabaseWrapper database, int oldVersion, int newVersion) {
        if (mListener != null) {
            mListener.onUpgrade(database, oldVersion, newVersion);
        }
        createTables(database);
        for (Migration migration : mDatabaseDefinition.getMigrations(oldVersion, newVersion)) {
            migration.onPreMigrate();
            migration.migrate(database);
            migration.onPostMigrate();
        }
    }

    private void createTables(DatabaseWrapper database) {
        for (ModelAdapter<?> modelAdapter : mDatabaseDefinition.getModelAdapters()) {
            database.execSQL(modelAdapter.getCreationQuery());
        }
    }

    @Override
    public synchronized void closeDB() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }
}
