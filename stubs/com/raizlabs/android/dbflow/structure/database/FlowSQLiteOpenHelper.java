// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow 4.2.4, not served by the registry), over SQLite.
// The open helper: Android's SQLiteOpenHelper over the database file (in the app's databases folder); it
// creates the tables of a new database and runs the migrations of an upgrade.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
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

    /** The wrapper of the open database. */
    protected DatabaseWrapper wrap(SQLiteDatabase database) {
        return new DatabaseWrapper(database);
    }

    @Override
    public synchronized DatabaseWrapper getDatabase() {
        if (mDatabase == null) {
            try {
                mDatabase = wrap(getWritableDatabase());
            } catch (SQLiteException e) {
                throw wrap(null).translate(e);
            }
        }
        return mDatabase;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (mListener != null) {
            mListener.onOpen(wrap(db));
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseWrapper database = wrap(db);
        if (mListener != null) {
            mListener.onCreate(database);
        }
        createTables(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseWrapper database = wrap(db);
        if (mListener != null) {
            mListener.onUpgrade(database, oldVersion, newVersion);
        }
        createTables(database);
        // Runs only the Migration classes; DBFlow's helper also runs the SQL files in the assets'
        // migrations folder.
        for (Migration migration : mDatabaseDefinition.getMigrations(oldVersion, newVersion)) {
            migration.onPreMigrate();
            migration.migrate(database);
            migration.onPostMigrate();
        }
    }

    /**
     * Creates only tables; DBFlow's helper also creates the database's views.
     */
    private void createTables(DatabaseWrapper database) {
        for (ModelAdapter<?> modelAdapter : mDatabaseDefinition.getModelAdapters()) {
            database.execSQL(modelAdapter.getCreationQuery());
        }
    }

    @Override
    public synchronized void closeDB() {
        close();
        mDatabase = null;
    }
}
