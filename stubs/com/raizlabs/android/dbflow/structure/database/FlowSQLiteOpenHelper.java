// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over Android's SQLite.
// The open helper over Android's SQLite: creates the tables of a new database and runs the migrations of an
// upgrade.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowSQLiteOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    private final DatabaseDefinition mDatabaseDefinition;
    private final DatabaseHelperListener mListener;
    private DatabaseWrapper mDatabase;

    public FlowSQLiteOpenHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener listener) {
        super(FlowManager.getContext(), databaseDefinition.getDatabaseFileName(), null,
                databaseDefinition.getDatabaseVersion());
        mDatabaseDefinition = databaseDefinition;
        mListener = listener;
    }

    @Override
    public synchronized DatabaseWrapper getDatabase() {
        SQLiteDatabase database = getWritableDatabase();
        if (mDatabase == null || mDatabase.getSQLiteDatabase() != database) {
            mDatabase = new DatabaseWrapper(database);
        }
        return mDatabase;
    }

    @Override
    public synchronized void closeDB() {
        close();
        mDatabase = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseWrapper database = new DatabaseWrapper(db);
        if (mListener != null) {
            mListener.onCreate(database);
        }
        createTables(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseWrapper database = new DatabaseWrapper(db);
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

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (mListener != null) {
            mListener.onOpen(new DatabaseWrapper(db));
        }
    }

    private void createTables(DatabaseWrapper database) {
        for (ModelAdapter<?> modelAdapter : mDatabaseDefinition.getModelAdapters()) {
            database.execSQL(modelAdapter.getCreationQuery());
        }
    }
}
